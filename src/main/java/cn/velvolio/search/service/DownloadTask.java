/*
 * Runs one APK download on a worker thread: it creates the target folder and file if they are
 * missing, calls UpdateService.downloadFile, and sends the service's handler what 0 when bytes
 * arrived, or 1 on an exception or an empty download.
 */
package cn.velvolio.search.service;

import android.os.Message;
import android.util.Log;

class DownloadTask implements Runnable {
	final UpdateService service;

	Message message;

	DownloadTask(UpdateService service) {
		this.service = service;
		message = service.handler.obtainMessage();
	}

	@Override
	public void run() {

		try {
			if (!service.downloadDir.exists()) {
				service.downloadDir.mkdirs();
			}

			if (!service.apkFile.exists()) {
				service.apkFile.createNewFile();
			}

			long downloadSize = service.downloadFile(service.apkUrl,
					service.apkFile.getAbsolutePath());

			// 下载成功; an empty download is reported as a failure.
			message.what = downloadSize > 0 ? 0 : 1;
			service.handler.sendMessage(message);
		} catch (Exception e) {
			Log.e(UpdateService.TAG, e.getMessage() + "");
			// Any exception from downloadFile ends here as a failure, including a 404 or a
			// rejected signature.
			message.what = 1;
			service.handler.sendMessage(message);
		}
	}
}
