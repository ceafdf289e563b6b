/*
 * Keeps a TabHost and a ViewPager in step, with one fragment page per tab. addTab records the
 * fragment class and arguments in tabs and adds the spec to the TabHost in the same order, so a
 * tab index and a page index name the same entry. Choosing a tab moves the pager through
 * onTabChanged, and swiping selects the tab through onPageSelected.
 */
package cn.velvolio.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 *Tab 与 ViewPager 联动的视图容器，支持滑动效果
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements OnPageChangeListener,OnTabChangeListener {
	private static final String TAG = TabPagerAdapter.class.getSimpleName();
	
	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	private final ArrayList<TabInfo> tabs = new ArrayList();
	
	public TabPagerAdapter(FragmentActivity activity,TabHost tabHost, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		
		this.context = activity;
		this.tabHost = tabHost;
		this.viewPager = viewPager;
		// Both widgets report to this object, and the pager uses it as its adapter, which has no
		// pages until addTab is called.
		this.tabHost.setOnTabChangedListener(this);
		//跟TabPagerAdapter关联
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * TabHost needs content for each spec, which DummyTabFactory supplies; the page shown is the
	 * fragment getItem builds, and notifyDataSetChanged lets the pager see the new count.
	 */
	public void addTab(TabSpec tabSpec,Class<?> clss, Bundle args) {
		//tabhost的fragmentTabHost 或者 TabContentFactory
		tabSpec.setContent(new DummyTabFactory(this.context));
		String tag = tabSpec.getTag();
		
		TabInfo info = new TabInfo(tag, clss, args);
		this.tabs.add(info);
		
		//添加到tabhost
		tabHost.addTab(tabSpec);
		//通知数据集变化。。。
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return this.tabs.size();
	}

	
	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this when it has no fragment for the position yet; the
		// fragment is built from the class name and the stored args.
		TabInfo  info = tabs.get(position);
		return Fragment.instantiate(this.context,
				info.fragmentClass.getName(), info.args);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		TabWidget widget = this.tabHost.getTabWidget();
		// Focus of the tab widget's children is blocked while the tab changes, then restored, so a
		// swipe does not move focus into the tabs; setCurrentTab also fires onTabChanged, which
		// asks the pager for the page it already shows.
		int oldFocusability = widget.getDescendantFocusability();
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		this.tabHost.setCurrentTab(position);
		widget.setDescendantFocusability(oldFocusability);
	}

	@Override
	public void onTabChanged(String tabId) {
		// The tab index is used directly as the page index, relying on addTab keeping both lists
		// in the same order.
		int position = this.tabHost.getCurrentTab();
		//设置当前为activity中的第position个视图
		this.viewPager.setCurrentItem(position);
	}
	
	
}
