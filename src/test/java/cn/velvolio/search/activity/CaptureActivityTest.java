/*
 * Drives the QR scanner screen under Robolectric. Each test opens CaptureActivity and hands it a
 * surface so the camera opens. It then feeds a synthetic NV21 preview frame holding a QR code and
 * pumps the main looper until the decoder's result shows up as a started activity or a toast. The
 * opened list keeps every controller so close() can take each one through pause, stop and destroy.
 * The tests cover the URL result screen and its lookup buttons, plain text, bulk mode (which
 * toasts and stays), and the sound and vibrate toggles kept across openings.
 */
package cn.velvolio.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.velvolio.search.R;
import cn.velvolio.search.core.qrcode.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	private final List<ActivityController<CaptureActivity>> opened = new ArrayList<>();

	@After
	public void close() {
		for (ActivityController<CaptureActivity> c : opened)
			c.pause().stop().destroy();
	}

	// opens the scanner; the surface arrives as the SurfaceView would hand it over
	private CaptureActivity open() {
		ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class).setup();
		opened.add(c);
		CaptureActivity a = c.get();
		// Checks that the camera is still closed before the surface arrives, so the open that scan
		// later sees must come from surfaceCreated.
		assertFalse(a.getCameraManager().isOpen());
		a.surfaceCreated(((SurfaceView) a.findViewById(R.id.preview_view)).getHolder());
		return a;
	}

	// the camera's next preview frame (NV21): a QR of text in the middle of the framing rect
	private static void frame(CaptureActivity a, String text) throws Exception {
		// CameraManager holds its Camera in a private field, which is read by reflection so the
		// shadow camera can be driven directly.
		Field f = CameraManager.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(a.getCameraManager());
		// A frame is only fed once the opening has started the preview.
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		Rect r = a.getCameraManager().getFramingRectInPreview();
		int side = Math.min(r.width(), r.height());
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// NV21 is a full-size Y plane followed by interleaved V/U at quarter size, so
		// width*height*3/2 bytes: 640x480 gives 460800. Chroma 128 is neutral and luma 255 is
		// white, so the frame starts plain white.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		Arrays.fill(nv21, 0, size.width * size.height, (byte) 255);
		// Each dark QR module becomes luma 0 in the Y plane, centred in the framing rect by adding
		// half the slack (height - side) to r.top and likewise for columns. A 300x200 rect gives
		// side 200 and shifts columns by 50.
		for (int y = 0; y < side; y++)
			for (int x = 0; x < side; x++)
				if (qr.get(x, y))
					nv21[(r.top + (r.height() - side) / 2 + y) * size.width + r.left + (r.width() - side) / 2 + x] = 0;
		// Hands the buffer over as the camera's next preview frame, which the scanner then decodes
		// off the main thread.
		shadowOf(camera).invokePreviewCallback(nv21);
	}

	// runs the main looper until done answers non-null (the decoder works on its own thread)
	private static <T> T await(Callable<T> done) throws Exception {
		// Polls every 10 ms for up to 20 s, idling the main looper each time so results posted
		// back from the decoder thread get handled.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = done.call();
			if (t != null)
				return t;
		}
		throw new AssertionError("no scan result");
	}

	// scans a QR of text and opens the result screen that the scanner started
	private CaptureInfoActivity scan(String text) throws Exception {
		CaptureActivity a = open();
		assertTrue(a.getCameraManager().isOpen());
		frame(a, text);
		// Outside bulk mode, a scan leaves the scanner by starting CaptureInfoActivity. That same
		// intent is used to build the result screen.
		Intent info = await(() -> shadowOf(a).getNextStartedActivity());
		assertEquals(CaptureInfoActivity.class.getName(), info.getComponent().getClassName());
		return Robolectric.buildActivity(CaptureInfoActivity.class, info).setup().get();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void urlQrShowsDomainWhoseButtonsOpenLookups() throws Exception {
		// A URL code shows the full text and the registrable domain without the www label. Each of
		// the three buttons starts its lookup screen with that domain under the screen's own extra
		// key.
		CaptureInfoActivity info = scan("http://www.velvolio.com/news");
		assertEquals("http://www.velvolio.com/news", text(info, R.id.tv_capture_content));
		assertEquals("velvolio.com", text(info, R.id.tv_capture_content_urlinfo));
		assertEquals(View.VISIBLE, info.findViewById(R.id.ll_barcode_dn_info).getVisibility());
		Object[][] buttons = { { R.id.btn_barcode_domain, WhoisResultActivity.class, "WHOIS_DOMAIN" },
				{ R.id.btn_barcode_icp, IcpResultActivity.class, "ICP" }, { R.id.btn_barcode_seal, SealResultActivity.class, "SEAL" } };
		for (Object[] b : buttons) {
			info.findViewById((Integer) b[0]).performClick();
			Intent lookup = shadowOf(info).getNextStartedActivity();
			assertEquals(((Class<?>) b[1]).getName(), lookup.getComponent().getClassName());
			assertEquals("velvolio.com", lookup.getStringExtra((String) b[2]));
		}
	}

	@Test
	public void plainTextQrShowsNoDomain() throws Exception {
		CaptureInfoActivity info = scan("hello world");
		assertEquals("hello world", text(info, R.id.tv_capture_content));
		// Text with no host hides the whole domain block.
		assertEquals(View.GONE, info.findViewById(R.id.ll_barcode_dn_info).getVisibility());
	}

	@Test
	public void bulkModeToastsAndScansOn() throws Exception {
		// Bulk mode is read from the default shared preferences, so it must be written before the
		// screen opens.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("preferences_bulk_mode", true).commit();
		CaptureActivity a = open();
		frame(a, "first");
		// In bulk mode the scan toasts the scanned text instead of starting a screen.
		assertEquals("批量模式：已扫描 (first)", await(ShadowToast::getTextOfLatestToast));
		// Moves the main looper's clock on by a second so delayed steps queued after the first
		// scan run before the second frame.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		frame(a, "second");
		await(() -> ShadowToast.showedToast("批量模式：已扫描 (second)") ? true : null);
		// Neither scan started an activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void soundAndVibrateAreKeptAndAScanBeeps() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// the beep as the player is handed it, named by its place in the package, the same at each opening
		DataSource.setFileDescriptorTransform((fd, offset) -> "package@" + offset);
		// The raw resource's descriptor, offset and length form the same DataSource key the player
		// will get, so ShadowMediaPlayer knows the beep as a 1000 ms clip with no preparation
		// delay.
		AssetFileDescriptor beep = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.beep);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep.getFileDescriptor(), beep.getStartOffset(), beep.getLength()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		beep.close();
		CaptureActivity a = open();
		a.findViewById(R.id.btn_capture_sound).performClick();
		a.findViewById(R.id.btn_capture_vibrate).performClick();
		// The first screen is destroyed before the second opens, so the checked toggles must come
		// back from stored state, not from live views.
		opened.remove(0).pause().stop().destroy();
		CaptureActivity b = open();
		assertTrue(((ToggleButton) b.findViewById(R.id.btn_capture_sound)).isChecked());
		assertTrue(((ToggleButton) b.findViewById(R.id.btn_capture_vibrate)).isChecked());
		frame(b, "beep");
		assertEquals(CaptureInfoActivity.class.getName(), await(() -> shadowOf(b).getNextStartedActivity()).getComponent().getClassName());
		// The newest player belongs to the second opening and must be playing once the scan lands.
		assertTrue(players.get(players.size() - 1).isPlaying());
		// The scan vibrated for 200 ms.
		assertEquals(200, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds());
	}
}
