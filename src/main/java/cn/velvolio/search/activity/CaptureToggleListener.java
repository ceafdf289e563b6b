/*
 * Mirrors the toggle's checked state to the camera torch through cameraManager.setTorch: checked
 * turns it on, unchecked off.
 */
package cn.velvolio.search.activity;

import android.widget.CompoundButton;

class CaptureToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final CaptureActivity activity;

	CaptureToggleListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.cameraManager.setTorch(isChecked);
	}
}
