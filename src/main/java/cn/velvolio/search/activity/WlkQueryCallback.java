/*
 * Runs one wlk query for WlkResultActivity. The stub view shows while doWork queries the app's
 * data manager with params[0] as the query string. onResultReady then shows the result, the
 * server's message, or a network error. Both caught exceptions are logged and leave the result
 * null, which reads as a network error. On every outcome the stub is hidden and the task entry for
 * the activity's request id is marked not running.
 */
package cn.velvolio.search.activity;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.WhoisWlkResponse;
import cn.velvolio.search.util.ToastUtil;

import java.io.IOException;

public class WlkQueryCallback extends BaseAsyncTask {
	
	final WlkResultActivity activity;
	
	public WlkQueryCallback(final WlkResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onStart() {
		activity.stubView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected ModelMarker doWork(final Object... params) {
		WapcnDataManager manager = ((WapcnApplication) activity.getApplication()).getNetClient();
		WhoisWlkResponse result = null;
		try {
			// params[0] must be a String, or the cast throws.
			result = manager.queryWhoisWlk(activity, (String) params[0]);
		} catch (SearchException e) {
			Log.e(WlkResultActivity.TAG, e.getMessage());
		} catch (IOException e) {
			Log.e(WlkResultActivity.TAG, "IOException");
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
			WhoisWlkResponse wlkResult = (WhoisWlkResponse) result;
			// Code "0" means success; any other code shows the server's message and closes the
			// screen.
			if ("0".equals(wlkResult.getCode())) {
				activity.showResult(wlkResult.getResult());
			} else {
				ToastUtil.show(activity, wlkResult.getMessage());
				activity.finish();
			}
		} else {
			ToastUtil.show(activity, R.string.network_error);
		}
		activity.stubView.setVisibility(View.GONE);
		// Marks this request's entry in the shared task as no longer running.
		WlkResultActivity.wlkQueryTask.setTaskState(activity.requestId, false);
	}

}
