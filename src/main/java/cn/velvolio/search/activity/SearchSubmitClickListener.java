/*
 * Submits the search field's text. Non-empty input opens WapcnWebViewActivity with the text in the
 * "WLK" extra, hides the soft keyboard and stores the push-left animation pair before starting it.
 * Empty input only shows an error toast.
 */
package cn.velvolio.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.ToastUtil;

class SearchSubmitClickListener implements View.OnClickListener {
	
	final SearchActivity activity;
	
	SearchSubmitClickListener(final SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The ends are trimmed, so input made only of spaces is rejected as empty; inner spaces stay.
		String q = activity.searchInput.getText().toString().trim();
		if (q.length() > 0) {
			Intent intent = new Intent(activity, WapcnWebViewActivity.class);
			intent.putExtra("WLK", q);
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
			AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
			activity.startActivity(intent);
		} else {
			ToastUtil.show(activity, R.string.input_empty_error);
		}
	}

}
