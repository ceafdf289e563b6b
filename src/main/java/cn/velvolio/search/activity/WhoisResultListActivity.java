/*
 * Lists candidate domains made by joining one keyword with each suffix from a list passed in the
 * intent. The screen closes if the list is missing or empty. It also closes, after a toast, if no
 * candidate survives filtering. Item taps go to SiteItemClickListener.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.velvolio.search.R;
import cn.velvolio.search.adapter.DomainResultAdapter;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainCheck;
import cn.velvolio.search.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhoisResultListActivity extends BaseSearchActivity {

	private ListView listView;
	private ArrayList siteList;
	private String keyword;
	DomainResultAdapter adapter;

	private static final String TAG = WhoisResultListActivity.class
			.getSimpleName();

	@Override
	protected void initViews() {
		listView = (ListView) this.findViewById(R.id.lv_whois_result);

		adapter = new DomainResultAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onBarAction(int action) {
		if (action < 0)
			return;
		switch (action) {
		case 0:
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns an empty list when the keyword is null or made only of spaces; other whitespace
	 * isn't stripped. The "全选" entry is skipped, and a keyword that DomainCheck.isChineseDomain
	 * accepts gets no .com.cn, .net.cn, .org.cn or .gov.cn candidates. For example, keyword "abc"
	 * with [".com", "全选", ".cn"] gives ["abc.com", "abc.cn"]. The keyword is otherwise used
	 * unchanged.
	 */
	private List buildDomainList(List suffixes, String keyword) {
		List dlist = new ArrayList();
		if (keyword == null || keyword.replaceAll(" ", "").length() == 0)
			return dlist;
		for (Iterator it = suffixes.iterator(); it.hasNext();) {
			String suffix = (String) it.next();
			if ("全选".equals(suffix))
				continue;
			if (DomainCheck.isChineseDomain(keyword)) {
				if (".com.cn".equals(suffix) || ".net.cn".equals(suffix)
						|| ".org.cn".equals(suffix) || ".gov.cn".equals(suffix)) {

				} else {
					dlist.add(keyword + suffix);
				}

			} else {
				dlist.add(keyword + suffix);
			}

		}
		return dlist;
	}

	private void showDomains() {
		List addresses = buildDomainList(this.siteList, this.keyword);
		// finish() doesn't return, so addDomains still runs with the empty list.
		if(addresses.size() <= 0) {
			ToastUtil.show(this, R.string.zhcn_second_dn_invailable);
			finish();
		}
		adapter.addDomains(addresses);
	}

	@Override
	protected void initData() {

		listView.setOnItemClickListener(new SiteItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_whois_result_list);
		showTitleBar(1,
				getString(R.string.title_site_domain));
		setExitConfirm(false);

		Intent intent = getIntent();
		if (intent != null) {
			// Either extra may be missing; a missing keyword leads to the empty-list toast in
			// showDomains.
			if (intent.hasExtra("SITE_SEARCH_LIST")) {
				this.siteList = getIntent().getStringArrayListExtra(
						"SITE_SEARCH_LIST");
			}
			if (getIntent().hasExtra("SITE_SEARCH_KEYWORD")) {
				this.keyword = getIntent().getStringExtra(
						"SITE_SEARCH_KEYWORD");
			}
		}
		// A missing or empty list closes the screen with nothing to look up.
		if (this.siteList == null || this.siteList.size() <= 0) {
			finish();
			return;
		}

		showDomains();

	}

	@Override
	public void onPause() {
		// Applies and clears any animation queued by onBarAction, so later pauses keep the default
		// transition.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}

		super.onPause();
	}

}
