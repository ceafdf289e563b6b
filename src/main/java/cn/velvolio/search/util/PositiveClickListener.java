/*
 * Handles a dialog's positive button: it tells the callback that loading starts, then closes the
 * dialog.
 */
package cn.velvolio.search.util;

import android.content.DialogInterface;

import cn.velvolio.search.handler.LoadCallback;

class PositiveClickListener implements DialogInterface.OnClickListener {
	
	private final LoadCallback callback;
	PositiveClickListener(LoadCallback _callback){callback = _callback;}
	
	public void onClick(DialogInterface dialog, int which) {
        callback.onLoadStart();	
        dialog.dismiss();
	}
}
