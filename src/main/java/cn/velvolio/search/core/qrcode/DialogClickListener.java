/*
 * Finishes the given Activity whether the dialog is answered with a button or cancelled, so a
 * dialog that uses this object as both listeners always ends the screen.
 */
package cn.velvolio.search.core.qrcode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框点击或取消时结束Activity的Listener
 * @ClassName DialogClickListener
 */
public final class DialogClickListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

	private final Activity activity;

	public DialogClickListener(Activity activity) {
		this.activity = activity;
	}

	private void finishActivity() {
		activity.finish();
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		finishActivity();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		finishActivity();
	}

}
