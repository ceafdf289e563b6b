package cn.velvolio.search.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.IcpResultActivity;
import cn.velvolio.search.activity.KeywordResultActivity;
import cn.velvolio.search.activity.MainActivity;
import cn.velvolio.search.activity.SealResultActivity;
import cn.velvolio.search.activity.SiteSearchCommonActivity;
import cn.velvolio.search.activity.WlkResultActivity;
import cn.velvolio.search.util.DomainSuffixUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SiteHomeFragmentTest {

	@Test
	public void eachRowOpensSearchScreenThatChecksInputAndStartsItsLookup() {
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();

		int[] rows = { R.id.ll_site_wlk, R.id.ll_site_domain, R.id.ll_site_keyword, R.id.ll_site_icp, R.id.ll_site_seal };
		int[] titles = { R.string.title_site_wlk, R.string.title_site_domain, R.string.title_site_keyword, R.string.title_site_icp, R.string.title_site_seal };
		Class<?>[] results = { WlkResultActivity.class, null, KeywordResultActivity.class, IcpResultActivity.class, SealResultActivity.class };
		String[] extras = { "WLK", null, "KEYWORD", "ICP", "SEAL" };
		for (int i = 0; i < rows.length; i++) {
			host.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(host).getNextStartedActivity();
			assertEquals(SiteSearchCommonActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("SITE_SEARCH_TYPE", 0));

			SiteSearchCommonActivity search = Robolectric.buildActivity(SiteSearchCommonActivity.class, intent).setup().get();
			assertEquals(search.getString(titles[i]), ((TextView) search.findViewById(R.id.titleText)).getText().toString());
			search.findViewById(R.id.search_btn).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
			if (results[i] == null)
				continue; // the domain list: WhoisResultListActivityTest
			TextView input = (TextView) search.findViewById(R.id.search_aTv);
			input.setText("velvolio com");
			input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			Intent started = shadowOf(search).getNextStartedActivity();
			assertEquals(results[i].getName(), started.getComponent().getClassName());
			assertEquals("velvoliocom", started.getStringExtra(extras[i]));
		}
	}

	@Test
	public void suffixesAlreadyShownAreSkippedAndEveryRowStillShows() {
		Context ctx = RuntimeEnvironment.getApplication();
		Map<String, ToggleButton> shown = new HashMap<String, ToggleButton>();
		shown.put(".com", null);
		TableLayout table = new TableLayout(ctx);
		DomainSuffixUtil.addTagCheckboxes(ctx, new String[] { ".com", ".cn", ".net", ".org", ".xyz", ".me" }, shown, table);
		assertEquals(2, table.getChildCount());
		assertEquals(4, ((TableRow) table.getChildAt(0)).getChildCount());
		assertEquals(".me", ((TableRow) table.getChildAt(1)).getChildAt(0).findViewById(R.id.toggleBtn).getTag());

		TableLayout last = new TableLayout(ctx);
		DomainSuffixUtil.addTagCheckboxes(ctx, new String[] { ".info", ".me" }, shown, last);
		assertEquals(1, last.getChildCount());
	}
}
