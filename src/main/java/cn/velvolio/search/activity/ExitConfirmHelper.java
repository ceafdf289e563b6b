package cn.velvolio.search.activity;

import android.os.Handler;
import android.os.HandlerThread;

class ExitConfirmHelper {
	final BaseActivity activity;
	boolean confirming;
	private Runnable resetTask;

	ExitConfirmHelper(BaseActivity activity) {
		this.activity = activity;
		confirming = false;
		this.resetTask = new ResetConfirmTask(this);
	}

	/**
	 * Each call starts a new HandlerThread that is never quit; after 1000 ms the reset task clears
	 * the confirming flag.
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
