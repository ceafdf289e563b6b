/*
 * Sends one preview frame, with its width, height and bytes, to the Handler last passed to
 * setHandler.
 */
package cn.velvolio.search.core.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 把一帧预览数据交给等待的Handler，只交一次。
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler handler;
	private int what;

	synchronized void setHandler(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public synchronized void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
			// Later frames are dropped until setHandler runs again, so each request yields exactly
			// one message.
			handler = null;
		}
	}
}
