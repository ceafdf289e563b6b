/*
 * Background service that downloads an update APK and shows its progress in a notification. Each
 * start reads the app name and URL from the intent, posts a notification with a custom progress
 * layout, and starts a DownloadTask thread. That task calls downloadFile, which streams the file,
 * moves the progress bar in ten-percent steps and rejects an archive whose package name or
 * signatures differ from the installed app. The outcome goes to UpdateHandler, which updates the
 * same notification and stops the service.
 */
package cn.velvolio.search.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.MainActivity;
import cn.velvolio.search.activity.WapcnApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 更新版本的后台服务
 */
public class UpdateService extends Service {
	static final String TAG = UpdateService.class.getSimpleName();

	// apk名
	String appName = null;
	String appTitle = null;
	String apkUrl = null;

	File downloadDir = null;
	File apkFile = null;

	NotificationManager notificationManager = null;
	Notification notification = null;
	Intent mainActivityIntent = null;
	PendingIntent contentPendingIntent = null;
	private RemoteViews notificationView;

	int notificationId = 0;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * service; the worker thread posts to it.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * 读取Intent
	 */
	private void readIntentExtras(Intent intent) {
		if (intent != null) {
			if (intent.hasExtra("appname")) {
				appName = intent.getExtras().getString("appname");
			}
			if (intent.hasExtra("apkurl")) {
				apkUrl = intent.getExtras().getString("apkurl");
			}
		} else {
			// stopSelf only requests a stop; the storage check below and the caller's notification
			// and download steps still run.
			stopSelf();
		}
		// downloadDir and apkFile stay null when external storage is not mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			downloadDir = new File(WapcnApplication.getRootDir());
			apkFile = new File(downloadDir.getAbsolutePath() + File.separator
					+ WapcnApplication.apkName);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 将下载的文件写入保存
	 */
	public long downloadFile(String url, String path) throws IOException {
		long totalReadBytes = 0;
		HttpURLConnection httpConnection = null;
		URL Url = new URL(url);

		httpConnection = (HttpURLConnection) Url.openConnection();

		httpConnection.setConnectTimeout(10 * 1000);
		httpConnection.setReadTimeout(10 * 1000);

		// When the length is unknown this is -1, which makes the ratio below negative, so only the
		// first 10% step is shown.
		int totalBytes = httpConnection.getContentLength();

		// Only a 404 is turned into an error here; the check runs before the output file is
		// opened.
		if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
			throw new IOException("fail!" + "404");

		InputStream inputStream = httpConnection.getInputStream();

		OutputStream outputStream = new FileOutputStream(path, false);

		try {
			byte buffer[] = new byte[1024];

			int readBytes = 0;
			int percent = 0;
			while ((readBytes = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, readBytes);
				totalReadBytes += readBytes;

				// The first read always shows 10%, and each later read adds at most one step.
				// Example: with 5000 bytes in total, 20% appears once 1000 bytes have been read,
				// because 1000*100/5000 = 20.
				if (percent == 0
						|| ((totalReadBytes * 100 / totalBytes) >= (percent + 10))) {
					percent += 10;
					notificationView.setTextViewText(R.id.notificationPercent,
							percent + "%");
					notificationView.setProgressBar(R.id.notificationProgress, 100,
							percent, false);
					notificationManager.notify(notificationId, notification);
				}
			}
		} finally {
			// Closed on a failed read or write too.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
			inputStream.close();
			outputStream.close();
		}

		// Runs after the streams are closed, so the package manager parses the complete file; a
		// rejected file is deleted before the exception propagates to DownloadTask.
		if (!hasSameSignature(path)) {
			new File(path).delete();
			throw new IOException("fail!" + "signature");
		}

		return totalReadBytes;
	}

	/**
	 * 校验下载的apk与当前应用的包名和签名是否一致
	 */
	private boolean hasSameSignature(String path) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(path,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Must run before downloadFile, which updates the notificationView, notification and
	 * notificationManager set here. Every call uses notificationId 0, so a new start replaces the
	 * same notification.
	 */
	public void showNotification() {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.logo, appName,
				System.currentTimeMillis());
		notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_item);
		notificationView.setTextViewText(R.id.notificationTitle,
				getString(R.string.downloading));
		notification.contentView = notificationView;
		mainActivityIntent = new Intent(UpdateService.this, MainActivity.class);
		contentPendingIntent = PendingIntent.getActivity(this, 0,
				mainActivityIntent, 0);
		notification.contentIntent = contentPendingIntent;
		notificationManager.notify(notificationId, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		readIntentExtras(intent);
		showNotification();
		// 开始下载
		new Thread(new DownloadTask(this)).start();

		// Not the super call: it would run onStart below and start a second download into the same
		// file. Not sticky, so a killed service is not restarted without its extras.
		return START_NOT_STICKY;
	}

	/**
	 * The same three steps as onStartCommand, which repeats them itself rather than calling this
	 * method.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		readIntentExtras(intent);
		showNotification();
		// 开始下载
		new Thread(new DownloadTask(this)).start();
	}
}
