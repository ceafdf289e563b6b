package cn.velvolio.search.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.velvolio.search.model.AppData;
import cn.velvolio.search.model.UpdateResponse.UpdateResult;
import cn.velvolio.search.model.WebSiteData;
import cn.velvolio.search.model.WhoisIcpResponse;
import cn.velvolio.search.util.FileUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class WapcnDataManagerTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final WapcnDataManager manager = WapcnDataManager.getInstance();

	@BeforeClass
	public static void startStubs() throws Exception {
		Stubs.start();
	}

	@Test
	public void shippedDataLoadsFromAssetsAndFromTheInstalledCacheZip() throws Exception {
		// fresh storage: the lists are copied out of the assets first
		WebSiteData sites = manager.loadWebSites(ctx, "hotsites");
		assertFalse(sites.getSites().isEmpty());
		AppData apps = manager.loadAppData(ctx, "appstores");
		assertFalse(apps.getGroups().isEmpty());
		// the start-up path: cache.zip copied out and unpacked, then read as hot sites
		assertTrue(FileUtil.extractCache(ctx));
		assertTrue(FileUtil.installCache(true));
		WebSiteData hot = manager.loadHotSites(ctx, "hotsites");
		assertEquals(sites.getUpdateId(), hot.getUpdateId());
		assertFalse(hot.getSites().isEmpty());
	}

	@Test
	public void updateIfNewerInstallsOnlyANewerVersion() throws Exception {
		String shipped = manager.loadAppData(ctx, "appstores").getVersion();
		assertTrue(manager.updateIfNewer(ctx, "appstores", shipped));
		String fetched = manager.loadAppData(ctx, "appstores").getVersion();
		assertTrue(fetched.compareTo(shipped) > 0);
		assertFalse(manager.updateIfNewer(ctx, "appstores", fetched));
	}

	@Test
	public void lookupsFeedbackAndUpdateCheckAnswerFromTheServer() throws Exception {
		WhoisIcpResponse icp = manager.queryWhoisIcp(ctx, "velvolio.cn");
		assertEquals("0", icp.getCode());
		assertEquals("维络科技有限公司", icp.getResult().getValue1());
		assertEquals("no", manager.queryWhoisIcp(ctx, "nobody.cn").getResult().getValue8());
		assertEquals("yes", manager.queryWhoisKw(ctx, "维络").getResult().getValue8());
		assertEquals("示例有限公司", manager.queryWhoisWlk(ctx, "天气").getResult().getRegistrant());
		assertEquals("感谢您的反馈！", manager.submitFeedback(ctx, "good app", "").getResult().getMessage());
		UpdateResult update = manager.checkUpdate(ctx).getUpdateInfo();
		assertEquals("1001", update.getVersion());
		assertEquals("http://api.example/update/wapcn.apk", update.getDownloadUrl());
	}

	@Test
	public void withoutNetworkNothingIsAsked() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(manager.checkUpdate(ctx));
		assertFalse(manager.updateIfNewer(ctx, "appstores", "0"));
	}
}
