/*
 * Lists the apps of one AppGroup, passed as the "APPLIST" parcelable extra, and titles the screen
 * with the group name. initViews creates the adapter with the application's cache, and onCreate
 * gives it its items. The stub view is hidden only when the group has at least one app, so an
 * empty group leaves it showing. Without the extra the activity finishes. The group is also stored
 * in a static holder that is returned across configuration changes, and onDestroy detaches the
 * adapter's observer.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.velvolio.search.R;
import cn.velvolio.search.adapter.AppListAdapter;
import cn.velvolio.search.model.AppGroup;
import cn.velvolio.search.state.TaskManager;
import cn.velvolio.search.util.AnimUtil;

public class AppListActivity extends BaseSearchActivity {

	private static final String TAG = AppListActivity.class.getSimpleName();
	
	/**
	 * Static holder for the shown group; it is handed to the next instance by
	 * onRetainNonConfigurationInstance.
	 */
	private static AppGroupHolder catalogState;
	
	private ListView catalogList;
	private LinearLayout stubView;
	//应用列表适配器
	private AppListAdapter catalogAdapter;

	@Override
	protected void initViews() {
		catalogList=(ListView) findViewById(R.id.lv_app_catalog);
		stubView=(LinearLayout) findViewById(R.id.Stubview);
		catalogAdapter=new AppListAdapter(this,((WapcnApplication)getApplication()).getCache());
		catalogList.setAdapter(catalogAdapter);
	}

	@Override
	protected void onBarAction(int key) {
		switch (key) {
		case 0:
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Item clicks go to AppListItemClickListener, which is built with this activity.
		catalogList.setOnItemClickListener(new AppListItemClickListener(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_catalog);
        showTitleBar(1,getString(R.string.title_app_catalog));
        setExitConfirm(false);
        Object retained=this.getLastNonConfigurationInstance();
		// Only a retained object that is a TaskManager is reused; either way the new views are
		// filled from the intent.
		if(retained!=null&&retained instanceof TaskManager){
			catalogState=(AppGroupHolder) retained;
		}else{
			catalogState=new AppGroupHolder();
		}
		if(this.getIntent().hasExtra("APPLIST")){
			AppGroup group=this.getIntent().getExtras().getParcelable("APPLIST");
			if(group.getApps().size()>0){
				this.setTitleText(group.getName());
				catalogState.setGroup(group);
				catalogAdapter.setItems(group.getApps());
				// Setting the adapter again after setItems makes the list rebuild from the new
				// items.
				catalogList.setAdapter(catalogAdapter);
				stubView.setVisibility(View.GONE);
			}
		}else{
			this.finish();
		}
    }

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// catalogAdapter is always created in initViews, so here, unlike in the detail screen, it
		// is not null-checked.
		catalogAdapter.removeObserver();
	}
	
	@Override
	public void onPause(){
		if(AnimUtil.enterAnim!=0&&AnimUtil.exitAnim!=0){
			overridePendingTransition(AnimUtil.enterAnim,AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
	
	@Override
	public Object onRetainNonConfigurationInstance(){
		return catalogState;
	}
}
