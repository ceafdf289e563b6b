/*
 * Marks the feedback activity's submit button as selected while the trimmed text is non-empty, and
 * clears the mark otherwise; only the selected state changes here.
 */
package cn.velvolio.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容监听：有内容时提交按钮显示为可提交（selected）。按钮始终可点，空内容和邮箱的校验由
 * FeedbackSubmitListener 负责。
 */
class FeedbackTextWatcher implements TextWatcher {

	final FeedbackActivity activity;

	FeedbackTextWatcher(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace-only input counts as empty: "   " trims to length 0, so the button is
		// unselected.
		activity.submitButton.setSelected(s.toString().trim().length() > 0);
	}
}
