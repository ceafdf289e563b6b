/*
 * Shows a confirm dialog with the given message. OK starts loading through the callback, while
 * Cancel or cancelling the dialog ends it.
 */
package cn.velvolio.search.util;

import android.app.AlertDialog;
import android.content.Context;

import cn.velvolio.search.R;
import cn.velvolio.search.handler.LoadCallback;

public class DialogHelper {
	
	public static void showDialog(Context context, int message, LoadCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(message));
        builder.setPositiveButton(context.getString(R.string.dialog_ok), new PositiveClickListener(callback));
        builder.setNegativeButton(context.getString(R.string.dialog_cancel), new NegativeClickListener(callback));
        // Without this, cancelling the dialog without pressing a button would never call onLoadEnd
        // on the callback.
        builder.setOnCancelListener(new CancelListener(callback));
        AlertDialog dialog = builder.create();
        dialog.show();
	}
	
}
