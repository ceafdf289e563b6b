/*
 * Tests the Home tab of the main screen and the screens it opens. Before each test, the shipped
 * data is extracted and installed with external storage mounted. The active network is saved then,
 * so a test can go offline and come back. open builds the main screen and waits until tiles appear
 * and the state that updating reads is false. The tests cover tile layout, pull-down update,
 * interrupted loads, search into the web view, catalog navigation, the empty-keyword toast and the
 * about screen.
 */
package cn.velvolio.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.AboutActivity;
import cn.velvolio.search.activity.MainActivity;
import cn.velvolio.search.activity.SearchActivity;
import cn.velvolio.search.activity.SiteCatalogActivity;
import cn.velvolio.search.activity.WapcnWebViewActivity;
import cn.velvolio.search.model.ResultList;
import cn.velvolio.search.model.WebSiteGroup;
import cn.velvolio.search.util.FileUtil;


import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * This is the string form of the tiles as rows: the first row holds two tiles and the second
	 * holds three.
	 */
	private static final String SHIPPED = "[[新闻, 视频], [购物, 游戏, 社交]]";
	private ActivityController<MainActivity> controller;
	private MainActivity host;
	private View tab;
	private ConnectivityManager cm;
	/**
	 * The network that was active at setup, kept so a test that cleared it can restore it.
	 */
	private NetworkInfo online;

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	// the shipped data installed as the app installs it
	@Before
	public void install() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		// Both steps must return true, or the test would start without the shipped data.
		assertTrue(FileUtil.extractCache(app) && FileUtil.installCache(true));
		cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		online = cm.getActiveNetworkInfo();
	}

	// the Home tab on the main screen, after its load and its update have ended
	private void open() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		host = controller.get();
		tab = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
		// Both conditions are needed, because tiles can appear from the stored data while the
		// update is still running and about to redraw them.
		await("home loaded", () -> tiles().size() > 0 && !updating());
	}

	private static boolean updating() {
		return HomeFragment.taskHolder.getTaskState(2);
	}

	private static void await(String what, BooleanSupplier done) {
		// Polls every 20 ms for up to 20 seconds, idling the main looper each time. The message
		// names what never happened.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; SystemClock.sleep(20)) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean())
				return;
		}
		throw new AssertionError(what);
	}

	// the tile labels, row by row
	private List<List<String>> tiles() {
		List<List<String>> rows = new ArrayList<>();
		ViewGroup category = (ViewGroup) tab.findViewById(R.id.tl_home_site_category);
		for (int r = 0; r < category.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) category.getChildAt(r);
			List<String> names = new ArrayList<>();
			for (int i = 0; i < row.getChildCount(); i++)
				names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_home_category_text)).getText().toString());
			rows.add(names);
		}
		return rows;
	}

	private View tile(int row, int i) {
		return ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.tl_home_site_category)).getChildAt(row)).getChildAt(i);
	}

	private void pull() {
		View scroll = tab.findViewById(R.id.sv_home);
		long t = SystemClock.uptimeMillis();
		// The gesture touches down at y=380, moves to 700 and then to 1300, and lifts there. That
		// is a 920-pixel downward drag on the scroll view.
		int[][] moves = { { MotionEvent.ACTION_DOWN, 380 }, { MotionEvent.ACTION_MOVE, 700 }, { MotionEvent.ACTION_MOVE, 1300 }, { MotionEvent.ACTION_UP, 1300 } };
		for (int[] m : moves)
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
	}

	/**
	 * The raw Class lets a single helper build any screen type. It returns the activity after
	 * setup.
	 */
	private static <T> T started(android.app.Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
	}

	private static String loaded(android.app.Activity web) {
		// getLastLoadedUrl returns the URL most recently passed to the web view's loadUrl.
		return shadowOf((WebView) web.findViewById(R.id.wv_wapcn)).getLastLoadedUrl();
	}

	@Test
	public void tilesShowTheStoredGroupsInRowsWithTheServedIcons() {
		// Being offline means open shows only the stored groups, and no update changes them.
		shadowOf(cm).setActiveNetworkInfo(null);
		open();
		assertEquals(SHIPPED, tiles().toString());
		// Icons for the first two tiles arrive asynchronously, so the test waits until both have a
		// drawable.
		await("icons", () -> ((ImageView) tile(0, 0).findViewById(R.id.iv_home_category_icon)).getDrawable() != null
				&& ((ImageView) tile(0, 1).findViewById(R.id.iv_home_category_icon)).getDrawable() != null);
		assertEquals(View.GONE, tab.findViewById(R.id.Stubview).getVisibility());
	}

	@Test
	public void pullDownRedrawsFromTheNewerDataAlsoAfterTheTabWasLeftMidUpdate() {
		shadowOf(cm).setActiveNetworkInfo(null);
		open();
		// The network comes back only after open, so the first load ran offline and the pull can
		// start the update.
		shadowOf(cm).setActiveNetworkInfo(online);
		pull();
		assertTrue(updating());
		// Pausing mid-update must end the running update, and the test waits until updating turns
		// false.
		controller.pause();
		await("cancelled update ended", () -> !updating());
		controller.resume();
		// After resume, a second pull must start the update again and redraw the tiles with the
		// extra third row.
		pull();
		await("newer tiles", () -> !updating() && tiles().size() == 3);
		assertEquals("[[新闻, 视频], [购物, 游戏, 社交], [阅读]]", tiles().toString());
	}

	@Test
	public void searchBoxKeywordReachesTheWebViewOnTheNativeSearchUrl() {
		open();
		tab.findViewById(R.id.search_aTv).performClick();
		Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		((TextView) search.findViewById(R.id.search_search_aTv)).setText("天 气");
		search.findViewById(R.id.search_btn).performClick();
		// "天 气" is form-encoded: each character's UTF-8 bytes are percent-escaped and the space
		// becomes "+".
		assertEquals("http://api.example/search?keyword=%E5%A4%A9+%E6%B0%94", loaded(started(search, WapcnWebViewActivity.class)));
	}

	@Test
	public void loadLeftBeforeItEndedStartsAgainOnReturn() {
		List<Runnable> queued = new ArrayList<>();
		// Tasks are queued instead of executed so that the pause happens before the load has run.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();
		ShadowLooper.idleMainLooper();
		controller.resume();
		// Running over a copy avoids modifying the list while iterating it if a task queues
		// another one.
		new ArrayList<>(queued).forEach(Runnable::run);
		tab = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
		await("tiles", () -> tiles().size() > 0);
		assertEquals(SHIPPED, tiles().toString());
	}

	@Test
	public void aFirstGroupAtLevelZeroOpensItsOwnRow() {
		shadowOf(cm).setActiveNetworkInfo(null);
		open();
		ResultList groups = new ResultList();
		for (String name : new String[] { "零", "一" }) {
			WebSiteGroup group = new WebSiteGroup();
			group.setName(name);
			group.setBgColor("red");
			group.setLevel(name.equals("零") ? 0 : 1);
			groups.add(group);
		}
		// showCategories is called directly with the Home fragment. The level-0 group gets a row
		// of its own, and the next group starts a new row.
		HomeFragment.showCategories((HomeFragment) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0"), groups);
		assertEquals("[[零], [一]]", tiles().toString());
	}

	@Test
	public void emptyKeywordShowsTheToast() {
		open();
		// Pressing search with an empty box shows the toast and starts no activity.
		tab.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void titleBarSearchLoadsANewKeyword() {
		WapcnWebViewActivity web = Robolectric.buildActivity(WapcnWebViewActivity.class,
				new Intent().putExtra("WLK", "天气")).setup().get();
		// The title menu button reveals the hidden search bar in the web view's title.
		web.findViewById(R.id.btn_titleMenu).performClick();
		assertEquals(View.VISIBLE, web.findViewById(R.id.ll_title_searchbar).getVisibility());
		((TextView) web.findViewById(R.id.search_aTv)).setText("velvolio");
		web.findViewById(R.id.search_btn).performClick();
		assertEquals("http://api.example/search?keyword=velvolio", loaded(web));
		// The title follows the new keyword as well as the loaded URL.
		assertEquals("velvolio", ((TextView) web.findViewById(R.id.titleText)).getText().toString());
	}

	@Test
	public void tileOpensItsCatalogWhoseSitesOpenTheirOwnUrl() {
		open();
		tile(0, 0).performClick();
		SiteCatalogActivity catalog = started(host, SiteCatalogActivity.class);
		assertEquals("新闻", ((TextView) catalog.findViewById(R.id.titleText)).getText().toString());
		ViewGroup list = catalog.findViewById(R.id.ll_site_catalog);
		// The catalog for the first tile lists two sites, and tapping the second one opens its own
		// URL.
		assertEquals(2, list.getChildCount());
		assertEquals("新闻二", ((TextView) list.getChildAt(1).findViewById(R.id.tv_site_catalog_name)).getText().toString());
		list.getChildAt(1).performClick();
		assertEquals("http://www.example.com/news2", loaded(started(catalog, WapcnWebViewActivity.class)));
	}

	@Test
	public void logoOpensAboutWithTheVersion() throws Exception {
		open();
		tab.findViewById(R.id.iv_title_logo).performClick();
		AboutActivity about = started(host, AboutActivity.class);
		// The expected version is read from the package manager, so it does not have to be written
		// into the test.
		String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		assertNotNull(version);
		assertEquals(version, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
	}
}
