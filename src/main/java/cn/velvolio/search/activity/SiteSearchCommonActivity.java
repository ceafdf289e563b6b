/*
 * Runs a single-input search screen whose target lookup is chosen by searchType, read in onCreate
 * from SITE_SEARCH_TYPE. A search action strips spaces, rejects empty text with a toast, and
 * starts the matching result screen with the query in that screen's extra. Back finishes the
 * screen. Each action records its animation pair in AnimUtil, and onPause applies that pair once
 * and resets it.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.TableLayout;
import android.widget.ToggleButton;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainSuffixUtil;
import cn.velvolio.search.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 站内搜索输入页: one input in the title bar for the lookup chosen by SITE_SEARCH_TYPE (1 wlk,
 * 2 domain, 3 keyword, 4 icp, 5 seal); the domain lookup also shows the suffix toggles.
 */
public class SiteSearchCommonActivity extends BaseSearchActivity {

	private int searchType;
	private TableLayout suffixTable;
	/**
	 * Keyed by suffix string in insertion order (LinkedHashMap), so checked suffixes reach the
	 * result list in the order the toggles were added.
	 */
	private Map<String, ToggleButton> suffixButtons = new LinkedHashMap<String, ToggleButton>();

	@Override
	protected void initViews() {
		suffixTable = (TableLayout) findViewById(R.id.tl_site_search_suffix);
	}

	@Override
	protected void initData() {
		setSearchListener(this);
		setSearchIme(EditorInfo.IME_ACTION_SEARCH);
		setTitleSearchVisible(true);
		// Only the domain lookup gets suffix toggles; for the other types the table is left empty.
		if (searchType == 2) {
			DomainSuffixUtil.addTagCheckboxes(this,
					getResources().getStringArray(R.array.domain_suffix),
					suffixButtons, suffixTable);
		}
	}

	@Override
	protected void onBarAction(int action) {
		switch (action) {
		case 0:
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case 2:
			// Removes every space, not just the ends: "a b.com" becomes "ab.com".
			search(searchBar.searchEditText.getText().toString().replaceAll(" ", ""));
			break;
		default:
			break;
		}
	}

	private void search(String q) {
		// Input of only spaces is empty after stripping, so it shows the toast and starts nothing.
		if (q.length() == 0) {
			ToastUtil.show(this, R.string.input_empty_error);
			return;
		}
		Intent intent;
		switch (searchType) {
		case 1:
			intent = new Intent(this, WlkResultActivity.class);
			intent.putExtra("WLK", q);
			break;
		case 2:
			// Only checked toggles are sent; with none checked, the list passed on is empty.
			ArrayList<String> suffixes = new ArrayList<String>();
			for (Map.Entry<String, ToggleButton> entry : suffixButtons.entrySet()) {
				if (entry.getValue().isChecked())
					suffixes.add(entry.getKey());
			}
			intent = new Intent(this, WhoisResultListActivity.class);
			intent.putStringArrayListExtra("SITE_SEARCH_LIST", suffixes);
			// The list keys its results by lower-cased domain.
			intent.putExtra("SITE_SEARCH_KEYWORD", q.toLowerCase());
			break;
		case 3:
			intent = new Intent(this, KeywordResultActivity.class);
			intent.putExtra("KEYWORD", q);
			break;
		case 4:
			intent = new Intent(this, IcpResultActivity.class);
			intent.putExtra("ICP", q);
			break;
		// Type 5 opens the seal lookup, and so does any value outside 1 to 4.
		default:
			intent = new Intent(this, SealResultActivity.class);
			intent.putExtra("SEAL", q);
			break;
		}
		// The pair is recorded before startActivity so that onPause can apply it to this
		// transition.
		AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra means the domain lookup, type 2.
		searchType = getIntent().getIntExtra("SITE_SEARCH_TYPE", 2);
		setContentLayout(R.layout.activity_site_search_common);
		int[] titles = { R.string.title_site_wlk, R.string.title_site_domain,
				R.string.title_site_keyword, R.string.title_site_icp, R.string.title_site_seal };
		// Type n uses titles[n - 1], so type 1 gives the wlk title and type 5 the seal title.
		// SITE_SEARCH_TYPE must be 1 to 5 here, or the array index is out of range.
		showTitleBar(1, getString(titles[searchType - 1]));
		setExitConfirm(false);
	}

	@Override
	public void onPause() {
		// Applies the pending transition only if both animations are set, then clears them so
		// later pauses keep the default.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
}
