/*
 * Shows the about screen, with the version name read from WapcnApplication and a title bar whose
 * action 0 closes it. Closing through the bar records a push-right animation pair with AnimUtil.
 * onPause applies AnimUtil's enter and exit animations as the pending transition when both are
 * nonzero, then resets them so a later transition does not reuse them.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

public class AboutActivity extends BaseSearchActivity {

	private static final String TAG = AboutActivity.class.getSimpleName();
	
	private TextView versionView;

	@Override
	protected void initViews() {
		versionView=(TextView) findViewById(R.id.tv_about_version);
		versionView.setText(WapcnApplication.versionName);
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
		
		
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);
        setExitConfirm(false);
        showTitleBar(1,getString(R.string.title_about));
        
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items leaves the options menu empty.
		return true;	
	}
	
	@Override
	public void onPause(){
		if(AnimUtil.enterAnim!=0&&AnimUtil.exitAnim!=0){
			overridePendingTransition(AnimUtil.enterAnim,AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
	
}
