/*
 * Base for title-less screens that close on a rightward swipe and on Back, where Back by default
 * needs two presses within a second. Subclasses call setContentLayout, which sets the layout and
 * then runs initViews before initData. The first Back shows a tip toast and starts
 * ExitConfirmHelper's timer; a second Back while it is still confirming finishes with push-right
 * animations.
 */
package cn.velvolio.search.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

public abstract class BaseActivity extends Activity {

	private static final String TAG = BaseActivity.class.getSimpleName();

	private GestureDetector gestureDetector;
	private ExitConfirmHelper exitHelper = new ExitConfirmHelper(this);
	private boolean confirmExit = true;
	private Handler handler = new BaseActivityHandler(this);

	/**
	 * 子类必须实现以下方法
	 */
	protected abstract void initViews();

	protected abstract void initData();

	protected void setContentLayout(int id) {
		setContentView(id);
		initViews();
		initData();
	}

	/**
	 * With false, Back finishes at once with push-right animations and no tip toast.
	 */
	protected void setExitConfirm(boolean isConfirm) {
		this.confirmExit = isConfirm;
	}

	/**
	 * Children may override these methods
	 */

	protected void onInit() {
		
	}

	protected void handleBack() {
		if (confirmExit) {
			if (exitHelper.isConfirming()) {
				AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						R.string.msg_exit_tip,
						Toast.LENGTH_SHORT).show();
				exitHelper.startExitTimer();
			}
		} else {
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before any setContentView, so subclasses call
		// setContentLayout only after this super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		gestureDetector = new GestureDetector(new SwipeGestureListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only Back is taken over and reported as handled; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			flag = true;
		}
		else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
