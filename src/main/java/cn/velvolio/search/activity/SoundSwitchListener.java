/*
 * Logs the sound switch's new state, stores it in captureSettings and saves at once, so each
 * toggle is persisted on its own.
 */
package cn.velvolio.search.activity;

import android.util.Log;
import android.widget.CompoundButton;

class SoundSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final CaptureActivity activity;

	SoundSwitchListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i("sound", String.valueOf(isChecked));
		activity.captureSettings.setSoundEnabled(isChecked);
		activity.captureSettings.saveSettings();
	}
}
