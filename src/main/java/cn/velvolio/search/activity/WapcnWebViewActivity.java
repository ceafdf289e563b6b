/*
 * In-app browser screen that loads one page chosen from the launching intent and lets the user run
 * a new search from the title bar. The intent extras are checked in a fixed order: "WLK" is
 * encoded into a URL by WapcnDataManager, "URL" and "URL_CER" are loaded as given, and with none
 * of them the screen closes. Title bar actions arrive as numbers in onBarAction. Exit animations
 * are queued in AnimUtil's static enter/exit values, which onPause applies once and then resets.
 */
package cn.velvolio.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.velvolio.search.R;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.NetworkUtil;
import cn.velvolio.search.util.ToastUtil;


public class WapcnWebViewActivity extends BaseSearchActivity {

	private static final String TAG = WapcnWebViewActivity.class
			.getSimpleName();

	/**
	 * Assigned in initViews and used by onCreate, onKeyDown and the teardown methods; destroyed in
	 * onDestroy.
	 */
	WebView webView;

	LinearLayout stubView;

	/**
	 * The last URL handed to the web view, taken either from the intent or from a search.
	 */
	String currentUrl = "";

	ProgressBar progressBar;

	Button refreshButton;
	Button stopButton;
	Button backButton;
	Button forwardButton;

	@Override
	protected void initViews() {
		stubView = (LinearLayout) this.findViewById(R.id.Stubview);
		setSearchHint(this.getResources().getString(
				R.string.search_input_hint_default));
		webView = (WebView) this.findViewById(R.id.wv_wapcn);
		// Initial scale is 100 percent; a wide viewport with overview mode lets a page lay out at
		// its own viewport width and zoom out to fit, while the built-in controls keep zoom
		// available.
		webView.setInitialScale(100);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebViewClient(new PageLoadClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnTouchListener(new WebViewTouchListener(this));
		webView.setOnClickListener(new WebViewClickListener(this));

		progressBar = (ProgressBar) this.findViewById(R.id.wv_progressbar);
		// A maximum of 100 matches the 0–100 progress range that WebView reports to a chrome
		// client.
		progressBar.setMax(100);
		progressBar.setProgress(0);

		backButton = (Button) this.findViewById(R.id.btn_webview_back);
		forwardButton = (Button) this.findViewById(R.id.btn_webview_forward);
		refreshButton = (Button) this.findViewById(R.id.btn_webview_refresh);
		stopButton = (Button) this.findViewById(R.id.btn_webview_stop);
	}

	@Override
	protected void onBarAction(int action) {
		if (action < 0)
			return;
		switch (action) {
		case 0:
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case 1:
			setTitleSearchVisible(true);
			webView.clearFocus();
			searchBar.searchEditText.requestFocus();
			// Runs SiteCatalogFocusTask 800 ms later on the UI thread.
			searchBar.searchEditText.postDelayed(new SiteCatalogFocusTask(this), 800);
			break;
		case 2:
			if (NetworkUtil.isNetworkAvailable(this)) {
				// The ends are trimmed before the empty check, so input made only of spaces
				// shows the empty-input toast.
				String input = searchBar.searchEditText.getText().toString()
						.trim();
				if (input.length() > 0) {
					setTitleSearchVisible(false);
					setTitleText(input);

					// Typed text goes through the same encoding as the "WLK" extra, and the
					// keyboard is hidden and focus moved to the page before loading.
					currentUrl = WapcnDataManager.encodeUrl(input);
					Log.d(TAG, currentUrl);
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							searchBar.searchEditText.getWindowToken(), 0);
					searchBar.searchEditText.clearFocus();
					webView.requestFocus();
					webView.loadUrl(currentUrl);
				} else {
					ToastUtil.show(this, R.string.input_empty_error);
				}

			} else {
				ToastUtil.show(this, R.string.network_error);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Makes the keyboard's action key a Search key and sends its events to this activity.
		setSearchIme(EditorInfo.IME_ACTION_SEARCH);
		setSearchListener(this);

		backButton.setOnClickListener(new BackButtonListener(this));

		forwardButton.setOnClickListener(new ForwardButtonListener(this));

		refreshButton.setOnClickListener(new RefreshButtonListener(this));

		stopButton.setOnClickListener(new StopButtonListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentLayout(R.layout.activity_webview);
		setExitConfirm(false);

		// The title bar starts in mode 2; the "URL_CER" branch switches it to mode 1 after
		// loading.
		showTitleBar(2, "");
		if (getIntent().hasExtra("WLK")) {
			// Only the first matching extra is used, so "WLK" wins over "URL" and "URL_CER". The
			// title comes from the WLK text itself, or from "URL_TITLE" in the other two branches
			// when that extra is present.
			String wlk = getIntent().getExtras().getString("WLK");
			setTitleText(wlk);
			currentUrl = WapcnDataManager.encodeUrl(wlk);
			webView.loadUrl(currentUrl);

		} else if (getIntent().hasExtra("URL")) {
			
			if(getIntent().hasExtra("URL_TITLE")) 
				setTitleText(getIntent().getExtras().getString("URL_TITLE"));
			
			currentUrl = getIntent().getExtras().getString("URL");
			webView.loadUrl(currentUrl);

		} else if (getIntent().hasExtra("URL_CER")) {
			
			if(getIntent().hasExtra("URL_TITLE")) 
				setTitleText(getIntent().getExtras().getString("URL_TITLE"));
			
			currentUrl = getIntent().getExtras().getString("URL_CER");
			webView.loadUrl(currentUrl);
			showTitleBar(1, "");
		} else {
			// With no known extra there is nothing to show, so the screen closes.
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// Loading is stopped only when the activity is finishing; in every case the view is then
		// hidden and destroyed before super.onDestroy runs.
		if (isFinishing()) {
			webView.stopLoading();
		}

		webView.getSettings().setBuiltInZoomControls(true);

		webView.setVisibility(View.GONE);
		webView.destroy();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a visible search bar, then steps back in web history. Only when
		// neither applies is it passed on, with the exit animation queued; other keys pass on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchBar.searchBar.getVisibility() == View.VISIBLE) {
				setTitleSearchVisible(false);
				return true;
			}

			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		if (isFinishing()) {
			webView.stopLoading();
		}
		// Applies an animation queued by onBarAction or onKeyDown, then resets it so later pauses
		// keep the default transition; both values must be non-zero for it to apply.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}

		super.onPause();
	}

}
