/*
 * Copies the URL of the ICP result given at construction to the clipboard through ClipboardUtil,
 * using the activity's base context.
 */
package cn.velvolio.search.activity;

import android.view.View;

import cn.velvolio.search.model.WhoisIcpResponse.WhoisIcpResult;
import cn.velvolio.search.util.ClipboardUtil;

class SealCopyClickListener implements View.OnClickListener {
	
	final SealResultActivity activity;
	private final WhoisIcpResult result;
	
	SealCopyClickListener(final SealResultActivity activity, final WhoisIcpResult result) {
		this.activity = activity;
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardUtil.copy(activity.getBaseContext(), result.getUrl());
	}

}
