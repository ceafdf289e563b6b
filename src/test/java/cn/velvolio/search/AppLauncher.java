package cn.velvolio.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app as a device would, under Robolectric with the stand-ins (stubs/) answering,
 * from the launcher intent through each screen it opens to the main screen, taking the choices a new
 * user takes (Cancel on the update offer, the guide's last button), and saves a picture of each screen
 * under target/screens/. Not a test: run it with `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	private int shot;

	@Test
	public void start() throws Exception {
		stubs.Stubs.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = open(intent);
		// Each screen is driven until it starts another; that intent is then opened in turn, until
		// the main screen.
		while (!screen.getClass().getSimpleName().equals("MainActivity")) {
			Intent next;
			while ((next = shadowOf(screen).getNextStartedActivity()) == null) {
				settle();
				// The latest dialog may be one already answered; isShowing keeps each offer to one
				// press.
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					save(screen.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
					dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				}
				// Guide pages are turned one at a time and saved. The last-page button is pressed
				// only once the last page shows.
				ViewPager guide = (ViewPager) screen.findViewById(R.id.guidePages);
				if (guide != null && guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
					guide.setCurrentItem(guide.getCurrentItem() + 1);
					settle();
					save(screen.getClass().getSimpleName() + "-page" + (guide.getCurrentItem() + 1), screen.getWindow().getDecorView());
				} else if (guide != null)
					screen.findViewById(R.id.btn_clickgo).performClick();
			}
			screen = open(next);
		}
		TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
		// Tab 0 was saved by open as "-tab1", so names count from 1.
		for (int i = 1; i < 4; i++) {
			tabs.setCurrentTab(i);
			settle();
			save(screen.getClass().getSimpleName() + "-tab" + (i + 1), screen.getWindow().getDecorView());
		}
	}

	private Activity open(Intent intent) throws Exception {
		// The screen is built with the intent itself, so its extras reach it.
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		settle();
		save(screen.getClass().getSimpleName() + (screen.getClass().getSimpleName().equals("MainActivity") ? "-tab1" : ""), screen.getWindow().getDecorView());
		return screen;
	}

	// lets the screen's background work and delayed steps run, as a device's second or two would
	private static void settle() throws InterruptedException {
		// 20 rounds of 100 ms real sleep and 200 ms of looper time: about 2 s of wall clock for
		// background threads and 4 s of scheduled steps.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	private void save(String name, View view) throws Exception {
		// The view must be laid out; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Files are numbered in the order taken, e.g. "03-WelcomeActivity-page2.png".
		File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file);
	}
}
