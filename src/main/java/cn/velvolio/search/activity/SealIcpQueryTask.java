/*
 * Background ICP lookup for SealResultActivity. onStart shows the loading stub, and doWork sends
 * params[0] as the query through the application's network client. In onResultReady, code "0"
 * passes the result to displayResult, while any other code shows nothing new and no message. A
 * null response, which every caught failure yields, toasts a network error and finishes the
 * activity. Afterwards, in all cases, the stub is hidden, the buttons row is shown, and the
 * activity's queryType entry in the shared static queryTask is set to false.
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
import cn.velvolio.search.model.WhoisIcpResponse;
import cn.velvolio.search.util.ToastUtil;

import java.io.IOException;

public class SealIcpQueryTask extends BaseAsyncTask {
	
	final SealResultActivity activity;
	
	public SealIcpQueryTask(final SealResultActivity activity) {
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
		WhoisIcpResponse result = null;
		try {
			// 初始化请求
			String q = (String) params[0];
			result = manager.queryWhoisIcp(activity, q);
		} catch (DefaultSearchException e) {
			Log.e(SealResultActivity.TAG, e.getMessage());
		} catch (SearchException e) {
			Log.e(SealResultActivity.TAG, e.getMessage());
		} catch (IOException e) {
		    Log.e(SealResultActivity.TAG, "IOException");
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
			WhoisIcpResponse icpResult = (WhoisIcpResponse) result;
			if ("0".equals(icpResult.getCode())) {
				activity.displayResult(icpResult.getResult());
			}
		} else {
			ToastUtil.show(activity, R.string.network_error);
			activity.finish();
		}
		activity.stubView.setVisibility(View.GONE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
		SealResultActivity.queryTask.setTaskState(activity.queryType, false);
	}

}
