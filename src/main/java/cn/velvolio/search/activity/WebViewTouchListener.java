package cn.velvolio.search.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch gives the web view the focus, so the page's input fields get the keyboard.
 */
class WebViewTouchListener implements View.OnTouchListener {

	final WapcnWebViewActivity activity;

	WebViewTouchListener(WapcnWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only on down and up, and only without focus, so moves and repeated taps request nothing.
		if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
				&& !v.hasFocus()) {
			v.requestFocus();
		}
		// The page still gets the touch.
		return false;
	}
}
