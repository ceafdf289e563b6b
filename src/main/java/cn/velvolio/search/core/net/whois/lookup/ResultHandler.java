/*
 * Android Handler that forwards every Message it handles to a MessageCallback's onResult before
 * the default handling.
 */
package cn.velvolio.search.core.net.whois.lookup;

import android.os.Handler;
import android.os.Message;

import cn.velvolio.search.handler.MessageCallback;

public class ResultHandler extends Handler {

	private static final String TAG = ResultHandler.class.getSimpleName();

	private MessageCallback listener;

	public ResultHandler(MessageCallback listener) {
		// The no-argument super() binds to the current thread's Looper, so this must be
		// constructed on a thread that has one.
		super();

		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		listener.onResult(msg);
		super.handleMessage(msg);
	}

}
