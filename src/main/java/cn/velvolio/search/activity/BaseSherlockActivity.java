/*
 * ActionBarSherlock base activity without a title bar, where Back needs two presses within a
 * second, tracked by SherlockExitHelper. onCreate calls the onInit hook after requesting the
 * window feature; subclasses then use setContentLayout, which runs initViews before initData.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.velvolio.search.R;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class BaseSherlockActivity extends SherlockFragmentActivity {

	private static final String TAG = BaseSherlockActivity.class.getSimpleName();

	private boolean backEnabled = true;
	private SherlockExitHelper exitHelper = new SherlockExitHelper(this);
	
	protected abstract void initViews();

	protected void setContentLayout(int id) {
		setContentView(id);
		initViews();
		initData();
	}

	protected abstract void initData();

	protected void onInit() {
		
	}

	/**
	 * Unlike BaseActivity, always asks for confirmation and sets no exit animation: the first
	 * press shows the tip and starts the timer, a second one inside it finishes.
	 */
	protected void handleBack() {
		if (exitHelper.isConfirming())
			finish();
		else {
			Toast.makeText(getApplicationContext(),
					R.string.msg_exit_tip,
					Toast.LENGTH_SHORT).show();
			exitHelper.startExitTimer();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInit();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// When backEnabled is false, Back falls through to the default handling instead of the
		// confirm flow.
		if ((backEnabled) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			handleBack();
			flag = true;
		}
		else {
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}

	public void setEmptyView(View emptyView) {
		
	}
}
