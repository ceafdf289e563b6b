/*
 * Reacts to battery broadcasts. A positive EXTRA_PLUGGED value cancels the inactivity timeout,
 * while 0, or -1 when the extra is missing, restarts the count through onActivity.
 */
package cn.velvolio.search.core.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 充电时不自动关闭扫描界面；不充电时重新计时。
 */
final class PowerStatusReceiver extends BroadcastReceiver {

	private final InactivityTimer timer;

	PowerStatusReceiver(InactivityTimer timer) {
		this.timer = timer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) {
			timer.cancelTimeout();
		} else {
			timer.onActivity();
		}
	}
}
