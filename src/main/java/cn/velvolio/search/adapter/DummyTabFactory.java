/*
 * Builds a blank View for any tab tag, with zero minimum width and height so it takes no room; the
 * tag itself is ignored.
 */
package cn.velvolio.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab 的内容是空视图，页面由 ViewPager 显示
 */
class DummyTabFactory implements TabHost.TabContentFactory {

	private final Context context;

	DummyTabFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View v = new View(context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
