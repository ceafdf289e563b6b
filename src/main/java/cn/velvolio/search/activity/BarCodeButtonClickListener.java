/*
 * Forwards a click to the activity's scanButton through performClick, so both views run the same
 * scan handler.
 */
package cn.velvolio.search.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BarCodeButtonClickListener implements OnClickListener {
	final BarCodeActivity activity;

	BarCodeButtonClickListener(BarCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scanButton.performClick();
	}
}
