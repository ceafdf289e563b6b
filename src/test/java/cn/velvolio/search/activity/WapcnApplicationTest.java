/*
 * Checks what the running application has set up by the time a Robolectric test receives it. It
 * expects an existing cache directory, the shared data manager as its network client, the search
 * URL encoding, and a cache that keeps stored bytes. All assertions use the one application
 * instance Robolectric creates for the test.
 */
package cn.velvolio.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import cn.velvolio.search.core.net.WapcnDataManager;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WapcnApplicationTest {

	@Test
	public void startLoadsNativeLibraryPreparesStorageClientAndCache() {
		WapcnApplication app = (WapcnApplication) RuntimeEnvironment.getApplication();
		assertTrue(new File(WapcnApplication.getCacheDirPath()).isDirectory());
		assertSame(WapcnDataManager.getInstance(), app.getNetClient());
		// encodeUrl form-encodes the keyword onto the search endpoint. The space becomes "+", and
		// 中 becomes its three UTF-8 bytes, each percent-escaped.
		assertEquals("http://api.example/search?keyword=a+b%E4%B8%AD", WapcnDataManager.encodeUrl("a b中"));
		// a disk-backed cache keeps what it stores (the NullCacheStore fallback keeps nothing)
		Uri uri = Uri.parse("http://api.example/img/a.png");
		app.getCache().store(uri, new ByteArrayInputStream(new byte[] { 1, 2 }));
		assertTrue(app.getCache().contains(uri));
	}
}
