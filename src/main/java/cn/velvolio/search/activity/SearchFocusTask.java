/*
 * Timer task that asks the input method manager to show the soft keyboard for the search
 * activity's input field when it runs.
 */
package cn.velvolio.search.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchFocusTask extends TimerTask {
	final SearchActivity activity;
	
	SearchFocusTask(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((InputMethodManager) activity.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchInput, 0);
	}
}
