package cn.velvolio.search.activity;

import android.os.Handler;
import android.os.Looper;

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
	 * After 1000 ms the reset task clears the confirming flag, on the main thread.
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
