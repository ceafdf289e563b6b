/*
 * Logs the vibrate switch's new state, stores it in captureSettings and saves at once, so each
 * toggle is persisted on its own.
 */
package cn.velvolio.search.activity;

import android.util.Log;
import android.widget.CompoundButton;

class VibrateSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final CaptureActivity activity;

	VibrateSwitchListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i("vibrate", String.valueOf(isChecked));
		activity.captureSettings.setVibrateEnabled(isChecked);
		activity.captureSettings.saveSettings();
	}
}
