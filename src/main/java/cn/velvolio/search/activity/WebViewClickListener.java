package cn.velvolio.search.activity;

import android.view.View;

/**
 * A click on the page closes the title bar's search box.
 */
class WebViewClickListener implements View.OnClickListener {

	final WapcnWebViewActivity activity;

	WebViewClickListener(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setTitleSearchVisible(false);
	}
}
