/*
 * Runs a Looper on its own thread and creates the DecodeHandler there. The handler gets ZXing
 * hints built from the formats, the character set and a result-point callback to the viewfinder.
 * getHandler blocks on a one-count latch until run() has made the handler, so other threads can
 * call it right after start().
 */
package cn.velvolio.search.core.qrcode.decode;

import android.os.Handler;
import android.os.Looper;

import cn.velvolio.search.activity.CaptureActivity;
import cn.velvolio.search.core.qrcode.camera.CameraManager;
import cn.velvolio.search.core.qrcode.view.ViewfinderCallback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程，有自己的Looper。
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivity activity, CameraManager cameraManager, Collection<BarcodeFormat> formats, String characterSet) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		// null: no hint, so the reader tries every format it knows
		if (formats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderCallback(activity.getViewfinder()));
	}

	Handler getHandler() {
		try {
			// If the thread is interrupted before run() counts down, the wait ends early and null
			// may be returned.
			handlerReady.await();
		} catch (InterruptedException e) {
			// 继续
		}
		return handler;
	}

	@Override
	public void run() {
		// prepare must come first, because the DecodeHandler binds to this thread's Looper when it
		// is constructed.
		Looper.prepare();
		handler = new DecodeHandler(activity, cameraManager, hints);
		handlerReady.countDown();
		// Blocks until a quit message stops the Looper, after which run returns and the thread
		// ends.
		Looper.loop();
	}
}
