/*
 * On click, opens the search screen for a result, passing the current search box text under
 * SEARCHWLK.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.velvolio.search.activity.SearchActivity;

/**
 * 跳转搜索界面监听
 */
class OpenSearchListener implements View.OnClickListener {

    final HomeFragment fragment;

    OpenSearchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        intent.putExtra("SEARCHWLK", fragment.searchText.getText().toString());
        // Request code 100 comes back with the result, marking it as coming from this launch.
        fragment.startActivityForResult(intent, 100);
        Log.i(HomeFragment.TAG, "aTV:" + fragment.searchText.getText().toString());
    }
}
