package cn.velvolio.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.AboutActivity;
import cn.velvolio.search.activity.CaptureActivity;
import cn.velvolio.search.activity.FeedbackActivity;
import cn.velvolio.search.activity.MainActivity;
import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.service.UpdateService;


import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	private static final File KEPT = new File("target/stub-feedback.txt");
	private MainActivity host;
	private View tab;

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	@Before
	public void open() {
		host = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3").getView();
	}

	private static void await(String what, Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return;
		}
		throw new AssertionError(what);
	}

	private Intent click(int row) {
		host.findViewById(row).performClick();
		return shadowOf(host).getNextStartedActivity();
	}

	private FeedbackActivity feedback(String content, String email) {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, click(R.id.tr_more_feedback)).setup().get();
		((TextView) a.findViewById(R.id.et_feedback_content)).setText(content);
		((TextView) a.findViewById(R.id.et_feedback_email)).setText(email);
		a.findViewById(R.id.btn_feedback_submit).performClick();
		return a;
	}

	private View stub() {
		return tab.findViewById(R.id.Stubview);
	}

	@Test
	public void scanOpensTheCaptureScreen() {
		assertEquals(CaptureActivity.class.getName(), click(R.id.tr_more_barcode).getComponent().getClassName());
	}

	@Test
	public void feedbackReachesTheServerAndTheScreenClosesWithItsMessage() throws Exception {
		FeedbackActivity a = feedback("good app 好用", "me@velvolio.cn");
		await("screen closed", a::isFinishing);
		assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		List<String> kept = Files.readAllLines(KEPT.toPath());
		assertEquals("me@velvolio.cn\tgood app 好用", kept.get(kept.size() - 1));
	}

	@Test
	public void emptyTextAndBadEmailShowTheirToastsAndSendNothing() throws Exception {
		long before = KEPT.length();
		FeedbackActivity a = feedback("  ", "");
		assertFalse(a.findViewById(R.id.btn_feedback_submit).isSelected());
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		a = feedback("good app", "not-an-email");
		assertTrue(a.findViewById(R.id.btn_feedback_submit).isSelected());
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(a.isFinishing());
		assertEquals(before, KEPT.length());
	}

	@Test
	public void phoneButtonOpensTheDialerWithTheNumber() {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, click(R.id.tr_more_feedback)).setup().get();
		a.findViewById(R.id.btn_titleMenu).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());
	}

	@Test
	public void shareOpensAChooserWithTheShareText() {
		Intent chooser = click(R.id.tr_more_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(host.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsTheVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(R.id.tr_more_about)).setup().get();
		assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
	}

	@Test
	public void newerVersionOffersTheUpdateWhosePackageFailsThePackageCheck() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host.findViewById(R.id.tr_more_update).performClick();
		assertEquals(View.VISIBLE, stub().getVisibility());
		await("check answered", () -> stub().getVisibility() == View.GONE);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("发现新版本，是否下载更新？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent start = shadowOf(host).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		assertEquals("http://api.example/update/wapcn.apk", start.getStringExtra("apkurl"));

		// the stand-in serves the unsigned resource package: the package check refuses it
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		NotificationManager nm = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("搜索", String.valueOf(shadowOf(nm).getNotification(0).tickerText)); // progress
		await("failure shown", () -> "下载失败".equals(String.valueOf(shadowOf(nm).getNotification(0).tickerText)));
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("搜索", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertEquals("下载失败", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertFalse(new File(WapcnApplication.getRootDir(), WapcnApplication.apkName).exists());
		assertTrue(shadowOf(service).isStoppedBySelf());
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UpdateService");
		assertEquals(1, logs.size()); // one download, refused once
		assertEquals("fail!signature", logs.get(0).msg);
	}

	@Test
	public void withNoNewerVersionItSaysTheAppIsNewest() throws Exception {
		WapcnApplication.versionCode = 1001; // the installed build is the one the stand-in offers
		host.findViewById(R.id.tr_more_update).performClick();
		await("check answered", () -> stub().getVisibility() == View.GONE);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void leavingBeforeTheUpdateCheckAnswersShowsNothing() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.tr_more_update).performClick();
		main.pause().stop().destroy();
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
