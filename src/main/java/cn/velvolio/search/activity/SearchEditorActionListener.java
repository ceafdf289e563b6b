/*
 * Treats the keyboard's search action as a tap on the search button. It returns true for every
 * action, so other editor actions are reported as handled without any effect.
 */
package cn.velvolio.search.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchActivity activity;
	
	SearchEditorActionListener(final SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchButton.performClick();
		}
		return true;
	}

}
