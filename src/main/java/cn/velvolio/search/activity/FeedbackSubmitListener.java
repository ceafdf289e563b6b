package cn.velvolio.search.activity;

import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.util.ToastUtil;
import cn.velvolio.search.util.RegexUtils;

class FeedbackSubmitListener implements View.OnClickListener {
	
	final FeedbackActivity activity;
	
	FeedbackSubmitListener(final FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// Spaces are removed for the check only, so content made only of spaces counts as empty; the
		// text is sent as typed. The email is optional, but a non-empty email must validate before
		// anything is sent.
		String content = activity.feedbackContent.getText().toString().replaceAll(" ", "");
		String email = activity.emailInput.getText().toString().replaceAll(" ", "");
		if (email.length() > 0 && !RegexUtils.isEmail(email)) {
			ToastUtil.show(activity, activity.getString(R.string.feedback_submit_error_email));
		} else if (content.length() > 0) {
			new FeedbackSubmitTask(activity).execute(activity.feedbackContent.getText().toString(), email);
		} else {
			ToastUtil.show(activity, activity.getString(R.string.feedback_submit_error));
		}
	}

}
