/*
 * Builds a plain-text ACTION_SEND intent from string resources and wraps it in a chooser titled
 * share_title, so the user picks the target app each time.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.content.Intent;

import cn.velvolio.search.R;

/**
 * 分享：系统的分享选择器，发送应用的分享文字。
 */
public class ShareUtils {

	public static void share(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
	}
}
