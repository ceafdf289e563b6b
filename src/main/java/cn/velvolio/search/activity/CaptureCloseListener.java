/*
 * Click handler that finishes the capture activity immediately, with no exit animation set.
 */
package cn.velvolio.search.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CaptureCloseListener implements OnClickListener {
	final CaptureActivity activity;

	CaptureCloseListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
