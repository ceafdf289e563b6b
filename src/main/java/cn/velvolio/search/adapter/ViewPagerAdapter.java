/*
 * Pages a list of ready-made views in a ViewPager: the page at a position is the view at that
 * index, added to the pager when needed and removed when the pager drops it. The view itself
 * serves as the page key, so isViewFromObject compares by identity.
 */
package cn.velvolio.search.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 视图列表的分页容器
 */
public class ViewPagerAdapter extends PagerAdapter {
	
	List views;
	
	LayoutInflater inflater;

	public ViewPagerAdapter(Context context,List views)
	{
		// The list is held, not copied, and getCount reads it on each call, so changing it later
		// needs notifyDataSetChanged.
		this.views = views;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
	    
		((ViewPager) container).removeView((View) views.get(position));
		
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * A view can have only one parent, so each view in the list must be distinct and detached when
	 * the pager adds it.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so the pager restores no state for these views after recreation.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
