package cn.velvolio.search.core.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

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
	public void updateIfNewerInstallsOnlyANewerVersion() throws Exception {
		String shipped = manager.loadAppData(ctx, "appstores").getVersion();
		assertTrue(manager.updateIfNewer(ctx, "appstores", shipped));
		String fetched = manager.loadAppData(ctx, "appstores").getVersion();
		assertTrue(fetched.compareTo(shipped) > 0);
		assertFalse(manager.updateIfNewer(ctx, "appstores", fetched));
	}

	@Test
	public void withoutNetworkNothingIsAsked() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(manager.checkUpdate(ctx));
		assertFalse(manager.updateIfNewer(ctx, "appstores", "0"));
	}
}
