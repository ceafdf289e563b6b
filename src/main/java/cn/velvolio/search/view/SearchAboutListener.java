/*
 * Opens the about screen from the home page on click, after setting the push-left enter and exit
 * animations through AnimUtil.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.AboutActivity;
import cn.velvolio.search.util.AnimUtil;

/**
 * 关于界面监听
 */
class SearchAboutListener implements View.OnClickListener {

    final HomeFragment fragment;

    SearchAboutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AboutActivity.class);
        AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        // Started from the fragment, which must still be attached for its activity to serve as
        // context.
        fragment.startActivity(intent);
    }
}
