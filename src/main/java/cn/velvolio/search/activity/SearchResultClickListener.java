/*
 * Ends the search screen on tap. It sets result code RESULT_CANCELED with an intent carrying the
 * current input text, then finishes.
 */
package cn.velvolio.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SearchResultClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchResultClickListener(final SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.putExtra("SEARCHWLK", activity.searchInput.getText().toString());
		// The caller reads the text from "SEARCHWLK".
		activity.setResult(Activity.RESULT_CANCELED, intent);
		activity.finish();
	}
	
}
