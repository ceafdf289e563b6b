package cn.velvolio.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.model.ResultList;
import cn.velvolio.search.model.WebSite;
import cn.velvolio.search.model.WebSiteGroup;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.ImageLoader;
import cn.velvolio.search.util.ToastUtil;


/**
 * 站点分类
 * Lists the sites of the home tile's group passed in the "APPGROUP" extra. The tile's group holds
 * no sites, so they are read from the stored navigation data and matched by the group id.
 */
public class SiteCatalogActivity extends BaseSearchActivity {

	static final String TAG = SiteCatalogActivity.class.getSimpleName();

	// 站点列表
	private LinearLayout siteList;

	private ImageLoader imageLoader;

	@Override
	protected void initViews() {
		siteList = (LinearLayout) findViewById(R.id.ll_site_catalog);
		setSearchHint(getString(R.string.search_input_hint_default));
		imageLoader = new ImageLoader(this);
	}

	@Override
	protected void initData() {
		setSearchIme(EditorInfo.IME_ACTION_SEARCH);
		setSearchListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_site_catalog);
		setExitConfirm(false);
		// The intent must carry a WebSiteGroup under APPGROUP.
		WebSiteGroup group = getIntent().getParcelableExtra("APPGROUP");
		// The group's name is the tile's label.
		showTitleBar(2, group.getName());
		showSites(findSites(group.getGroupId()));
	}

	/**
	 * The sites of the group whose id is given, read from the stored navigation data;
	 * none when no group matches.
	 */
	private ResultList findSites(String groupId) {
		try {
			// "hotsites" names the stored navigation data. A load failure is only logged and gives
			// an empty list.
			ResultList groups = ((WapcnApplication) getApplication()).getNetClient()
					.loadWebSites(this, "hotsites").getGroups();
			for (int i = 0; i < groups.size(); i++) {
				WebSiteGroup group = (WebSiteGroup) groups.get(i);
				// The first group with a matching id wins; a group whose id is null just fails to
				// match.
				if (groupId.equals(group.getGroupId()))
					return group.getSites();
			}
		} catch (SearchException e) {
			// The concatenation turns a null message into the text "null".
			Log.e(TAG, "" + e.getMessage());
		}
		// Reached when no group matches or the load fails; the screen then shows no rows.
		return new ResultList();
	}

	@Override
	protected void onBarAction(int action) {
		// 0 closes with the reverse slide, 1 opens the title search box, 2 submits it.
		switch (action) {
		case 0:
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case 1:
			setTitleSearchVisible(true);
			searchBar.searchEditText.requestFocus();
			// SiteCatalogFocusTask runs 800 ms later, after the box has been made visible.
			searchBar.searchEditText.postDelayed(new SiteCatalogFocusTask(this), 800);
			break;
		case 2:
			// As on the home screen: the ends are trimmed and the keyword opens the web search.
			String input = searchBar.searchEditText.getText().toString().trim();
			if (input.length() > 0) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(searchBar.searchEditText.getWindowToken(), 0);
				setTitleSearchVisible(false);
				Intent intent = new Intent(this, WapcnWebViewActivity.class);
				// Input of only spaces was trimmed to empty and shows the toast instead.
				intent.putExtra("WLK", input);
				AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
			} else {
				ToastUtil.show(this, R.string.input_empty_error);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * One row per site with its icon and name; a tap opens the site in the web view.
	 */
	void showSites(ResultList sites) {
		// Cleared first so a second call replaces the rows instead of appending.
		siteList.removeAllViews();
		for (int i = 0; i < sites.size(); i++) {
			WebSite site = (WebSite) sites.get(i);
			// Inflated against the parent for its layout params but not attached; addView attaches
			// it.
			View item = LayoutInflater.from(this).inflate(R.layout.site_catalog_item, siteList, false);
			((TextView) item.findViewById(R.id.tv_site_catalog_name)).setText(site.getName());
			ImageView icon = (ImageView) item.findViewById(R.id.iv_site_catalog_icon);
			// A site without an icon url keeps the layout's default image.
			if (site.getIconUrl() != null && site.getIconUrl().trim().length() > 0) {
				// A cached icon is set at once; otherwise the callback sets it when the fetch
				// ends.
				Drawable drawable = imageLoader.loadCached(site.getIconUrl());
				if (drawable == null) {
					imageLoader.load(site.getIconUrl(), new SiteCatalogImageCallback(this, icon));
				} else {
					icon.setImageDrawable(drawable);
				}
			}
			item.setTag(site);
			// The listener receives only the site's name.
			item.setOnClickListener(new SiteCatalogItemClickListener(this, site.getName()));
			siteList.addView(item);
		}
	}

	@Override
	public void onPause() {
		// Applies and clears the pair recorded before startActivity or finish. With either id 0,
		// the default transition stays.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
}
