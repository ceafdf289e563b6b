/*
 * Drives the scan loop. The constructor starts a DecodeThread and the preview, then asks the
 * camera for one frame addressed to the decode thread's handler. Each decode_failed reply asks for
 * the next frame. A decode_succeeded reply stops the loop and passes the Result and the grey
 * bitmap to the activity. A restart_preview message starts the loop again. The scanning flag keeps
 * a second frame request from going out while one is in flight, and quit() tears down the preview
 * and the decode thread.
 */
package cn.velvolio.search.core.qrcode.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.CaptureActivity;
import cn.velvolio.search.core.qrcode.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Collection;

/**
 * 扫描界面的消息处理：启动解码线程，把预览帧交给它，把解码结果交给CaptureActivity。
 */
public final class CaptureDecodeHandler extends Handler {

	static final String BARCODE_BITMAP = "barcode_bitmap";

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private final CameraManager cameraManager;
	// true while a frame is being decoded; false after a result, until restart_preview
	private boolean scanning;

	public CaptureDecodeHandler(CaptureActivity activity, Collection<BarcodeFormat> formats, String characterSet, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		decodeThread = new DecodeThread(activity, cameraManager, formats, characterSet);
		decodeThread.start();
		cameraManager.startPreview();
		// The decode thread must already be started here, otherwise getHandler would wait forever
		// for its handler.
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			scanning = false;
			Bundle bundle = message.peekData();
			// peekData gives null when the decode thread attached no Bundle, so the bitmap passed
			// on may be null.
			Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
		} else if (message.what == R.id.decode_failed) {
			// 没有解出来，解下一帧
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	/**
	 * Stops the preview and the decode thread; no result arrives afterwards.
	 */
	public void quit() {
		scanning = false;
		cameraManager.stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		// Drops results the decode thread posted before it quit, so the activity receives none
		// after quit returns.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		// While a frame is already requested or being decoded, a repeated restart_preview does
		// nothing.
		if (!scanning) {
			scanning = true;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			activity.drawViewfinder();
		}
	}
}
