/*
 * Switches the search bar between two looks as its text changes. While the box holds at least one
 * character, the left icon, the box and the search button take their highlighted backgrounds and
 * the clear button shows. When the box is empty they return to the plain backgrounds and the clear
 * button is hidden.
 */
package cn.velvolio.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.velvolio.search.R;

/**
 * 搜索框内容监听
 */
class SearchTextWatcher implements TextWatcher{

    final HomeFragment fragment;

    SearchTextWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // The raw length is checked, so a lone space already counts as text here, unlike the
        // trimmed check in WebSearchListener; the bar looks active although a search would be
        // refused.
        if (charSequence.length() > 0) {
            fragment.leftIcon.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.searchbar_left_bg_1));
            fragment.searchText.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.searchbar_mid_bg_1));
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.searchButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.search_btn_highlight_blue));
        } else {
            fragment.leftIcon.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.searchbar_left_bg_0));
            fragment.searchText.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.searchbar_mid_bg_0));
            // GONE rather than INVISIBLE frees the button's space in the bar while the box is
            // empty.
            fragment.clearButton.setVisibility(View.GONE);
            fragment.searchButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.search_btn));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
