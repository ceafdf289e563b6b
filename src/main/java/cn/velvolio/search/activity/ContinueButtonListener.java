/*
 * On the last guide page, a click opens the main screen with the left-push animation and finishes
 * the welcome activity, so Back does not return to the guide.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;

/**
 * 引导页最后一页的按钮：进入主界面并关闭引导
 */
class ContinueButtonListener implements View.OnClickListener {

	final WelcomeActivity activity;

	ContinueButtonListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		// Called right after startActivity so that this transition uses the given animations.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}
}
