/*
 * Steps the activity's web view forward one page on a click, but only when its history holds a
 * later page.
 */
package cn.velvolio.search.activity;

import android.view.View;

/**
 * 下一页
 */
class ForwardButtonListener implements View.OnClickListener {

	final WapcnWebViewActivity activity;

	ForwardButtonListener(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
