/*
 * Base for fragments whose view is a TitleBar wrapping the layout from getLayoutId. onCreateView
 * builds that bar, then calls initViews with it, initData and the optional afterCreate hook in
 * that order, and returns the bar as the fragment's view. onClick maps the back button to
 * onBarAction(0) and the menu button to 1. No click listeners are bound in this class, so taps
 * reach onClick only if a subclass registers this fragment on those buttons.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

import cn.velvolio.search.view.TitleBar;

/**
 * 带搜索框的fragment基类
 */
public abstract class BaseSearchFragment extends SherlockFragment implements View.OnClickListener {
	private static final String TAG = BaseSearchFragment.class.getSimpleName();
	
	protected abstract int getLayoutId();
	
	protected abstract void initViews(View view);
	
	protected abstract void initData();
	
	protected abstract void onBarAction(int code);// 回调到子类去，子类去实现处理
	
	private TitleBar searchBar;
	
	// 显示标题栏
	protected void showTitleBar(int defaultId, String title) {
		if (searchBar != null) {
			searchBar.setTitleButtons(defaultId, "", title, "");
		}
	}
	
	protected void afterCreate() {}
	
	@Override
	public void onClick(View v) {
		if (v == searchBar.backButton) {
			onBarAction(0); 
		} else if (v == searchBar.menuButton) {
			onBarAction(1);
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		searchBar = new TitleBar(getActivity(), getLayoutId());// 把搜索栏和内容放在一起
		View view = searchBar;
		initViews(view);
		initData();
		afterCreate();
		return view;
	}
	
}
