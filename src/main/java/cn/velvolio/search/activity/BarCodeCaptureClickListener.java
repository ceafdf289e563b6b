/*
 * On click, starts CaptureActivity from the barcode activity.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velvolio.search.R;

class BarCodeCaptureClickListener implements OnClickListener {
	final BarCodeActivity activity;

	BarCodeCaptureClickListener(BarCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		activity.startActivity(intent);
		// Called right after startActivity so the push-up animations replace the default
		// transition for this launch.
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
