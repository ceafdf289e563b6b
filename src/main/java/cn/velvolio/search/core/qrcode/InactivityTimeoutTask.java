/*
 * A background task that sleeps for the inactivity delay and then finishes the owning timer's
 * Activity, unless it is interrupted first.
 */
package cn.velvolio.search.core.qrcode;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 5分钟没动作以后关闭Activity的任务
 * @ClassName InactivityTimeoutTask
 */
final class InactivityTimeoutTask extends AsyncTask<Object, Object, Object> {

	final InactivityTimer owner;

	InactivityTimeoutTask(InactivityTimer timer) {
		this.owner = timer;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// InactivityTimer.cancelTimeout calls cancel(true), which interrupts this sleep, and
			// the exception then skips finish().
			Thread.sleep(INACTIVITY_DELAY_MS);
			Log.i(InactivityTimer.TAG, "Finishing activity due to inactivity");
			this.owner.currentActivity.finish();
		} catch (InterruptedException e) {
			// 任务被取消
		}
		return null;
	}
	/**
	 * 300000 ms is 5 minutes.
	 */
	private static final long INACTIVITY_DELAY_MS = 300000L;

}
