/*
 * Runs the camera barcode scanner: it keeps the screen on, opens the camera through CameraManager
 * once the preview surface exists, and hands decoding to a CaptureDecodeHandler that calls back
 * into handleDecode. Each onResume rebuilds the camera manager and view state and reads scan
 * options from the intent, and each onPause quits the handler and closes the camera. A decoded
 * live result beeps, vibrates and has its points drawn on the frame. It then either toasts and
 * restarts the preview in bulk mode, or opens CaptureInfoActivity with the display text. The
 * sound, vibrate and torch toggles mirror CaptureSettings and the camera state.
 */
package cn.velvolio.search.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.velvolio.search.R;
import cn.velvolio.search.core.qrcode.CaptureSettings;
import cn.velvolio.search.core.qrcode.DialogClickListener;
import cn.velvolio.search.core.qrcode.InactivityTimer;
import cn.velvolio.search.core.qrcode.camera.CameraManager;
import cn.velvolio.search.core.qrcode.decode.CaptureDecodeHandler;
import cn.velvolio.search.core.qrcode.format.DecodeFormats;
import cn.velvolio.search.core.qrcode.view.ViewfinderView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	private final static Set<ResultMetadataType> hintTypes = EnumSet.of(	
			ResultMetadataType.ISSUE_NUMBER,
			ResultMetadataType.SUGGESTED_PRICE,
			ResultMetadataType.ERROR_CORRECTION_LEVEL, 
			ResultMetadataType.POSSIBLE_COUNTRY	
	);

	private static final String TAG = CaptureActivity.class.getSimpleName();
	private Collection decodeFormats;
	private CaptureDecodeHandler decodeHandler;
	private boolean copyToClipboard;
	private ViewfinderView viewfinder;
	private Result lastResult;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. onResume opens the camera directly
	 * only when this is already true; otherwise it waits for the callback.
	 */
	private boolean hasSurface;
	private View resultView;
	CaptureSettings captureSettings;
	private InactivityTimer inactivityTimer;
	/**
	 * A result kept by sendDecodeResult while no decode handler exists. It is delivered as a
	 * decode_succeeded message once one does.
	 */
	private Result pendingResult;
	CameraManager cameraManager;
	private String characterSet;
	private LinearLayout opsLayout;
	private Button backButton;
	private ToggleButton soundToggle;
	private ToggleButton vibrateToggle;
	private ToggleButton lightToggle;

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();
	}

	/**
	 * Null between onPause and the next successful initCamera.
	 */
	public Handler getHandler() {
		return decodeHandler;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.capture);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		captureSettings = new CaptureSettings(this);
		// With false as the last argument, preference defaults are written only if they have not
		// been applied before, so user changes are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		bindOpViews();
		bindOpListeners();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// 处理照相机键
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			cameraManager.setTorch(false);
			lightToggle.setChecked(cameraManager.isTorchOn());
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			cameraManager.setTorch(true);
			lightToggle.setChecked(cameraManager.isTorchOn());
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		// The handler is quit and dropped before the camera closes; initCamera creates a fresh one
		// after the next resume.
		if (decodeHandler != null) {
			decodeHandler.quit();
			decodeHandler = null;
		}
		inactivityTimer.pause();
		cameraManager.close();
		// Without a surface, the callback added in onResume is removed, so that a late
		// surfaceCreated cannot open the camera while the activity is paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new CameraManager is made on every resume because onPause closed the previous one.
		cameraManager = new CameraManager(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinder.setCameraManager(cameraManager);
		resultView = findViewById(R.id.result_view);
		decodeHandler = null;
		lastResult = null;
		resetViewState();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			//已经打开 
			initCamera(surfaceHolder);
		} else {
			// Otherwise surfaceCreated calls initCamera once the surface exists.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		captureSettings.updatePrefs();
		inactivityTimer.resume();
		Intent intent = getIntent();
		// True only when the preference (default true) is on and the intent, if there is one, does
		// not set SAVE_HISTORY to false.
		copyToClipboard = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("preferences_copy_to_clipboard", true) && (intent == null || intent.getBooleanExtra("SAVE_HISTORY", true));
		decodeFormats = null;
		characterSet = null;
		if (intent != null) {
			String action = intent.getAction();
			intent.getDataString();
			// Only the standard zxing SCAN action reads formats and a framing size. For example,
			// width 300 and height 200 set a 300x200 frame, while 0 or a missing value in either
			// leaves the default.
			if ("com.google.zxing.client.android.SCAN".equals(action)) {
				decodeFormats = DecodeFormats.fromIntent(intent);
				if (intent.hasExtra("SCAN_WIDTH")&& intent.hasExtra("SCAN_HEIGHT")) {
					int width = intent.getIntExtra("SCAN_WIDTH", 0);
					int height = intent.getIntExtra("SCAN_HEIGHT", 0);
					if (width > 0 && height > 0) {
						cameraManager.setFramingSize(width, height);
					}
				}
				intent.getStringExtra("PROMPT_MESSAGE");
			} 
			// Read for any intent, not only SCAN ones; null when the extra is absent.
			characterSet = intent.getStringExtra("CHARACTER_SET");
		}
		vibrateToggle.setChecked(captureSettings.isVibrateEnabled());
		soundToggle.setChecked(captureSettings.isSoundEnabled());
		// The toggles are synced after updatePrefs, so they show the settings just loaded.
		lightToggle.setChecked(cameraManager.isTorchOn());
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then throws IllegalStateException for it.
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Only the first creation opens the camera; repeats are ignored until surfaceDestroyed
		// clears the flag.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public void handleDecode(Result rawResult, Bitmap barcode) {
		// A null barcode means the result is not from a live frame. Such a result gets no beep or
		// point drawing, never uses bulk mode, and the result view shows the launcher icon
		// instead.
		inactivityTimer.onActivity();
		lastResult = rawResult;		
		ParsedResult result = ResultParser.parseResult(rawResult);
		boolean fromLiveScan = barcode != null;
		if (fromLiveScan) {
			captureSettings.playBeepAndVibrate();			
			drawResultPoints(barcode, rawResult);
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);		
		if (fromLiveScan && prefs.getBoolean("preferences_bulk_mode", false)) {
			Toast.makeText(this, getResources().getString(R.string.msg_bulk_mode_scanned) + " (" + rawResult.getText() + ')', Toast.LENGTH_SHORT).show();
			// In bulk mode the scanner stays on the preview and asks for a restart after 1000 ms
			// instead of opening the result screen.
			restartPreviewAfterDelay(1000L);
		} else {
			showResultView(rawResult, result, barcode);
			// 扫描结果
			Intent intent = new Intent(this,CaptureInfoActivity.class);
			intent.putExtra("captureInfo",result.getDisplayResult().toString());
			startActivity(intent);
		}
	}

	/**
	 * If the handler is gone, for example after onPause, only the views are reset and no restart
	 * message is sent.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (decodeHandler != null) {
			decodeHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
		resetViewState();
	}

	private static void drawLine(Canvas canvas, Paint paint, ResultPoint from,
			ResultPoint to) {
		canvas.drawLine(from.getX(), from.getY(), to.getX(), to.getY(), paint);
	}

	/**
	 * Throws for a null holder and returns early if the camera is already open. Otherwise it opens
	 * the camera, creates a handler only if none exists, and flushes any pending result. Both
	 * IOException and RuntimeException end in the error dialog.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w(TAG,"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.open(surfaceHolder);
			if (decodeHandler == null) {
				decodeHandler = new CaptureDecodeHandler(this, decodeFormats,characterSet, cameraManager);
			}
			// With no new result, this only delivers a pendingResult saved earlier, if there is
			// one.
			sendDecodeResult(null, null);
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			showCameraError();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showCameraError();
		}
	}

	private void showCameraError() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.app_name));

		builder.setMessage(getString(R.string.msg_camera_framework_bug));

		// The OK button and cancelling both go to a DialogClickListener built with this activity.
		builder.setPositiveButton(R.string.button_ok, new DialogClickListener(this));

		builder.setOnCancelListener(new DialogClickListener(this));

		builder.show();

	}

	private void resetViewState() {
		resultView.setVisibility(View.GONE);
		viewfinder.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	private void showResultView(Result rawResult,ParsedResult result, Bitmap barcode) {
		viewfinder.setVisibility(View.GONE);
		resultView.setVisibility(View.VISIBLE);

		ImageView barcodeImageView = (ImageView) findViewById(R.id.barcode_image_view);
		if (barcode == null) {
			barcodeImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.launcher_icon));
		} else {
			barcodeImageView.setImageBitmap(barcode);
		}
	}

	/**
	 * With no handler, the argument replaces pendingResult, even when it is null. With a handler,
	 * a non-null argument replaces it, and any pending result is sent once and then cleared. For
	 * example, calling this with R while the handler is null stores R; initCamera's later call
	 * with null then sends R.
	 */
	private void sendDecodeResult(Bitmap barcode, Result result) {
		if (decodeHandler == null) {
			pendingResult = result;
		} else {
			if (result != null) {
				pendingResult = result;
			}
			if (pendingResult != null) {
				Message message = Message.obtain(decodeHandler,R.id.decode_succeeded, pendingResult);
				decodeHandler.sendMessage(message);
			}
			pendingResult = null;
		}
	}

	private void drawResultPoints(Bitmap barcode, Result rawResult) {
		ResultPoint[] points = rawResult.getResultPoints();
		if (points != null && points.length > 0) {
			// Canvas draws straight into the barcode bitmap, which therefore must be mutable.
			Canvas canvas = new Canvas(barcode);
			Paint paint = new Paint();
			paint.setColor(getResources().getColor(R.color.result_points));
			// Two points get a 4px line between them. Four points on UPC-A or EAN-13 get two
			// lines, 0 to 1 and 2 to 3, with the default stroke. Any other count gets each point
			// as a 10px dot.
			if (points.length == 2) {
				paint.setStrokeWidth(4.0f);
				drawLine(canvas, paint, points[0], points[1]);
			} else if (points.length == 4	&& (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A|| rawResult.getBarcodeFormat() == BarcodeFormat.EAN_13)) {
				drawLine(canvas, paint, points[0], points[1]);
				drawLine(canvas, paint, points[2], points[3]);
			} else {
				paint.setStrokeWidth(10.0f);
				for (ResultPoint point : points) {
					canvas.drawPoint(point.getX(), point.getY(), paint);
				}
			}
		}
	}
	
	private void bindOpViews(){
		opsLayout=(LinearLayout) findViewById(R.id.ll_capture_op);
		backButton=(Button) findViewById(R.id.btn_capture_back);
		soundToggle=(ToggleButton) findViewById(R.id.btn_capture_sound);
		vibrateToggle=(ToggleButton) findViewById(R.id.btn_capture_vibrate);
		lightToggle=(ToggleButton) findViewById(R.id.btn_capture_light);
		// 178 of 255 leaves the control bar about 70% opaque over the preview.
		opsLayout.getBackground().setAlpha(178);
	}
	
	private void bindOpListeners(){
		backButton.setOnClickListener(new CaptureCloseListener(this));
		soundToggle.setOnCheckedChangeListener(new SoundSwitchListener(this));
		vibrateToggle.setOnCheckedChangeListener(new VibrateSwitchListener(this));
		// The back button and all three toggles get listeners constructed with this activity.
		lightToggle.setOnCheckedChangeListener(new CaptureToggleListener(this));
	}

}
