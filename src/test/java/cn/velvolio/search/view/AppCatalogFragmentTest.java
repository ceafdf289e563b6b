/*
 * Drives the App tab of the main screen and the screens it opens. AsyncTask work is queued in
 * tasks rather than run, so each test decides when the catalog's load and refresh happen. The
 * first runTasks shows the shipped data, and the second shows the refreshed data. Images arrive
 * asynchronously and are identified through await by the colour of their centre pixel. The other
 * tests cover pull-to-refresh, leaving the tab mid-load, recreation, observer cleanup on the
 * shared disk cache, download intents and missing images.
 */
package cn.velvolio.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.AppDetailActivity;
import cn.velvolio.search.activity.AppListActivity;
import cn.velvolio.search.activity.MainActivity;
import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.util.DiskCache;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class AppCatalogFragmentTest {
	// colours of the stand-in's group.png, app.png, shot.png and of the app's app_default
	static final int GROUP = 0xFF3366CC, APP = 0xFF33AA55, SHOT = 0xFF888888, DEFAULT = 0xFFBDBDBD;

	// the catalog's load and refresh tasks wait here until the test runs them
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	/**
	 * Controller of the main activity built by openCatalog. Tests pause and resume it to leave the
	 * tab while a task is pending.
	 */
	private ActivityController<MainActivity> host;
	private View tab;

	@BeforeClass
	public static void startStubs() throws Exception {
		Stubs.start();
	}

	@Before
	public void queueTasks() {
		// Runs before each test: every AsyncTask executed through the paused shadow is added to
		// the list instead of running, so nothing runs until runTasks.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	private void runTasks() {
		// The loop re-checks the list, so tasks queued while others run are run too. Idling the
		// main looper afterwards delivers the results that were posted back to the main thread.
		while (!tasks.isEmpty())
			tasks.remove(0).run();
		ShadowLooper.idleMainLooper();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		// Polls every 20 ms for up to 20 seconds. Idling the main looper each time lets image
		// loads finish and reach their views.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return;
		}
		throw new AssertionError("not reached");
	}

	// the App tab on the main screen as the app first shows it: the shipped data, then the refresh
	private ListView openCatalog(List<String> shipped) {
		host = Robolectric.buildActivity(MainActivity.class).setup();
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". Position 2
		// is the App tab, and its view is kept for the row lookups.
		tab = host.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
		// The first batch is the initial load, so the rows read after it are the shipped data.
		runTasks();
		ListView lv = (ListView) tab.findViewById(R.id.lv_app_catalog);
		assertEquals(View.GONE, tab.findViewById(R.id.Stubview).getVisibility());
		shipped.addAll(rows(lv));
		// The second batch is the refresh, which may add rows to the same list.
		runTasks();
		return lv;
	}

	/**
	 * Each entry reads "name/description". Children without a name view, such as a list header,
	 * are skipped.
	 */
	private static List<String> rows(ListView lv) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView name = (TextView) lv.getChildAt(i).findViewById(R.id.tv_appListItemName);
			if (name != null)
				rows.add(name.getText() + "/" + ((TextView) lv.getChildAt(i).findViewById(R.id.tv_appListItemDesc)).getText());
		}
		return rows;
	}

	private static View row(ListView lv, String name) {
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView t = (TextView) lv.getChildAt(i).findViewById(R.id.tv_appListItemName);
			if (t != null && name.equals(t.getText().toString()))
				return lv.getChildAt(i);
		}
		throw new AssertionError("no row " + name);
	}

	// the centre of the picture an image view shows
	private static int pixel(View image) {
		Bitmap b = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
		// Each image source has its own colour, so the centre pixel tells which picture the view
		// is showing.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private static int icon(ListView lv, String name) {
		return pixel(row(lv, name).findViewById(R.id.iv_appListImage));
	}

	/**
	 * Clicks the named row with its adapter position and id, and checks that the next started
	 * activity is the expected screen. It then builds that screen from the intent and returns the
	 * controller, so callers can recreate or destroy it.
	 */
	private static <T extends Activity> ActivityController<T> open(Activity from, ListView lv, String name, Class<T> screen) {
		View row = row(lv, name);
		int position = lv.getPositionForView(row);
		lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static <T extends Activity> T tap(Activity from, ListView lv, String name, Class<T> screen) {
		return open(from, lv, name, screen).get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void pullDown(ListView lv) {
		// The gesture touches down at y=10, moves slightly, drags to y=2000 and lifts there. After
		// this drag the header's spinner shows, as spinning checks.
		int[][] moves = { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 20 }, { MotionEvent.ACTION_MOVE, 2000 }, { MotionEvent.ACTION_UP, 2000 } };
		for (int[] m : moves)
			lv.onTouchEvent(MotionEvent.obtain(0, 0, m[0], 10, m[1], 0));
	}

	private static boolean spinning(ListView lv) {
		// The progress bar sits in the list's header, which is why it is found through the list
		// itself.
		return lv.findViewById(R.id.head_progressBar).getVisibility() == View.VISIBLE;
	}

	@Test
	public void listsShippedGroupsWithTheServedIconsThenTheNewerData() throws Exception {
		List<String> shipped = new ArrayList<String>();
		ListView lv = openCatalog(shipped);
		// Before the refresh only the two shipped groups are listed. The refresh then appends a
		// third group at the end.
		assertEquals(Arrays.asList("社交/聊天与分享", "工具/常用工具"), shipped);
		assertEquals(Arrays.asList("社交/聊天与分享", "工具/常用工具", "新品/最新上架"), rows(lv));
		// Both the shipped and the newly added groups end up showing the served group image.
		await(() -> icon(lv, "社交") == GROUP && icon(lv, "新品") == GROUP);
	}

	@Test
	public void pullDownWithoutNewerDataChangesNothingAlsoAfterTheTabWasLeftMidRefresh() throws Exception {
		ListView lv = openCatalog(new ArrayList<String>());
		List<String> before = rows(lv);
		pullDown(lv);
		// The refresh task is only queued and not yet run, so the spinner stays visible.
		assertTrue(spinning(lv));
		runTasks();
		// This pull finds no newer data, so the rows stay as they were and the spinner hides.
		assertEquals(before, rows(lv));
		assertFalse(spinning(lv));

		pullDown(lv);
		// Pausing while the refresh is queued means runTasks completes it while the tab is paused.
		host.pause();
		runTasks();
		host.resume();
		pullDown(lv);
		// After resume, the new pull queues exactly one task. The refresh that ended while paused
		// does not block a new one, and no extra task is added.
		assertEquals(1, tasks.size());
		runTasks();
		assertEquals(before, rows(lv));
		assertFalse(spinning(lv));
	}

	@Test
	public void groupOpensItsAppList() throws Exception {
		ListView lv = openCatalog(new ArrayList<String>());
		AppListActivity list = tap(host.get(), lv, "社交", AppListActivity.class);
		// The app list screen takes its title from the tapped group's name.
		assertEquals("社交", text(list, R.id.titleText));
		ListView apps = (ListView) list.findViewById(R.id.lv_app_catalog);
		assertEquals(Arrays.asList("聊天/和朋友聊天", "相册/分享照片"), rows(apps));
		await(() -> icon(apps, "聊天") == APP);
	}

	@Test
	public void loadLeftBeforeItEndedStartsAgainOnReturn() {
		host = Robolectric.buildActivity(MainActivity.class).setup();
		// The load is left while still queued and then runs while paused. After resume the load
		// starts again, and the second runTasks runs it so the rows appear.
		host.pause();
		runTasks();
		host.resume();
		runTasks();
		tab = host.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
		assertEquals(View.GONE, tab.findViewById(R.id.Stubview).getVisibility());
		// Only the two shipped groups show, the same rows openCatalog sees after its first batch.
		assertEquals(Arrays.asList("社交/聊天与分享", "工具/常用工具"), rows((ListView) tab.findViewById(R.id.lv_app_catalog)));
	}

	@Test
	public void rotatedListKeepsItsAppsAndClosedScreensLeaveTheSharedCache() throws Exception {
		ListView lv = openCatalog(new ArrayList<String>());
		DiskCache cache = ((WapcnApplication) host.get().getApplication()).getCache();
		// This baseline is the number of observers the shared cache already has with just the main
		// screen open.
		int observers = cache.countObservers();
		ActivityController<AppListActivity> list = open(host.get(), lv, "社交", AppListActivity.class);
		// recreate rebuilds the activity as a configuration change does. The rebuilt list must
		// keep its title and its apps.
		list.recreate();
		ListView apps = (ListView) list.get().findViewById(R.id.lv_app_catalog);
		assertEquals("社交", text(list.get(), R.id.titleText));
		assertEquals(Arrays.asList("聊天/和朋友聊天", "相册/分享照片"), rows(apps));
		ActivityController<AppDetailActivity> detail = open(list.get(), apps, "聊天", AppDetailActivity.class);
		// Opening the detail screen registers more observers on the application's shared cache.
		assertTrue(cache.countObservers() > observers);
		detail.pause().stop().destroy();
		list.pause().stop().destroy();
		// Destroying both screens must remove every observer they added, so the shared cache no
		// longer notifies screens that are gone.
		assertEquals(observers, cache.countObservers());
	}

	@Test
	public void appOpensItsDetailWithTextsMainPictureAndScreenshots() throws Exception {
		ListView lv = openCatalog(new ArrayList<String>());
		AppListActivity list = tap(host.get(), lv, "社交", AppListActivity.class);
		AppDetailActivity detail = tap(list, (ListView) list.findViewById(R.id.lv_app_catalog), "聊天", AppDetailActivity.class);
		assertEquals("应用详情", text(detail, R.id.titleText));
		assertEquals("聊天", text(detail, R.id.tv_appName));
		assertEquals("和朋友聊天", text(detail, R.id.tv_appDesc));
		assertEquals("一款简单的聊天应用。", text(detail, R.id.tv_appDetail));
		MyGallery gallery = (MyGallery) detail.findViewById(R.id.gallery);
		// The main picture must show the app colour, and the gallery must hold exactly two
		// screenshots, both in the screenshot colour.
		await(() -> pixel(detail.findViewById(R.id.iv_appImage)) == APP
				&& gallery.getChildCount() == 2 && pixel(gallery.getChildAt(0)) == SHOT && pixel(gallery.getChildAt(1)) == SHOT);
	}

	@Test
	public void downloadStartsAViewOfTheAppsUrl() throws Exception {
		ListView lv = openCatalog(new ArrayList<String>());
		AppListActivity list = tap(host.get(), lv, "工具", AppListActivity.class);
		AppDetailActivity detail = tap(list, (ListView) list.findViewById(R.id.lv_app_catalog), "手电筒", AppDetailActivity.class);
		detail.findViewById(R.id.btn_download).performClick();
		Intent view = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download button starts an ACTION_VIEW intent whose data is the app's APK URL.
		assertEquals("http://api.example/apk/torch.apk", view.getDataString());
	}

	@Test
	public void appWhosePictureTheServerLacksKeepsTheDefaultImage() throws Exception {
		ListView lv = openCatalog(new ArrayList<String>());
		// decoded as a device decodes: a body that is no picture gives none (the Home tab's
		// stream decoding, done above, fails under Robolectric with this set)
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		AppListActivity list = tap(host.get(), lv, "新品", AppListActivity.class);
		ListView apps = (ListView) list.findViewById(R.id.lv_app_catalog);
		DiskCache cache = ((WapcnApplication) list.getApplication()).getCache();
		// This waits until the cache no longer has the missing image queued, meaning its fetch has
		// ended. The looper is then idled so any result gets bound.
		await(() -> !cache.isQueued(Uri.parse("http://api.example/img/none.png")));
		ShadowLooper.idleMainLooper();
		// Since no picture was decoded, the row keeps the default image, and so does the detail
		// screen opened from it.
		assertEquals(DEFAULT, icon(apps, "新应用"));
		AppDetailActivity detail = tap(list, apps, "新应用", AppDetailActivity.class);
		ShadowLooper.idleMainLooper();
		assertEquals(DEFAULT, pixel(detail.findViewById(R.id.iv_appImage)));
	}
}
