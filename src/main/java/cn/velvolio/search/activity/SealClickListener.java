/*
 * Opens SealResultActivity for the activity's current domain, passed unchanged under the "SEAL"
 * extra, with push-left animations.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

class SealClickListener implements OnClickListener {
	final CaptureInfoActivity activity;

	SealClickListener(CaptureInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no domain yet, the click does nothing.
		if (activity.domain != null) {
			Intent intent = new Intent(activity, SealResultActivity.class);
			intent.putExtra("SEAL", activity.domain);
			AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
			activity.startActivity(intent);
		}
	}
}
