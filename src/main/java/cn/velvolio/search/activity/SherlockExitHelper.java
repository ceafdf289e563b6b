package cn.velvolio.search.activity;

import android.os.Handler;
import android.os.HandlerThread;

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
	 * Spawns a new, unstopped HandlerThread per call to run the delayed reset.
	 */
	public void startExitTimer() {
		confirming = true;
		HandlerThread doTask = new HandlerThread("doTask");
		doTask.start();
		Handler handler = new Handler(doTask.getLooper());
		handler.postDelayed(resetTask, 1000L);
	}

	public boolean isConfirming() {
		return confirming;
	}
}
