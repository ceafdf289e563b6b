/*
 * Shows a short toast, taking either a string resource id or literal text. Both overloads use
 * LENGTH_SHORT.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context ctx, int resId) {
		Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context ctx, String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}
}
