package cn.velvolio.search.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.velvolio.search.R;

/**
 * 搜索框内容监听
 */
class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any text highlights the box and the button and shows the clear icon; an empty box
		// restores the idle look and hides the icon.
		if (s.length() > 0) {
			// Both branches set the same three views, so every change leaves a whole idle or
			// active look.
			activity.searchInput.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.searchbar_mid_bg_1));
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_btn_highlight_blue));
		} else {
			activity.searchInput.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.searchbar_mid_bg_0));
			activity.clearButton.setVisibility(View.GONE);
			activity.searchButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.search_btn));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
