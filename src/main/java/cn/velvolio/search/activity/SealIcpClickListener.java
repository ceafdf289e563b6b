/*
 * Opens IcpResultActivity for the website text shown on the seal result screen, passed as the
 * "ICP" extra, after storing the push-left animation pair in AnimUtil.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

class SealIcpClickListener implements View.OnClickListener {
	
	final SealResultActivity activity;
	
	SealIcpClickListener(final SealResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, IcpResultActivity.class);
		intent.putExtra("ICP", activity.websiteView.getText().toString());
		AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
		activity.startActivity(intent);
	}

}
