/*
 * Background job that sends feedback content and an email through the application's network client
 * and reports the outcome in toasts. doWork reads params[0] as the content and params[1] as the
 * email, both Strings, and returns the server response or null. onResultReady closes the feedback
 * screen only when the code is "0" and the result is non-null, showing the server's message. Any
 * other response shows a generic response error, and a null result shows a network error.
 */
package cn.velvolio.search.activity;

import android.util.Log;

import cn.velvolio.search.R;
import cn.velvolio.search.core.exception.DefaultSearchException;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.model.FeedbackResponse;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.util.ToastUtil;

import java.io.IOException;

public class FeedbackSubmitTask extends BaseAsyncTask {
	
	final FeedbackActivity activity;
	
	public FeedbackSubmitTask(final FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onStart() {
		
	}
	
	@Override
	protected ModelMarker doWork(final Object... params) {
		// Any caught failure leaves result null, and onResultReady then reports a network error.
		WapcnDataManager manager = ((WapcnApplication) activity.getApplication()).getNetClient();
		FeedbackResponse result = null;
		try {
			// 初始化请求
			String content = (String) params[0];
			String email = (String) params[1];
			result = manager.submitFeedback(activity, content, email);
		} catch (DefaultSearchException e) {
			Log.e(FeedbackActivity.TAG, e.getMessage());
		} catch (SearchException e) {
			Log.e(FeedbackActivity.TAG, e.getMessage());
		} catch (IOException e) {
		    // Only the exception type is logged here, not its message.
		    Log.e(FeedbackActivity.TAG, "IOException");
		}
		return result;
	}
	
	@Override
	protected void onProgress(final Integer... values) {
		
	}
	
	@Override
	protected void onCancel() {
		
	}
	
	@Override
	protected void onResultReady(final ModelMarker result, final Exception e) {
		if (result != null) {
			FeedbackResponse feedbackResult = (FeedbackResponse) result;
			if ("0".equals(feedbackResult.getCode()) && feedbackResult.getResult() != null) {
				String msg = feedbackResult.getResult().getMessage();
				ToastUtil.show(activity, msg);
				activity.finish();
			} else {
				ToastUtil.show(activity, R.string.resp_error);
			}
		} else {
			ToastUtil.show(activity, R.string.network_error);
		}
	}

}
