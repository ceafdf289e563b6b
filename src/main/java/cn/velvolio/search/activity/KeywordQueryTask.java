/*
 * Background keyword lookup for KeywordResultActivity. onStart shows the loading stub, and doWork
 * sends params[0] as the keyword through the application's network client. In onResultReady, code
 * "0" hands the result to displayResult, while any other code toasts the server's message and
 * finishes the activity. A null response, which every caught failure produces, only toasts a
 * network error and leaves the activity open. Either way the stub is hidden and the activity's
 * queryType entry in the shared static queryTask is set to false.
 */
package cn.velvolio.search.activity;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.core.exception.DefaultSearchException;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisKwResponse;
import cn.velvolio.search.util.ToastUtil;

import java.io.IOException;

public class KeywordQueryTask extends BaseAsyncTask {
	
	final KeywordResultActivity activity;
	
	public KeywordQueryTask(final KeywordResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onStart() {
		// Shows the loading stub while the query runs. onResultReady hides it.
		activity.stubView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected ModelMarker doWork(final Object... params) {
		WapcnDataManager manager = ((WapcnApplication) activity.getApplication()).getNetClient();
		WhoisKwResponse result = null;
		try {
			// 初始化请求
			String keyword = (String) params[0];
			result = manager.queryWhoisKw(activity, keyword);
		} catch (DefaultSearchException e) {
			Log.e(KeywordResultActivity.TAG, e.getMessage());
		} catch (SearchException e) {
			Log.e(KeywordResultActivity.TAG, e.getMessage());
		} catch (IOException e) {
		    // Only the exception type is logged here, not its message.
		    Log.e(KeywordResultActivity.TAG, "IOException");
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
			WhoisKwResponse keywordResult = (WhoisKwResponse) result;
			if ("0".equals(keywordResult.getCode())) {
				activity.displayResult(keywordResult.getResult());
			} else {
				ToastUtil.show(activity, keywordResult.getMessage());
				activity.finish();
			}
		} else {
			ToastUtil.show(activity, R.string.network_error);
		}
		activity.stubView.setVisibility(View.GONE);
		KeywordResultActivity.queryTask.setTaskState(activity.queryType, false);
	}

}
