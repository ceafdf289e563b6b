/*
 * Handles a dialog's negative button: it reports the end of loading to the callback, then closes
 * the dialog.
 */
package cn.velvolio.search.util;

import android.content.DialogInterface;

import cn.velvolio.search.handler.LoadCallback;

class NegativeClickListener implements DialogInterface.OnClickListener {
	
	private final LoadCallback callback;
	NegativeClickListener(LoadCallback _callback){callback = _callback;}
	
	public void onClick(DialogInterface dialog, int which) {
		callback.onLoadEnd();
        dialog.dismiss(); 
	}
}
