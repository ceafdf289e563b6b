/*
 * Shows a feedback form with a content box, an email box and a submit button, and handles two
 * title bar actions. initViews looks up the three widgets and initData attaches a text watcher and
 * a submit listener to them, so initViews must run first. Action 0 closes the screen with a slide
 * animation, and action 1 opens the dialer with the feedback phone number. onPause applies the
 * animation pair stored in AnimUtil's static fields.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

public class FeedbackActivity extends BaseSearchActivity {

	static final String TAG = FeedbackActivity.class.getSimpleName();

	EditText feedbackContent; // 反馈内容
	EditText emailInput; // 邮箱地址
	Button submitButton; // 提交反馈按钮

	@Override
	protected void initViews() {
		// 初始化控件
		feedbackContent = (EditText) findViewById(R.id.et_feedback_content);
		emailInput = (EditText) findViewById(R.id.et_feedback_email);
		submitButton = (Button) findViewById(R.id.btn_feedback_submit);
	}

	/**
	 * Dereferences feedbackContent and submitButton, so it depends on initViews having assigned
	 * them.
	 */
	@Override
	protected void initData() {
		// 反馈内容文本框监听器
		feedbackContent.addTextChangedListener(new FeedbackTextWatcher(this));
		// 提交按钮点击事件
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void onBarAction(int menuItem) {
		// Negative indexes are ignored, and indexes other than 0 and 1 fall through the switch
		// with no effect.
		if (menuItem >= 0) {
			switch (menuItem) {
			// Stores the slide-right pair in AnimUtil before finishing, so that onPause can apply
			// it.
			case 0: {
				AnimUtil.setAnim(R.anim.push_right_in,
						R.anim.push_right_out);
				finish();
			}
				break;
			case 1:
				// ACTION_DIAL opens the dialer with the number filled in and leaves the call to
				// the user, so no call permission is needed.
				Uri uri = Uri.parse("tel:"
						+ getResources().getString(
								R.string.title_feedback_phone));
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_feedback);
		setExitConfirm(false);
		showTitleBarFull(3,
				"",
				getString(R.string.title_feedback), "");// 设置标题栏
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {return true;
	}

	@Override
	public void onPause() {
		// The pair is applied only when both ids are nonzero, and resetAnim runs right after
		// applying it. Because the fields are static, a pair set on any screen is applied at the
		// next pause of a screen that checks them.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}

}
