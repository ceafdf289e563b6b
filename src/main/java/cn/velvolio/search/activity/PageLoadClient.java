package cn.velvolio.search.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links in this web view; shows the progress bar while a page loads, then hides it and the
 * stub and enables back/forward from the history.
 */
class PageLoadClient extends WebViewClient {

	final WapcnWebViewActivity activity;

	PageLoadClient(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Recorded before loading so currentUrl follows the tapped link. Returning true keeps the
		// page in this web view.
		activity.currentUrl = url;
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Reset first so a new page does not start from the previous page's final value.
		activity.progressBar.setProgress(0);
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		activity.stubView.setVisibility(View.GONE);
		activity.backButton.setEnabled(view.canGoBack());
		activity.forwardButton.setEnabled(view.canGoForward());
		super.onPageFinished(view, url);
	}
}
