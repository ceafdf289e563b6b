/*
 * Receives the download outcome from DownloadTask on the looper this handler was built on. It
 * rewrites the service's notification as completed or failed and then stops the service.
 */
package cn.velvolio.search.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.velvolio.search.R;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 下载成功
			// On success the notification's tap target changes to an ACTION_VIEW of the APK file
			// with the package-archive type, which opens the installer.
			Uri uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			service.contentPendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.notification.tickerText = service.getString(R.string.download_completed);
			service.notification.setLatestEventInfo(service, service.appName,
					service.getString(R.string.download_completed),
					service.contentPendingIntent);
			service.notificationManager.notify(service.notificationId,service.notification);
			service.stopSelf();
			break;
		case 1:// 下载失败
			service.notification.tickerText = service
					.getString(R.string.download_fail);
			// The failure branch keeps the pending intent from showNotification, which opens
			// MainActivity.
			service.notification.setLatestEventInfo(service, service.appName,  service.getString(R.string.download_fail), service.contentPendingIntent);
			service.notificationManager
					.notify(service.notificationId, service.notification);
			service.stopSelf();
			break;
		// Any other code stops the service without touching the notification.
		default:
			service.stopSelf();
		}
	}
}
