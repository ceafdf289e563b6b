/*
 * Empties the home page search box on click; setText also notifies any text watchers on the box.
 */
package cn.velvolio.search.view;

import android.view.View;

/**
 * 清空搜索框
 */
class ClearTextListener implements View.OnClickListener {

    final HomeFragment fragment;

    ClearTextListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchText.setText("");
    }
}
