/*
 * Runs on the decode thread's Looper. Each decode message carries one frame's bytes, width and
 * height. decode() turns the frame into a luminance source, binarizes it and asks the ZXing reader
 * for a code. The outcome goes back to the activity's handler, as decode_succeeded with the Result
 * and a grey Bitmap, or as decode_failed. A quit message stops this thread's Looper, which ends
 * DecodeThread.run.
 */
package cn.velvolio.search.core.qrcode.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.CaptureActivity;
import cn.velvolio.search.core.qrcode.camera.CameraManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 在解码线程中解一帧预览数据，结果发回扫描界面的Handler。
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(CaptureActivity activity, CameraManager cameraManager, Map<DecodeHintType, Object> hints) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
		if (source != null) {
			try {
				// decodeWithState reuses the hints set in the constructor instead of setting them
				// again for every frame.
				rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException re) {
				// 这一帧没有码
			} finally {
				// The reset in finally clears the reader's per-frame state whether or not a code
				// was found.
				reader.reset();
			}
		}
		Handler handler = activity.getHandler();
		// With no activity handler the outcome is dropped, and nothing here asks for another
		// frame, so the loop stops.
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable(CaptureDecodeHandler.BARCODE_BITMAP, toBitmap(source));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			// A null luminance source also ends here, so the capture handler simply asks for the
			// next frame.
			Message.obtain(handler, R.id.decode_failed).sendToTarget();
		}
	}

	/**
	 * A mutable grey picture of the decoded area at full size, so the result points fit it.
	 */
	private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
		int width = source.getWidth();
		int height = source.getHeight();
		byte[] luminance = source.getMatrix();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			// & 0xFF turns the signed byte into 0..255, multiplying by 0x010101 copies it into
			// red, green and blue, and the OR adds full alpha; for example, byte 0x80 gives 128,
			// which becomes 0xFF808080.
			pixels[i] = 0xFF000000 | (luminance[i] & 0xFF) * 0x010101;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
