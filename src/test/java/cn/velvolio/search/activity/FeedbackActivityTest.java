package cn.velvolio.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.velvolio.search.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
	private static final File KEPT = new File("target/stub-feedback.txt");

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	private static FeedbackActivity submit(String content, String email) {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((TextView) a.findViewById(R.id.et_feedback_content)).setText(content);
		((TextView) a.findViewById(R.id.et_feedback_email)).setText(email);
		a.findViewById(R.id.btn_feedback_submit).performClick();
		return a;
	}

	@Test
	public void feedbackReachesTheServerAndTheScreenClosesWithItsMessage() throws Exception {
		FeedbackActivity a = submit("good app 好用", "me@velvolio.cn");
		for (long end = System.currentTimeMillis() + 20000; !a.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20))
			ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		List<String> kept = Files.readAllLines(KEPT.toPath());
		assertEquals("me@velvolio.cn\tgood app 好用", kept.get(kept.size() - 1));
	}

	@Test
	public void emptyTextAndBadEmailShowTheirToastsAndSendNothing() throws Exception {
		long before = KEPT.length();
		FeedbackActivity a = submit("  ", "");
		assertFalse(a.findViewById(R.id.btn_feedback_submit).isSelected());
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		a = submit("good app", "not-an-email");
		assertTrue(a.findViewById(R.id.btn_feedback_submit).isSelected());
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(a.isFinishing());
		assertEquals(before, KEPT.length());
	}

	@Test
	public void phoneButtonOpensTheDialerWithTheNumber() {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		a.findViewById(R.id.btn_titleMenu).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());
	}
}
