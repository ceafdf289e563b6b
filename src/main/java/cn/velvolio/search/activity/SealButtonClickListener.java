package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

/**
 * Opens the seal lookup for the domain the whois detail shows, passed under "SEAL".
 */
class SealButtonClickListener implements OnClickListener {
	final WhoisResultActivity activity;

	SealButtonClickListener(WhoisResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SealResultActivity.class);
		// The domain text goes over unchanged.
		intent.putExtra("SEAL", activity.domainView.getText().toString());
		// Only recorded; the transition is applied when an activity's onPause reads AnimUtil.
		AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
		activity.startActivity(intent);
	}
}
