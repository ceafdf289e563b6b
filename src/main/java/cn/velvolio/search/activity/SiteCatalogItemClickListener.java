/*
 * Opens a catalog site in WapcnWebViewActivity. The tapped view's tag is cast to WebSite, and its
 * URL with all spaces removed goes in the "URL" extra, with the catalog title in "URL_TITLE". A
 * null URL, or one made only of spaces, does nothing.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.model.WebSite;
import cn.velvolio.search.util.AnimUtil;

class SiteCatalogItemClickListener implements View.OnClickListener {
	
	final SiteCatalogActivity activity;
	private final String title;
	
	SiteCatalogItemClickListener(final SiteCatalogActivity activity,
			final String title) {
		this.activity = activity;
		this.title = title;
	}
	
	@Override
	public void onClick(final View v) {
		WebSite site = (WebSite) v.getTag();
		if (site.getUrl() != null) {
			String q = site.getUrl().replaceAll(" ", "");
			if (q.length() > 0) {
				Intent intent = new Intent(activity, WapcnWebViewActivity.class);
				intent.putExtra("URL_TITLE", title);
				intent.putExtra("URL", q);
				AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
				activity.startActivity(intent);
			}
		}
	}
	
}
