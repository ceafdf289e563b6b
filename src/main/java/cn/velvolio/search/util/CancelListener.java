/*
 * When a dialog is cancelled, for example by the back button, reports the end of loading to its
 * callback.
 */
package cn.velvolio.search.util;

import android.content.DialogInterface;

import cn.velvolio.search.handler.LoadCallback;

class CancelListener implements DialogInterface.OnCancelListener {

	private final LoadCallback callback;
	CancelListener(LoadCallback _callback){callback = _callback;}
	
	public void onCancel(DialogInterface dialog) {
		callback.onLoadEnd();
	}
	
}
