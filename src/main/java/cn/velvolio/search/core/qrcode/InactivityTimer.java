/*
 * Finishes the Activity after a period with no reported activity. It keeps one pending
 * InactivityTimeoutTask and replaces it on each onActivity call. The task runs through a
 * TaskScheduler and reads currentActivity from this object. A PowerStatusReceiver for
 * battery-change broadcasts is registered in resume and unregistered in pause. The constructor
 * already starts a countdown but does not register the receiver.
 */
package cn.velvolio.search.core.qrcode;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import cn.velvolio.search.core.qrcode.common.executor.SchedulerFactory;
import cn.velvolio.search.core.qrcode.common.executor.TaskScheduler;

/**
 * 一段时间无操作后关闭Activity，并监听电池状态的广播。
 * @ClassName InactivityTimer
 */
public final class InactivityTimer {

	static final String TAG = InactivityTimer.class.getSimpleName();

	final Activity currentActivity;
//	提供定时任务服务
	private final TaskScheduler scheduler;
	private InactivityTimeoutTask timeoutTask;
//	监听电池状态变化的广播接收器
	private final BroadcastReceiver batteryReceiver;

	public InactivityTimer(Activity activity) {
		this.currentActivity = activity;
		this.scheduler = new SchedulerFactory().build();
		this.batteryReceiver = new PowerStatusReceiver(this);
		onActivity();
	}

	/**
	 * Interrupts the pending task through cancel(true) and clears the field. When no task is
	 * pending, it does nothing.
	 */
	final synchronized void cancelTimeout() {
		AsyncTask task = this.timeoutTask;
		if (task != null) {
			task.cancel(true);
			this.timeoutTask = null;
		}
	}

	/**
	 * 取消旧的计时任务并重新开始计时
	 */
	public synchronized void onActivity() {
		cancelTimeout();
		this.timeoutTask = new InactivityTimeoutTask(this);
		this.scheduler.execute(this.timeoutTask);
	}

	public void pause() {
		cancelTimeout();
		// Calls must pair with resume. Unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		this.currentActivity.unregisterReceiver(this.batteryReceiver);
	}

	public void resume() {
		this.currentActivity.registerReceiver(this.batteryReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		onActivity();
	}

	public void shutdown() {
		cancelTimeout();
	}

}
