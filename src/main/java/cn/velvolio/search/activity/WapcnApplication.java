/*
 * Application object that, on process start, copies the installed version code and name into
 * static fields. It then sets up shared services: default preferences, a disk cache and the
 * singleton network client, with AppSetup run before and again after these. Activities read
 * versionName statically and reach the cache and client through the getters.
 */
package cn.velvolio.search.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.util.DiskCache;
import cn.velvolio.search.util.NullCacheStore;

import java.io.File;

public class WapcnApplication extends Application {
	private static final String TAG = WapcnApplication.class
			.getSimpleName();
	/**
	 * These defaults hold only until onCreate overwrites them from the package info.
	 */
	public static int versionCode = 1000;
	public static String versionName = "1.0.0";
	public static boolean debugMode = true;
	public static String apkName= "wapcn.apk";
	
	private SharedPreferences preferences;
	private static WapcnDataManager netClient;
	private DiskCache cache;
	
	/**
	 * A missing package is rethrown as RuntimeException, so startup fails instead of running with
	 * the defaults.
	 */
	private void loadPackageInfo(Context context) {
		try {
			PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, "Could not retrieve package info", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * These path helpers only build strings under the external storage root; nothing here creates
	 * the folders.
	 */
	public static String getCacheDirPath() {
		return Environment.getExternalStorageDirectory() + File.separator + "wapcn" + File.separator + "cache";
	}
	
    public static String getRootDir() {
    	return Environment.getExternalStorageDirectory() + File.separator + "wapcn";
    }
    
    public static String getCacheZipPath() {
    	return Environment.getExternalStorageDirectory() + File.separator + "wapcn" + File.separator + "cache.zip";
    }
	
	
	private void initServices () {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		new AppSetup(this).run();
		initCache();
		netClient = WapcnDataManager.getInstance();
		new AppSetup(this).run();
	}
	
	/**
	 * If DiskCache rejects the "cache" store with IllegalStateException, a DiskCache over
	 * NullCacheStore is used instead, so the field is set on either path.
	 */
	final void initCache() {
		try {
			cache = new DiskCache("cache");
		} catch (IllegalStateException e) {
			cache = new DiskCache(new NullCacheStore());
		}
	}
	
	public WapcnDataManager getNetClient() {
		return netClient;
	}
	public DiskCache getCache() {
		return cache;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Version info is loaded first so the statics are set before the services start.
		loadPackageInfo(this);
    	initServices();
	}
	
}
