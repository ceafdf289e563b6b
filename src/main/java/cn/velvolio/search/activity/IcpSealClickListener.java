/*
 * Opens SealResultActivity for the website text shown on the ICP result screen, passed as the
 * "SEAL" extra, after storing the push-left animation pair in AnimUtil.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

class IcpSealClickListener implements View.OnClickListener {
	
	final IcpResultActivity activity;
	
	IcpSealClickListener(final IcpResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SealResultActivity.class);
		intent.putExtra("SEAL", activity.websiteView.getText().toString());
		AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
		activity.startActivity(intent);
	}

}
