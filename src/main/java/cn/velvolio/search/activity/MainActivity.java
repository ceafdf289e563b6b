/*
 * Hosts the four main sections as fragment pages in a ViewPager linked to a TabHost through
 * TabPagerAdapter. initViews sets up the tab host and the adapter, and onCreate then adds the four
 * tabs through addTab. The selected tab tag is saved under "tab" in onSaveInstanceState and read
 * back in onCreate. On start a toast warns when external storage is not mounted, and onPause
 * applies any animation pair stored in AnimUtil.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.adapter.TabPagerAdapter;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.ToastUtil;
import cn.velvolio.search.view.AppCatalogFragment;
import cn.velvolio.search.view.HomeFragment;
import cn.velvolio.search.view.MoreFragment;
import cn.velvolio.search.view.SiteHomeFragment;

/**
 * 主界面
 */
public class MainActivity extends BaseSherlockActivity {

	private static final String TAG = MainActivity.class.getSimpleName();

	TabHost tabHost;
	ViewPager pager;
	TabPagerAdapter tabAdapter;
	
	// 初始化视图
	@Override
	protected void initViews() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() is required when a TabHost is found by id rather than hosted by a TabActivity,
		// and it must come before any tab is added.
		tabHost.setup();
		
		pager = (ViewPager) findViewById(R.id.pager);
		// The adapter is created here because addTab hands every tab to it, so addTab needs
		// initViews to have run first.
		tabAdapter = new TabPagerAdapter(this, tabHost, pager);
		
		// A limit of 4 covers more than the three neighbours any page can have among four tabs, so
		// every fragment page stays alive when switching.
		pager.setOffscreenPageLimit(4);
	}

	// 初始化数据
	@Override
	protected void initData() {
		// Relies on tabHost from initViews, and the listener receives this activity.
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}

	/**
	 * 添加Tab标签
	 * @param tag, 标签Tag
	 * @param title, 标签名称
	 * @param t, 标签所关联的容器
	 * @param iconId, 标签图标
	 * @param bgId, 标签底部图片资源
	 */
	private void addTab(String tag, String title, Class t,  
			int iconId, int bgId) {
		//新建Tab
		TabSpec tabSpec = tabHost.newTabSpec(tag);
		
		//Tab视图
		final View tabView = LayoutInflater.from(this).inflate(R.layout.main_tab, null);
		ImageView back = (ImageView) tabView.findViewById(R.id.main_tab_item_image);
		// The icon id is set as the image view's background, not as its image.
		back.setBackgroundResource(iconId);
		TextView tv = (TextView) tabView.findViewById(R.id.tv_main_tab_item_text);
		tv.setText(title);
		ImageView btmView = (ImageView) tabView.findViewById(R.id.iv_main_tab_item_btm);
		// The callers pass color resources, for example R.color.window_ui_blue_0, which
		// getDrawable returns as a plain color drawable for the strip under the tab.
		btmView.setImageDrawable(this.getResources().getDrawable(bgId));
		tabSpec.setIndicator(tabView);
		
		// The tab and its fragment class go to the adapter, with no arguments bundle.
		tabAdapter.addTab(tabSpec, t, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed after super.onCreate and before setContentLayout adds content;
        // Android requires window features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口
        setContentLayout(R.layout.activity_main);
        
		// The order of these calls sets each page index, so "tab1" is page 0. The tags "tab1" to
		// "tab4" are the values saved under "tab".
		addTab("tab1", getString(R.string.main_tab_search), HomeFragment.class, R.drawable.main_tab_home, R.color.window_ui_blue_0);
		addTab("tab2", getString(R.string.main_tab_site), SiteHomeFragment.class, R.drawable.main_tab_site, R.color.window_ui_red_0);
		addTab("tab3", getString(R.string.main_tab_app), AppCatalogFragment.class, R.drawable.main_tab_app, R.color.window_ui_yellow_0);
		addTab("tab4", getString(R.string.main_tab_more), MoreFragment.class, R.drawable.main_tab_more, R.color.window_ui_green_0);
		
        // Restores the tab saved under "tab" in onSaveInstanceState; a new start opens page 0.
        if (savedInstanceState != null) 
        	tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        else
        	pager.setCurrentItem(0);
       
        String sdStatus = Environment.MEDIA_MOUNTED;
        // Only the exact MEDIA_MOUNTED state counts as present, so a read-only or shared card also
        // shows the toast.
        if (!Environment.getExternalStorageState().equals(sdStatus)) {
        	Log.i(TAG, "sdcard unmounted");
        	ToastUtil.show(this, R.string.sdcard_no_exists);//检测不到SD卡
        }
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // Saves the current tag, which onCreate passes to setCurrentTabByTag after a restart.
        outState.putString("tab", tabHost.getCurrentTabTag()); //save the Tab selected
    }
	
	@Override
	protected void onPause() {
		// The pair is applied only when both static ids are nonzero, and it is reset right after.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
	
}
