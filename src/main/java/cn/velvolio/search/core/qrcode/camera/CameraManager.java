/*
 * Owns a single Camera that open acquires and close releases; the camera-touching methods are
 * synchronized and treat a null camera as closed. open picks the supported preview size closest to
 * the screen and sets the NV21 format. The framing rect is computed in screen pixels and mapped
 * lazily into preview coordinates. Callers start the preview, then ask for one frame at a time
 * with requestPreviewFrame. buildLuminanceSource crops such a frame to the framing rect.
 */
package cn.velvolio.search.core.qrcode.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 打开相机、预览、闪光灯，以及屏幕与预览坐标中的取景框。
 * The preview is not rotated: the screen is landscape, like the preview frames.
 */
public final class CameraManager {

	/**
	 * These bounds, in screen pixels, apply only to the default frame size of 3/4 of the screen.
	 */
	private static final int MIN_FRAME = 240;
	private static final int MAX_FRAME = 600;

	private final Context context;
	/**
	 * One callback is reused for every one-shot frame request; each request sets its handler, and
	 * stopPreview clears it.
	 */
	private final PreviewCallback previewCallback = new PreviewCallback();
	private Camera camera;
	/**
	 * True between startPreview and stopPreview, so that a repeated start or stop is ignored.
	 */
	private boolean previewing;
	private Point screenResolution;
	private Point cameraResolution;
	/**
	 * Both rects are cached: computed on first request after open, and cleared by close; setFrame
	 * replaces the first and clears the second.
	 */
	private Rect framingRect;
	private Rect framingRectInPreview;
	// A size asked for before the screen size is known, applied in open.
	private int requestedWidth;
	private int requestedHeight;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized void open(SurfaceHolder holder) throws IOException {
		// An already-open camera is reused, and a second open only sets the display and parameters
		// again.
		if (camera == null) {
			// Camera.open() returns null on a device with no back-facing camera.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No back-facing camera");
			}
		}
		camera.setPreviewDisplay(holder);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The screen size is read again on every open.
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		Camera.Parameters parameters = camera.getParameters();
		// 选择与屏幕尺寸最接近的预览尺寸
		Camera.Size best = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			// Distance is |w - sw| + |h - sh|. On a 1280x720 screen, 1280x720 scores 0 and
			// 1920x1080 scores 640 + 360 = 1000, so the exact match wins; on a tie the earlier
			// size is kept.
			if (best == null || distance(size) < distance(best)) {
				best = size;
			}
		}
		parameters.setPreviewSize(best.width, best.height);
		parameters.setPreviewFormat(ImageFormat.NV21);
		// Continuous-picture focus is set only where supported; otherwise the default focus mode
		// stays.
		if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.setParameters(parameters);
		// Set before the pending frame size below, and used by getFramingRectInPreview to scale
		// screen coordinates into the preview.
		cameraResolution = new Point(best.width, best.height);
		// A size asked for while the camera was closed is applied once here, then forgotten.
		if (requestedWidth > 0 && requestedHeight > 0) {
			setFramingSize(requestedWidth, requestedHeight);
			requestedWidth = 0;
			requestedHeight = 0;
		}
	}

	private int distance(Camera.Size size) {
		return Math.abs(size.width - screenResolution.x) + Math.abs(size.height - screenResolution.y);
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/**
	 * Does nothing when the camera is not open.
	 */
	public synchronized void close() {
		if (camera != null) {
			// Stopping the preview first also drops the frame handler before release.
			stopPreview();
			camera.release();
			camera = null;
			// Cleared so the next open recomputes both rects from its own screen and preview
			// sizes.
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to handler as message what: arg1 width, arg2 height, obj the
	 * NV21 bytes.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			// One frame per call: the callback is one-shot, so a caller wanting more frames must
			// call again.
			previewCallback.setHandler(handler, what);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * Unsupported torch modes leave the flash as it is.
	 */
	public synchronized void setTorch(boolean on) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
			List<String> modes = parameters.getSupportedFlashModes();
			// getSupportedFlashModes returns null on cameras that do not support flash modes,
			// hence the null check.
			if (modes != null && modes.contains(mode)) {
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
			}
		}
	}

	public synchronized boolean isTorchOn() {
		// The torch state is read back from the camera's parameters, not from a stored flag.
		return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
	}

	/**
	 * 取景框：屏幕的3/4，居中。Null until the camera is open.
	 */
	public synchronized Rect getFramingRect() {
		if (camera == null) {
			return null;
		}
		if (framingRect == null) {
			// On a 1280x720 screen, width 960 is capped to 600 and height 540 is kept. On a
			// 240x320 screen, 180 rises to 240 and 240 stays, then setFrame clamps to the screen.
			int width = Math.min(Math.max(screenResolution.x * 3 / 4, MIN_FRAME), MAX_FRAME);
			int height = Math.min(Math.max(screenResolution.y * 3 / 4, MIN_FRAME), MAX_FRAME);
			setFrame(width, height);
		}
		return framingRect;
	}

	/**
	 * The framing rect in preview frame coordinates; non-null whenever getFramingRect is.
	 */
	public synchronized Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			Rect rect = new Rect(frame);
			// Each edge is scaled by preview/screen, multiplying before the integer division. With
			// a 1280x720 screen and a 640x480 preview, left 340 becomes 340*640/1280 = 170 and top
			// 90 becomes 90*480/720 = 60.
			rect.left = rect.left * cameraResolution.x / screenResolution.x;
			rect.right = rect.right * cameraResolution.x / screenResolution.x;
			rect.top = rect.top * cameraResolution.y / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * 指定取景框大小（屏幕像素），在相机打开前调用时，打开后生效。
	 */
	public synchronized void setFramingSize(int width, int height) {
		// While the camera is closed the screen size is unknown, so the size is stored and open
		// applies it.
		if (camera == null) {
			requestedWidth = width;
			requestedHeight = height;
		} else {
			setFrame(width, height);
		}
	}

	private void setFrame(int width, int height) {
		// The size is clamped to the screen, then centred: 800x400 on a 720x1280 screen gives
		// width 720, left 0, top (1280-400)/2 = 440.
		width = Math.min(width, screenResolution.x);
		height = Math.min(height, screenResolution.y);
		int left = (screenResolution.x - width) / 2;
		int top = (screenResolution.y - height) / 2;
		framingRect = new Rect(left, top, left + width, top + height);
		// Cleared so the preview mapping is rebuilt from the new rect.
		framingRectInPreview = null;
	}

	/**
	 * The luminance of the framing rect's part of a preview frame.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// Returns null while the camera is closed, since there is no framing rect then.
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			return null;
		}
		// Only the luminance plane of the NV21 frame is read; false means the crop is not
		// mirrored.
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
