/*
 * Drives the domain search flow end to end. The search screen turns a keyword and the chosen
 * suffixes into an intent, and the result list queries each domain and shows one status per row. A
 * registered row opens a detail screen whose buttons start the ICP and seal screens. The settle
 * helper polls the list until no row shows its progress bar, so the assertions only ever see final
 * statuses.
 */
package cn.velvolio.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvolio.search.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WhoisResultListActivityTest {

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	// domain -> status text of every row, once none is querying any more
	private static Map<String, String> settle(WhoisResultListActivity list) throws InterruptedException {
		ListView lv = (ListView) list.findViewById(R.id.lv_whois_result);
		// Polls every 20 ms for up to 20 seconds, idling the main looper each time so that posted
		// results get bound to rows. A row whose progress bar is still visible stops the scan
		// early, leaving the map short so that the loop tries again.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
			Map<String, String> rows = new HashMap<String, String>();
			for (int i = 0; i < lv.getChildCount(); i++) {
				View row = lv.getChildAt(i);
				if (row.findViewById(R.id.pb_domain_result_status).getVisibility() == View.VISIBLE)
					break;
				rows.put(((TextView) row.findViewById(R.id.tv_domain_result_dn)).getText().toString(),
						((TextView) row.findViewById(R.id.tv_domain_result_status)).getText().toString());
			}
			// The map is compared against getCount, so every adapter item needs a laid-out child
			// and a distinct domain text. Otherwise the map stays smaller, and the wait runs out
			// into the AssertionError.
			if (rows.size() == lv.getCount())
				return rows;
		}
		throw new AssertionError("rows still querying");
	}

	@Test
	public void domainSearchEndsEachRowAndOpensRegisteredDetailWithIcpAndSeal() throws Exception {
		Intent type2 = new Intent().putExtra("SITE_SEARCH_TYPE", 2);
		SiteSearchCommonActivity search = Robolectric.buildActivity(SiteSearchCommonActivity.class, type2).setup().get();
		// The expected map below also holds .com, .cn, .net and .org besides the clicked .com.cn,
		// so those four are selected without a click.
		search.findViewById(R.id.tl_site_search_suffix).findViewWithTag(".com.cn").performClick();
		search.searchBar.searchEditText.setText("Velvolio");
		search.searchBar.searchButton.performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(WhoisResultListActivity.class.getName(), intent.getComponent().getClassName());
		// The typed "Velvolio" reaches the list as "velvolio", so the search screen lowercases the
		// keyword before passing it on.
		assertEquals("velvolio", intent.getStringExtra("SITE_SEARCH_KEYWORD"));

		// setup runs create, start and resume on the list activity, which starts the queries that
		// settle then waits on.
		WhoisResultListActivity list = Robolectric.buildActivity(WhoisResultListActivity.class, intent).setup().get();
		Map<String, String> expected = new HashMap<String, String>();
		for (String s : new String[] { ".com", ".cn", ".net", ".org" })
			expected.put("velvolio" + s, "已注册");
		expected.put("velvolio.com.cn", "未注册");
		assertEquals(expected, settle(list));

		// reserved, and a suffix whose server closes without an answer
		Intent other = new Intent().putExtra("SITE_SEARCH_KEYWORD", "beijing")
				.putStringArrayListExtra("SITE_SEARCH_LIST", new ArrayList<String>(Arrays.asList(".cn", ".xyz")));
		// Giving SITE_SEARCH_LIST directly skips the search screen. Each requested suffix still
		// produces a row, and a failed query ends with its own status instead of staying in
		// progress.
		Map<String, String> ends = settle(Robolectric.buildActivity(WhoisResultListActivity.class, other).setup().get());
		assertEquals("保留", ends.get("beijing.cn"));
		assertEquals("查询失败", ends.get("beijing.xyz"));

		// a free row opens nothing; a registered one its detail
		ListView lv = (ListView) list.findViewById(R.id.lv_whois_result);
		// The assertions rely on row 4 being the unregistered velvolio.com.cn and row 0 being
		// velvolio.com. Clicking the free row must start nothing.
		lv.performItemClick(lv.getChildAt(4), 4, 4);
		assertNull(shadowOf(list).getNextStartedActivity());
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(WhoisResultActivity.class.getName(), detail.getComponent().getClassName());

		WhoisResultActivity whois = Robolectric.buildActivity(WhoisResultActivity.class, detail).setup().get();
		assertEquals("velvolio.com", whois.domainView.getText().toString());
		assertTrue(whois.findViewById(R.id.ll_whois_result_btns).isShown());
		whois.findViewById(R.id.btn_whois_result_icp).performClick();
		Intent icp = shadowOf(whois).getNextStartedActivity();
		assertEquals(IcpResultActivity.class.getName(), icp.getComponent().getClassName());
		// Both the ICP intent and the seal intent carry the bare domain, under their own extra
		// keys.
		assertEquals("velvolio.com", icp.getStringExtra("ICP"));
		whois.findViewById(R.id.btn_whois_result_seal).performClick();
		Intent seal = shadowOf(whois).getNextStartedActivity();
		assertEquals(SealResultActivity.class.getName(), seal.getComponent().getClassName());
		assertEquals("velvolio.com", seal.getStringExtra("SEAL"));
	}

	@Test
	public void keywordWithoutSuffixesClosesAndARowBoundAgainKeepsItsResult() throws Exception {
		// Without SITE_SEARCH_LIST there is nothing to query, so the activity finishes during
		// setup.
		Intent none = new Intent().putExtra("SITE_SEARCH_KEYWORD", "velvolio");
		assertTrue(Robolectric.buildActivity(WhoisResultListActivity.class, none).setup().get().isFinishing());

		Intent upper = new Intent().putExtra("SITE_SEARCH_KEYWORD", "Velvolio")
				.putStringArrayListExtra("SITE_SEARCH_LIST", new ArrayList<String>(Arrays.asList(".com")));
		WhoisResultListActivity list = Robolectric.buildActivity(WhoisResultListActivity.class, upper).setup().get();
		// Here the list shows "Velvolio.com" exactly as given, which confirms that lowercasing
		// happens only on the search screen.
		assertEquals("已注册", settle(list).get("Velvolio.com"));
		// notifyDataSetChanged rebinds the already finished row. After a second of looper time,
		// the row must still show its stored status rather than query again or revert.
		list.adapter.notifyDataSetChanged();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("已注册", settle(list).get("Velvolio.com"));
	}
}
