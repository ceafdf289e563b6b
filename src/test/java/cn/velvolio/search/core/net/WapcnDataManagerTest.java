/*
 * Exercises the shared data manager and the zip helpers under Robolectric. An app-data update is
 * installed only when the served version is newer, and a failed save does not prevent later
 * updates. Without an active network, checkUpdate gives null and updateIfNewer gives false. Hot
 * sites come from the shipped data when no cached file exists, and unzipping creates the parent
 * folders of entries that have no folder entry.
 */
package cn.velvolio.search.core.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
		// Before any update in this test, loadAppData reports the shipped version.
		String shipped = manager.loadAppData(ctx, "appstores").getVersion();
		// Passing the installed version as the current one makes the served data count as newer,
		// so it is installed and true is returned.
		assertTrue(manager.updateIfNewer(ctx, "appstores", shipped));
		String fetched = manager.loadAppData(ctx, "appstores").getVersion();
		// The versions are compared here as plain strings, with lexicographic compareTo.
		assertTrue(fetched.compareTo(shipped) > 0);
		// Asking again with the just-installed version gives false, because nothing newer is
		// served.
		assertFalse(manager.updateIfNewer(ctx, "appstores", fetched));
	}

	@Test
	public void updatesThatCannotBeSavedLeaveTheServerReachable() throws Exception {
		File cache = new File(WapcnApplication.getCacheDirPath());
		for (File f : cache.listFiles())
			assertTrue(f.delete());
		// The directory is emptied first because File.delete fails on a non-empty directory. Once
		// it is removed, a downloaded update has nowhere to be saved.
		assertTrue(cache.delete()); // nowhere to save a download
		assertFalse(manager.updateIfNewer(ctx, "appstores", "0"));
		// The failing call is repeated to show that a failure leaves no state that blocks the
		// server. Once the folder exists again, the same call succeeds.
		assertFalse(manager.updateIfNewer(ctx, "appstores", "0"));
		assertTrue(cache.mkdirs());
		assertTrue(manager.updateIfNewer(ctx, "appstores", "0"));
	}

	@Test
	public void withoutNetworkNothingIsAsked() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports that the device is offline.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(manager.checkUpdate(ctx));
		assertFalse(manager.updateIfNewer(ctx, "appstores", "0"));
	}

	@Test
	public void hotSitesComeFromTheShippedDataOnAFreshDevice() throws Exception {
		// This test's precondition: no cached websites.json exists, so the hot sites can only come
		// from the shipped data.
		assertFalse(new File(WapcnApplication.getCacheDirPath(), "websites.json").exists());
		assertTrue(manager.loadHotSites(ctx, "hotsites").getGroups().size() > 0);
	}

	@Test
	public void zipsWithoutFolderEntriesUnpackIntoTheirFolders() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// The archive has only the file entry and no "cache/" folder entry, so both unzip helpers
		// must create the folder themselves.
		zip.putNextEntry(new ZipEntry("cache/websites.json"));
		zip.write("{}".getBytes());
		zip.close();
		File update = new File(ctx.getCacheDir(), "update"), install = new File(ctx.getCacheDir(), "install");
		assertTrue(StreamUtils.unzip(new ByteArrayInputStream(bytes.toByteArray()), update.getPath()));
		assertTrue(StreamUtils.unzipOverwrite(new ByteArrayInputStream(bytes.toByteArray()), install.getPath(), false));
		assertTrue(new File(update, "cache/websites.json").isFile() && new File(install, "cache/websites.json").isFile());
	}
}
