/*
 * Reloads the current page of the activity's web view on each click of the refresh button.
 */
package cn.velvolio.search.activity;

import android.view.View;

/**
 * 刷新
 */
class RefreshButtonListener implements View.OnClickListener {

	final WapcnWebViewActivity activity;

	RefreshButtonListener(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
