package cn.velvolio.search.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Same one-second confirmation timer as ExitConfirmHelper, for BaseSherlockActivity.
 */
class SherlockExitHelper {
	final BaseSherlockActivity activity;
	boolean confirming;
	private Runnable resetTask;

	SherlockExitHelper(BaseSherlockActivity activity) {
		this.activity = activity;
		confirming = false;
		this.resetTask = new SherlockResetTask(this);
	}

	/**
	 * Runs the delayed reset on the main thread, so no thread is left behind.
	 */
	public void startExitTimer() {
		confirming = true;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(resetTask, 1000L);
	}

	public boolean isConfirming() {
		return confirming;
	}
}
