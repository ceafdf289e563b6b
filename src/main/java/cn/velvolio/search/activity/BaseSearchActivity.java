/*
 * Base for activities whose content sits inside a TitleBar with back, menu and search buttons and
 * a search field. setContentLayout builds the TitleBar around the given layout and makes it the
 * content view. It then runs initViews, binds the three buttons to this activity and runs
 * initData, in that order, so initViews runs after the content view is set. Taps arrive in
 * onClick, which maps the back, menu and search buttons to codes 0, 1 and 2 for the subclass's
 * onBarAction. Only the showTitleBar helpers check searchBar for null; the others need
 * setContentLayout to have run first.
 */
package cn.velvolio.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.velvolio.search.view.TitleBar;

/**
 * 
 * 带搜索框的activity基类
 */
public abstract class BaseSearchActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = BaseSearchActivity.class.getSimpleName();
	protected abstract void onBarAction(int code);// 回调到子类去，子类去实现处理
	
	public TitleBar searchBar;
	
	// 显示标题栏
	protected void showTitleBar(int defaultId, String title) {
		if (searchBar != null)
			searchBar.setTitleButtons(defaultId, "", title, "");
	}
	
	// 显示标题栏
	protected void showTitleBarFull(int backId, String menuId, String title, String searchId) {
		if (searchBar != null)
			searchBar.setTitleButtons(backId, menuId, title, searchId);
	}
	
	// 在搜索框上监听
	protected void setSearchListener(Context context) {
		searchBar.setOnSearchBarListener(context);
	}
	
	// 设置标题
	protected void setTitleText(String titleText) {
		// Titles over 8 characters are cut to their first 8 characters plus "...", so a
		// 10-character title shows 8 characters and three dots; a null title throws.
		if (titleText.length() <= 8) {
			searchBar.titleText.setText(titleText);
		} else {
			searchBar.titleText.setText(titleText.substring(0, 8) + "...");
		}
	}
	
	// 设置搜索框可见
	protected void setTitleSearchVisible(boolean visible) {
		searchBar.setTitleSearchBarVisibility(visible);
	}
	
	// 设置主要内容
	@Override
	protected void setContentLayout(int id) {
		searchBar = new TitleBar(this, id);// 把搜索栏和内容放在一起
		setContentView(searchBar);
		initViews();
		bindClickListeners();
		initData();
	}
	
	// 给文字输入框设定提示文字
	protected void setSearchHint(String searchHint) {
		searchBar.setTitleSearchBarEditTextHint(searchHint);
	}
	
	// 设定输入法为搜索搜索按钮
	protected void setSearchIme(int imeOptions) {
		searchBar.setTitleSearchBarIME(imeOptions);
	}
	
	@Override
	public void onClick(View v) {
		if (v == searchBar.backButton) {
			onBarAction(0); 
		} else if (v == searchBar.menuButton) {
			onBarAction(1);
		} else if (v == searchBar.searchButton) {
			onBarAction(2);
		}
	}
	
	// 绑定事件监听者
	private void bindClickListeners() {
		searchBar.backButton.setOnClickListener(this);
		searchBar.menuButton.setOnClickListener(this);
		searchBar.searchButton.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which subclasses reach through setContentLayout
		// after this method returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		onInit();
	}
	
}
