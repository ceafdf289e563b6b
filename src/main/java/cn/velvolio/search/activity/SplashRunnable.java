/*
 * Starts the splash activity's update-check task when the splash delay ends, unless the activity
 * is already finishing.
 */
package cn.velvolio.search.activity;

/**
 * 闪屏停留结束后开始升级检查
 */
class SplashRunnable implements Runnable {

	final SplashActivity activity;

	SplashRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing())
			activity.checkTask.execute();
	}
}
