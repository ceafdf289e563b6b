/*
 * Opens the about screen from the More page on click, after setting the push-left enter and exit
 * animations through AnimUtil.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.AboutActivity;
import cn.velvolio.search.util.AnimUtil;

class MoreAboutListener implements View.OnClickListener{

    final MoreFragment fragment;

    MoreAboutListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity is the context, so this needs the fragment attached.
        Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
        AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        fragment.startActivity(intent);
    }
}
