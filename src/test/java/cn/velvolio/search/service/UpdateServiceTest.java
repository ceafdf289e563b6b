package cn.velvolio.search.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.velvolio.search.activity.WapcnApplication;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	@Test
	public void aPackageThatFailsThePackageCheckIsDeletedAndTheFailureShown() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent start = new Intent(app, UpdateService.class).putExtra("appname", "搜索")
				.putExtra("apkurl", "http://api.example/update/wapcn.apk");
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		assertEquals("搜索", String.valueOf(shadowOf(nm).getNotification(0).tickerText)); // the progress notification
		Notification n = null;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
			n = shadowOf(nm).getNotification(0);
			if ("下载失败".equals(String.valueOf(n.tickerText)))
				break;
		}
		assertEquals("下载失败", String.valueOf(n.tickerText));
		assertEquals("搜索", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("下载失败", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertFalse(new File(WapcnApplication.getRootDir(), WapcnApplication.apkName).exists());
		assertTrue(shadowOf(service).isStoppedBySelf());
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowLog.getLogsForTag("UpdateService").size()); // one download, refused once
		assertEquals("fail!signature", ShadowLog.getLogsForTag("UpdateService").get(0).msg);
	}
}
