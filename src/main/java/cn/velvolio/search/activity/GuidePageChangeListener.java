/*
 * Keeps the guide's dot indicators in step with the pager: when a page is selected, its dot gets
 * the focused drawable and every other dot gets the plain one.
 */
package cn.velvolio.search.activity;

import android.support.v4.view.ViewPager;

import cn.velvolio.search.R;

/**
 * 引导页切换时，当前页的圆点高亮
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final WelcomeActivity activity;

	GuidePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// With four dots and position 2, the dots become plain, plain, focused, plain; resetting
		// every dot clears any earlier highlight.
		for (int i = 0; i < activity.indicators.length; i++)
			activity.indicators[i].setBackgroundResource(i == position
					? R.drawable.page_indicator_focused : R.drawable.page_indicator);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
