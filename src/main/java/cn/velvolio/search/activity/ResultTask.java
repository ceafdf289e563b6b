/*
 * Runs the splash screen's update check off the main thread. Then, on the main thread, it either
 * shows the upgrade dialog with the splash activity as its callback or moves on to the next
 * screen.
 */
package cn.velvolio.search.activity;

import android.os.AsyncTask;
import android.util.Log;

import cn.velvolio.search.R;
import cn.velvolio.search.model.UpdateResponse;
import cn.velvolio.search.util.DialogHelper;

/**
 * 闪屏的升级检查：有新版本时询问是否升级（闪屏是对话框的回调），否则进入下一界面
 */
class ResultTask extends AsyncTask<Void, Void, UpdateResponse> {

	final SplashActivity activity;

	ResultTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UpdateResponse doInBackground(Void... params) {
		try {
			return ((WapcnApplication) activity.getApplication()).getNetClient().checkUpdate(activity);
		} catch (Exception e) {
			Log.e(SplashActivity.TAG, "update check failed", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(UpdateResponse up) {
		// Needs code "0" and update info present; the download url is stored here even when the
		// version then turns out not to be newer.
		if (up != null && "0".equals(up.getCode()) && up.getUpdateInfo() != null) {
			activity.apkUrl = up.getUpdateInfo().getDownloadUrl();
			try {
				// A version of "12" against versionCode 11 shows the dialog. A non-numeric version
				// is logged, and like a finishing activity it falls through to the next screen.
				if (Integer.parseInt(up.getUpdateInfo().getVersion()) > WapcnApplication.versionCode
						&& !activity.isFinishing()) {
					DialogHelper.showDialog(activity, R.string.found_new_version, activity);
					return;
				}
			} catch (NumberFormatException e) {
				Log.e(SplashActivity.TAG, e.getMessage());
			}
		}
		activity.startNextScreen();
	}
}
