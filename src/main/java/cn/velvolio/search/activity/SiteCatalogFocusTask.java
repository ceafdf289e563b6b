package cn.velvolio.search.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the soft keyboard for the title bar's search field when it runs, posted on that field; the
 * catalog and the web view use it.
 */
class SiteCatalogFocusTask extends TimerTask {
	final BaseSearchActivity activity;
	
	SiteCatalogFocusTask(final BaseSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((InputMethodManager) activity.searchBar.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchBar.searchEditText, 0);
	}
	
}
