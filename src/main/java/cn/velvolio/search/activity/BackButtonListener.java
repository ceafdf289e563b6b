/*
 * Steps the activity's web view back one page on a click; with no earlier page in its history, the
 * click does nothing.
 */
package cn.velvolio.search.activity;

import android.view.View;

/**
 * 上一页
 */
class BackButtonListener implements View.OnClickListener {

	final WapcnWebViewActivity activity;

	BackButtonListener(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
