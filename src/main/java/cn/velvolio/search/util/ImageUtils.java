package cn.velvolio.search.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ImageUtils {

	/**
	 * Returns a copy of the bitmap with its corners rounded to the given radius in pixels.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		// ARGB_8888 keeps an alpha channel, so the cut corners can be transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
		// SRC_IN keeps the bitmap only where the rounded rectangle was drawn, so the shape must be
		// drawn first. The input bitmap is left unchanged.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
