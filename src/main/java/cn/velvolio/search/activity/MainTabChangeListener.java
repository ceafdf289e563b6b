/*
 * Keeps the main tab bar and pager in step. On each tab change, the selected tab shows its bottom
 * icon and white text, and every other tab hides its icon and uses gray text. The pager then moves
 * to the matching page.
 */
package cn.velvolio.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.velvolio.search.R;

/**
 * TabChangeListener用于切换Tab选项卡
 */
class MainTabChangeListener implements TabHost.OnTabChangeListener {
	
	final MainActivity activity;
	
	MainTabChangeListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(final String tabId) {
		// 隐藏图标
		TabWidget tabWidget = activity.tabHost.getTabWidget();
		int count = tabWidget.getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = tabWidget.getChildTabViewAt(i);
			ImageView iconView = (ImageView) view.findViewById(R.id.iv_main_tab_item_btm);
			TextView textView = (TextView) view.findViewById(R.id.tv_main_tab_item_text);
			if (tabId.equals("tab" + (i + 1))) {
				iconView.setVisibility(View.VISIBLE);
				textView.setTextColor(activity.getResources().getColor(R.color.white));
			} else {
				iconView.setVisibility(View.INVISIBLE);
				textView.setTextColor(activity.getResources().getColor(R.color.window_ui_tabbartextgray));
			}
		}
		try {
			// Tab ids take the form "tab1", "tab2" and so on, so "tab3" selects child 2 and pager
			// page 2. An id without a number makes parseInt throw, and that exception is
			// swallowed, leaving the pager where it was.
			activity.pager.setCurrentItem(Integer.parseInt(tabId.replace("tab", "")) - 1, true);
		} catch (Exception e) {}
	}

}
