/*
 * Opens the capture screen from the More page on click, setting the push-left enter and exit
 * animations through AnimUtil first.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.CaptureActivity;
import cn.velvolio.search.util.AnimUtil;

/**
 * 跳转Capture监听
 */
class CaptureOpenListener implements View.OnClickListener{

    final MoreFragment fragment;

    CaptureOpenListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity supplies the context, so the fragment must still be attached when this runs.
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        fragment.startActivity(intent);
    }
}
