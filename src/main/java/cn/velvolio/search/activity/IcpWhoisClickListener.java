/*
 * Opens WhoisResultActivity with the value DomainUtil.getDomain returns for the website text shown
 * on the ICP result screen. That value is sent as the "WHOIS_DOMAIN" extra, after the push-left
 * animation pair is stored in AnimUtil.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainUtil;

class IcpWhoisClickListener implements View.OnClickListener {
	
	final IcpResultActivity activity;
	
	IcpWhoisClickListener(final IcpResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WhoisResultActivity.class);
		intent.putExtra("WHOIS_DOMAIN", DomainUtil.getDomain(activity.websiteView.getText().toString()));
		AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
		activity.startActivity(intent);
	}

}
