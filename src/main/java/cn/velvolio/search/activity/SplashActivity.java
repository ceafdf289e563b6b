/*
 * Splash screen that starts a background init task on creation. When that task reports back
 * through the load callbacks, it routes to the welcome guide on the first launch of a newly
 * installed version, or to the main screen otherwise, and may start the update service on the way.
 * The first-run decision compares the package version code with one stored in the default shared
 * preferences, and the check itself stores the new code. onDestroy cancels each task only if it is
 * still running.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.handler.LoadCallback;
import cn.velvolio.search.service.UpdateService;

public class SplashActivity extends BaseActivity implements LoadCallback {
	
	static final String TAG = SplashActivity.class.getSimpleName();
	
	
	private TextView versionText;
	
	TextView splashText;
	
	
	String apkUrl = null;
	
	SharedPreferences preferences;
	
	/**
	 * Delay in milliseconds that scheduleSplash waits before running SplashRunnable.
	 */
	private final int splashDelay = 1200;
	
	/**
	 * Reads the installed version code; if the package can't be found, the trace is printed and 0
	 * is returned.
	 */
	final int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * An AsyncTask instance can be executed only once, so each activity instance holds a single
	 * run of each task.
	 */
	ResultTask checkTask = new ResultTask(this);
	
	InitTask initTask = new InitTask(this);
	
	/**
	 * Returns true once per version increase and records it. With 0 stored and version code 5, it
	 * writes 5 under "IS_FIRST" and returns true; the next call sees 5 > 5 as false. commit writes
	 * synchronously before routing continues.
	 */
	private boolean checkFirstRun() {
		boolean isFirstRun = false;
		int storedCode = preferences.getInt("IS_FIRST", 0);
		if(getVersionCode() > storedCode) {
			preferences.edit().putInt("IS_FIRST", getVersionCode()).commit();
			isFirstRun = true;
		}
		return isFirstRun;
	}
	
	/**
	 * A read-only comparison against "VERSION_CODE"; unlike checkFirstRun, it stores nothing.
	 */
	final boolean isNewVersion() {
		int storedCode = preferences.getInt("VERSION_CODE", 0);
		if(getVersionCode() > storedCode) return true;
		else return false;
	}
	
	/**
	 * Calling this uses up the first-run flag, so a second call in the same launch goes to
	 * MainActivity. Either branch finishes the splash so Back doesn't return to it.
	 */
	final void startNextScreen() {
		
		if(!checkFirstRun()) {
			startActivity(new Intent(this, MainActivity.class));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		} else {
            Intent mIntent = new Intent(SplashActivity.this,
                    WelcomeActivity.class);
            startActivity(mIntent);
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
			
		}
	}

	
	
	
	final void scheduleSplash() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new SplashRunnable(this), splashDelay);
	}

	@Override
	protected void initViews() {
		splashText = (TextView) findViewById(R.id.tv_splash_text);
		versionText = (TextView) findViewById(R.id.tv_splash_ver_name);
		
		versionText.setText("v" + WapcnApplication.versionName);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onLoadStart() {
		// The update intent carries the app name and apkUrl; the next screen is started before the
		// service.
		Intent updateIntent =  new Intent(this, UpdateService.class);
		updateIntent.putExtra("appname", this.getResources().getString(R.string.app_name));
		updateIntent.putExtra("apkurl", apkUrl);
		startNextScreen();
		startService(updateIntent);
	}

	@Override
	public void onLoadEnd() {
		startNextScreen();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Window features must be requested before any content is added, so this comes ahead of
		// super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		
		setContentLayout(R.layout.activity_splash);
		setExitConfirm(false);
		// Preferences are loaded before the init task runs, since its callbacks reach
		// checkFirstRun, which reads them.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		initTask.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	@Override
	protected void onDestroy() {
		// cancel(true) also interrupts the worker thread; tasks that are pending or finished are
		// left as they are.
		if(initTask != null && initTask.getStatus() == AsyncTask.Status.RUNNING) {
			initTask.cancel(true);
		}
		if(checkTask != null && checkTask.getStatus() == AsyncTask.Status.RUNNING) {
			checkTask.cancel(true);
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	
	
}
