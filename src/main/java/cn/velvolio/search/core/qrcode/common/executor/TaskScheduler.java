/*
 * Starts an AsyncTask with its arguments, and leaves the choice of executor to the implementation.
 */
package cn.velvolio.search.core.qrcode.common.executor;

import android.os.AsyncTask;

/**
 * Runs an AsyncTask.
 */
public interface TaskScheduler {

	void execute(AsyncTask<Object, ?, ?> task, Object... args);
}
