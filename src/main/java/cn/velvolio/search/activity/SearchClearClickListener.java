/*
 * Clears the search activity's input field by setting its text to an empty string when tapped.
 */
package cn.velvolio.search.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	
	final SearchActivity activity;
	
	SearchClearClickListener(final SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}

}
