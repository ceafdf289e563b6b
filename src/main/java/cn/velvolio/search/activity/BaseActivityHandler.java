/*
 * Handler bound to a BaseActivity whose handleMessage returns for every message code without
 * acting on it.
 */
package cn.velvolio.search.activity;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {
	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			default:
			    return;
		}
	}
}
