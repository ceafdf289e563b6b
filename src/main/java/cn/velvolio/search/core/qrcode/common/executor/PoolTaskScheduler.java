package cn.velvolio.search.core.qrcode.common.executor;

import android.os.AsyncTask;
import android.os.Build;

/**
 * Runs tasks on the thread pool, so a long sleeping task does not hold up the serial executor
 * that AsyncTask.execute uses from Android 3.0 on (before it, execute used the pool).
 */
final class PoolTaskScheduler implements TaskScheduler {

	@Override
	public void execute(AsyncTask<Object, ?, ?> task, Object... args) {
		// executeOnExecutor exists only from API 11 (HONEYCOMB); older devices use execute, which
		// already ran on the pool.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
		} else {
			task.execute(args);
		}
	}
}
