package cn.velvolio.search.activity;

import android.os.AsyncTask;

import cn.velvolio.search.R;
import cn.velvolio.search.util.FileUtil;

/**
 * 启动初始化：本版本首次启动时安装随包数据，完成后安排闪屏后的升级检查
 */
class InitTask extends AsyncTask<Void, Integer, Void> {

	final SplashActivity activity;

	InitTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.isNewVersion()) {
			publishProgress(R.string.splash_installing);
			// The version is recorded only after the data is in place, so a failed install is retried on the next start.
			if (FileUtil.extractCache(activity) && FileUtil.installCache(true))
				activity.preferences.edit().putInt("VERSION_CODE", activity.getVersionCode()).commit();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// values[0] is a string resource id, hence setText(int).
		activity.splashText.setText(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs whether or not the install succeeded, so the splash always moves on to the check.
		activity.splashText.setText(R.string.splash_checking);
		activity.scheduleSplash();
	}
}
