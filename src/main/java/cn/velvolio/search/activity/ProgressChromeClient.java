package cn.velvolio.search.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress (0 to 100) in the progress bar.
 */
class ProgressChromeClient extends WebChromeClient {

	final WapcnWebViewActivity activity;

	ProgressChromeClient(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Each page restarts at 0 in PageLoadClient.onPageStarted; the bar is hidden on finish,
		// not at 100.
		activity.progressBar.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
