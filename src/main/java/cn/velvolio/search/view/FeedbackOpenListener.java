/*
 * Opens the feedback screen from the More page on click, after setting the push-left enter and
 * exit animations through AnimUtil.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.FeedbackActivity;
import cn.velvolio.search.util.AnimUtil;

class FeedbackOpenListener implements View.OnClickListener{

    final MoreFragment fragment;

    FeedbackOpenListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Uses the fragment's activity as context, so the fragment must be attached.
        Intent intent = new Intent(fragment.getActivity(), FeedbackActivity.class);
        AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        fragment.startActivity(intent);
    }
}
