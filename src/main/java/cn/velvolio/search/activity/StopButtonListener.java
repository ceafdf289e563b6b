/*
 * Stops the web view's current page load when the stop button is clicked; it changes nothing else.
 */
package cn.velvolio.search.activity;

import android.view.View;

/**
 * 停止
 */
class StopButtonListener implements View.OnClickListener {

	final WapcnWebViewActivity activity;

	StopButtonListener(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.stopLoading();
	}
}
