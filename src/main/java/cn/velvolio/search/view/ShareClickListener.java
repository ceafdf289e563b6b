/*
 * Hands the More page's activity to ShareUtils on click to start sharing.
 */
package cn.velvolio.search.view;

import android.view.View;

import cn.velvolio.search.util.ShareUtils;

class ShareClickListener implements View.OnClickListener{

    final MoreFragment fragment;

    ShareClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShareUtils.share(fragment.getActivity());
    }
}
