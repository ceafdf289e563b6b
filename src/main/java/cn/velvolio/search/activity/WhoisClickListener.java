/*
 * Opens WhoisResultActivity for the activity's current domain under the "WHOIS_DOMAIN" extra, with
 * push-left animations.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainUtil;

class WhoisClickListener implements OnClickListener {
	final CaptureInfoActivity activity;

	WhoisClickListener(CaptureInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.domain != null) {
			Intent intent = new Intent(activity, WhoisResultActivity.class);
			// Unlike the ICP and seal screens, the domain goes through DomainUtil.normalizeDomain
			// first.
			intent.putExtra("WHOIS_DOMAIN", DomainUtil.normalizeDomain(activity.domain));
			AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
			activity.startActivity(intent);
		}
	}
}
