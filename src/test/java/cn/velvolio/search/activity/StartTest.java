/*
 * Tests the start path and the main screen against the stub server, with external storage mounted
 * before each test. The first test follows the splash through data install, the update offer and
 * the guide pages to the main screen. It then runs the splash again to see the second-run path.
 * The second test installs cached data directly and checks tab highlighting against taps and
 * swipes, the first entry of several pages, and the double back press that leaves.
 */
package cn.velvolio.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.util.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	@Before
	public void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	// lets background work and delayed steps run until done says so
	private static void await(String what, BooleanSupplier done) throws InterruptedException {
		// Idles the main looper in 100 ms steps with 20 ms sleeps between checks, so both posted
		// delays and background threads move on. Fails with the given message after 20 s.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (done.getAsBoolean())
				return;
		}
		throw new AssertionError(what);
	}

	// the screen the splash goes on to, or null while its update offer is showing
	private static Intent next(Activity splash) throws InterruptedException {
		// Uses a one-slot array because the lambda cannot assign a local. The poll stops either on
		// a started activity, which it keeps, or on a showing dialog, which leaves null.
		Intent[] next = new Intent[1];
		await("splash went nowhere", () -> {
			Dialog offer = ShadowDialog.getLatestDialog();
			return (next[0] = shadowOf(splash).getNextStartedActivity()) != null || offer != null && offer.isShowing();
		});
		return next[0];
	}

	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
	}

	@Test
	public void splashInstallsDataOffersUpdateThenGuideOnFirstRunAndMainAfter() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals("v1.0.0", ((TextView) splash.findViewById(R.id.tv_splash_ver_name)).getText().toString());
		// On first run the splash stops at the update offer rather than moving on.
		assertNull(next(splash));
		// Before offering, the splash has written websites.json to the cache dir and stored
		// version code 1000.
		assertTrue(new File(WapcnApplication.getCacheDirPath(), "websites.json").exists());
		assertEquals(1000, splash.preferences.getInt("VERSION_CODE", 0));
		assertEquals(splash.getString(R.string.found_new_version), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		// Cancel declines the update, so the splash goes on to the guide and starts no service.
		answer(DialogInterface.BUTTON_NEGATIVE);
		Intent guide = next(splash);
		assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedService());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
		ViewPager pages = (ViewPager) welcome.findViewById(R.id.guidePages);
		// For pages 1 to 3, only the dot at the current page uses the focused drawable and the
		// other three use the plain one.
		for (int page = 1; page < 4; page++) {
			pages.setCurrentItem(page);
			for (int dot = 0; dot < 4; dot++)
				assertEquals(dot == page ? R.drawable.page_indicator_focused : R.drawable.page_indicator,
						shadowOf(welcome.indicators[dot].getBackground()).getCreatedFromResId());
		}
		// The guide's last button opens the main screen and finishes the guide.
		welcome.findViewById(R.id.btn_clickgo).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		// the next run goes straight to the main screen; OK on the offer also starts the update
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The offer shows again on a second run, so next returns null until it is answered.
		assertNull(next(again));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
		// The update service gets the apk address in its apkurl extra.
		assertEquals("http://api.example/update/wapcn.apk", shadowOf(again).getNextStartedService().getStringExtra("apkurl"));
	}

	// the tab whose bottom strip shows, checked against the white label only it has
	private static int highlighted(MainActivity main) {
		// Fails if more than one tab shows its bottom strip, if the shown one's label is not
		// white, or if it is not the pager's page. No shown strip gives -1, which then fails
		// against the pager.
		TabWidget tabs = main.tabHost.getTabWidget();
		int shown = -1;
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getChildTabViewAt(i).findViewById(R.id.iv_main_tab_item_btm).getVisibility() == View.VISIBLE) {
				assertEquals(-1, shown);
				assertEquals(main.getResources().getColor(R.color.white),
						((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_main_tab_item_text)).getCurrentTextColor());
				shown = i;
			}
		assertEquals(main.pager.getCurrentItem(), shown);
		return shown;
	}

	private static String opened(Activity from) {
		// getShortClassName gives the name relative to the package, hence the leading dot in the
		// expected names.
		return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void mainTabsShowTheirPagesFollowTapsAndSwipesOpenTheirFirstRowAndCloseOnSecondBack() throws Exception {
		// Extracts and installs the bundled cache data directly, without the splash, so the main
		// screen's tabs have content.
		FileUtil.extractCache(RuntimeEnvironment.getApplication());
		FileUtil.installCache(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup tiles = (ViewGroup) main.findViewById(R.id.tl_home_site_category);
		ListView groups = (ListView) main.findViewById(R.id.lv_app_catalog);
		// Waits until the home tiles exist and the catalog list holds rows beyond its header
		// views.
		await("tabs without data", () -> tiles.getChildCount() > 0 && groups.getCount() > groups.getHeaderViewsCount());
		assertEquals(4, main.tabHost.getTabWidget().getTabCount());
		assertEquals(0, highlighted(main));

		// A tap on the third tab's view moves both the highlight and the pager to index 2.
		main.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
		assertEquals(2, highlighted(main));
		// A fake drag of 70% of the pager's width moves back one page, to index 1. Idling a second
		// lets the page settle.
		main.pager.beginFakeDrag();
		main.pager.fakeDragBy(main.pager.getWidth() * 0.7f);
		main.pager.endFakeDrag();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, highlighted(main));

		((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(".activity.SiteCatalogActivity", opened(main));
		main.findViewById(R.id.ll_site_domain).performClick();
		assertEquals(".activity.SiteSearchCommonActivity", opened(main));
		// The first real row sits after the header views, so its position is offset by their
		// count.
		int first = groups.getHeaderViewsCount();
		groups.performItemClick(groups.getChildAt(first), first, groups.getItemIdAtPosition(first));
		assertEquals(".activity.AppListActivity", opened(main));
		main.findViewById(R.id.tr_more_barcode).performClick();
		assertEquals(".activity.CaptureActivity", opened(main));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only toasts the exit tip and leaves no thread named doTask running.
		// The second press finishes the screen.
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.msg_exit_tip), ShadowToast.getTextOfLatestToast());
		assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "doTask".equals(t.getName())));
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}
}
