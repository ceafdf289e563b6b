package cn.velvolio.search.core.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.core.qrcode.camera.CameraManager;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points. 在相机预览之上显示的自定义View。
 */
public final class ViewfinderView extends View {

	/**
	 * Laser opacity steps through these eight values, one per frame, rising to fully opaque and
	 * falling back, so the line pulses.
	 */
	private static final int[] alphaTable = { 0, 64, 128, 192, 255, 192, 128,
			64 };
	/**
	 * Once the list grows past this, only the newest half is kept.
	 */
	private static final int MAX_RESULT_POINTS = 20;
	private static final int POINT_SIZE = 6;

	private CameraManager cameraManager;
	private Bitmap resultBitmap;
	private final Paint paint;
	private final int maskColor;// 4边阴影区域颜色
	private final int resultColor;
	private final int laserColor;// 扫描激光颜色
	private final int resultPointColor;
	private int scannerAlphaIndex;
	private List possibleResultPoints;//可能的结果点
	private List lastPossibleResultPoints;//最后可能的结果点

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scannerAlphaIndex = 0;
		possibleResultPoints = new ArrayList(5);
		lastPossibleResultPoints = null;
	}

	/**
	 * Recycling frees the bitmap's pixels. The redraw then shows the mask colour and restarts the
	 * laser animation.
	 */
	public void drawViewfinder() {
		Bitmap resultBitmap = this.resultBitmap;
		this.resultBitmap = null;
		if (resultBitmap != null) {
			resultBitmap.recycle();
		}

		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		List points = possibleResultPoints;
		// onDraw reads this list under the same lock, so adding here never overlaps with drawing
		// it.
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// With 21 points, the first 11 are removed and the 10 newest stay.
			if (size > MAX_RESULT_POINTS) {// 移除前面的缓存点
				// trim it
				points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
			}
		}
	}

	/**
	 * 绘制四边阴影部分以及周围的点点
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until setCameraManager has run and a framing rect exists.
		if (cameraManager == null) {
			return; // not ready yet, early draw before done configuring
		}
		Rect frame = cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);

		// The four bands cover everything outside frame. The +1 treats the frame's right and
		// bottom edges as inside.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		// In this branch no further redraw is scheduled, so the animation stays stopped until
		// something invalidates the view.
		if (resultBitmap != null) {
			// Draw the result bitmap over the scanning rectangle
			paint.setAlpha(160);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {

			// Draw a "laser scanner" line through the middle to show
			// decoding is active
			paint.setColor(laserColor);
			paint.setAlpha(alphaTable[scannerAlphaIndex]);
			// Wraps modulo 8, so the index never leaves the table.
			scannerAlphaIndex = (scannerAlphaIndex + 1) % alphaTable.length;
			int middle = (frame.height() / 2) + frame.top;
            
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
			

			Rect previewFrame = cameraManager.getFramingRectInPreview();
			// Maps preview coordinates onto the frame. A 600 px frame over a 300 px preview gives
			// 2.0.
			float scaleX = frame.width() / (float) previewFrame.width();
			float scaleY = frame.height() / (float) previewFrame.height();

			List currentPossible = possibleResultPoints;
			List currentLast = lastPossibleResultPoints;
			int frameLeft = frame.left;
			int frameTop = frame.top;
			// An empty list clears the faded set, so points vanish two frames after the last new
			// one arrives.
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				// Swap buffers: new points go to a fresh list, and the drawn ones are shown faded
				// on the next frame.
				possibleResultPoints = new ArrayList(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(160);
				paint.setColor(resultPointColor);
				synchronized (currentPossible) {
					for (Object point : currentPossible) {
						ResultPoint p = (ResultPoint) point;
						canvas.drawCircle(
								(int) (p.getX() * scaleX) + frameLeft,
								(int) (p.getY() * scaleY) + frameTop,
								POINT_SIZE, paint);
					}
				}
			}
			if (currentLast != null) {
				// Older points are drawn fainter (alpha 80) and at half size.
				paint.setAlpha(80);
				paint.setColor(resultPointColor);
				synchronized (currentLast) {
					for (Object point : currentLast) {
						ResultPoint p = (ResultPoint) point;
						canvas.drawCircle(
								(int) (p.getX() * scaleX) + frameLeft,
								(int) (p.getY() * scaleY) + frameTop,
								POINT_SIZE / 2, paint);
					}
				}
			}

			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(80, frame.left - POINT_SIZE, frame.top
					- POINT_SIZE, frame.right + POINT_SIZE, frame.bottom
					+ POINT_SIZE);
		}
	}

	/**
	 * Until this is set, onDraw draws nothing.
	 */
	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}
}
