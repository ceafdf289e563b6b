/*
 * Checks four lookup result screens against the stub server, which is started once for the class.
 * Each test opens a screen with its query in an intent extra, waits for the answer and reads the
 * shown fields. It then repeats with a query the stubs do not know, to see the not-found view that
 * names that query.
 */
package cn.velvolio.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.velvolio.search.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SiteLookupsTest {

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	// starts the screen with its extra and waits until its query has answered (the loading view is gone)
	private static <T extends Activity> T open(Class<T> screen, String extra, String value) throws InterruptedException {
		T a = Robolectric.buildActivity(screen, new Intent().putExtra(extra, value)).setup().get();
		// Stubview is the loading view, and its turning GONE signals that the query has answered,
		// found or not. Polls every 20 ms for up to 20 s, idling the main looper each time.
		View stub = a.findViewById(R.id.Stubview);
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
			if (stub.getVisibility() == View.GONE)
				return a;
		}
		throw new AssertionError("query still running");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void icpShowsRecordOpensWhoisAndSealOrNotFound() throws Exception {
		// The query is a mixed-case URL with scheme and path, yet the website shown is the
		// lower-case host velvolio.cn.
		IcpResultActivity icp = open(IcpResultActivity.class, "ICP", "http://VELVOLIO.cn/");
		assertEquals("维络科技有限公司", text(icp, R.id.tv_icp_result_company));
		assertEquals("维络搜索", text(icp, R.id.tv_icp_result_name));
		assertEquals("velvolio.cn", text(icp, R.id.tv_icp_result_website));
		assertEquals("企业", text(icp, R.id.tv_icp_result_type));
		assertEquals("京ICP备13000001号", text(icp, R.id.tv_icp_result_no));
		assertTrue(shown(icp, R.id.ll_icp_result_btns));
		// The record's buttons pass that same domain on to the WHOIS and seal screens under their
		// own extra keys.
		icp.findViewById(R.id.btn_icp_result_domain).performClick();
		Intent whois = shadowOf(icp).getNextStartedActivity();
		assertEquals(WhoisResultActivity.class.getName(), whois.getComponent().getClassName());
		assertEquals("velvolio.cn", whois.getStringExtra("WHOIS_DOMAIN"));
		icp.findViewById(R.id.btn_icp_result_seal).performClick();
		assertEquals("velvolio.cn", shadowOf(icp).getNextStartedActivity().getStringExtra("SEAL"));

		// An unknown name hides the result table and shows the query joined to the not-found text
		// by a hyphen.
		IcpResultActivity none = open(IcpResultActivity.class, "ICP", "nothere.com");
		assertFalse(shown(none, R.id.tl_icp_result));
		assertEquals("nothere.com-未找到备案信息", text(none, R.id.tv_icp_result_no_found_domain));
	}

	@Test
	public void sealShowsRatingAndCopiesItOrNotFound() throws Exception {
		SealResultActivity seal = open(SealResultActivity.class, "SEAL", "example.com.cn");
		assertEquals("示例有限公司", text(seal, R.id.tv_seal_result_company));
		assertEquals("沪ICP备13000002号", text(seal, R.id.tv_seal_result_no));
		// The seal level shows as exactly three stars; a delta of 0 demands an exact match.
		assertEquals(3f, ((RatingBar) seal.findViewById(R.id.rb_lv)).getRating(), 0f);
		// Tapping the source row copies the site's full URL to the clipboard.
		seal.findViewById(R.id.ll_source_detail).performClick();
		ClipboardManager clip = (ClipboardManager) seal.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://www.example.com.cn", clip.getPrimaryClip().getItemAt(0).getText().toString());

		SealResultActivity none = open(SealResultActivity.class, "SEAL", "nothere.com");
		assertTrue(shown(none, R.id.tl_no_found));
		assertEquals("nothere.com-未找到印章信息", text(none, R.id.tv_seal_result_no_found_domain));
	}

	@Test
	public void keywordShowsRecordOrNotFound() throws Exception {
		// A Chinese keyword's record shows the keyword, its URL, registrar, registrant and a date.
		KeywordResultActivity kw = open(KeywordResultActivity.class, "KEYWORD", "维络");
		assertEquals("维络", text(kw, R.id.tv_keyword_result_domain));
		assertEquals("http://www.velvolio.cn", text(kw, R.id.tv_keyword_result_url));
		assertEquals("维络注册服务", text(kw, R.id.tv_keyword_result_registrar));
		assertEquals("维络科技有限公司", text(kw, R.id.tv_keyword_result_registrant));
		assertEquals("2013-01-01", text(kw, R.id.tv_keyword_result_keepd));

		KeywordResultActivity none = open(KeywordResultActivity.class, "KEYWORD", "无此词");
		assertFalse(shown(none, R.id.tl_keyword_result));
		assertEquals("无此词-未找到关键字信息", text(none, R.id.tv_keyword_result_no_found_domain));
	}

	@Test
	public void wlkShowsRecordOrNotFound() throws Exception {
		// A wireless keyword's record shows the keyword, its type, registrant and contact number.
		WlkResultActivity wlk = open(WlkResultActivity.class, "WLK", "维络");
		assertEquals("维络", text(wlk, R.id.tv_wlk_result_domain));
		assertEquals("无线网址", text(wlk, R.id.tv_wlk_result_type));
		assertEquals("维络科技有限公司", text(wlk, R.id.tv_wlk_result_registrant));
		assertEquals("010-12345678", text(wlk, R.id.tv_wlk_result_contact));

		WlkResultActivity none = open(WlkResultActivity.class, "WLK", "无此词");
		assertTrue(shown(none, R.id.tl_no_found));
		assertEquals("无此词-未找到无线关键字信息", text(none, R.id.tv_wlk_result_no_found_domain));
	}
}
