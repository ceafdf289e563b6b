package cn.velvolio.search.activity;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.ResultList;
import cn.velvolio.search.model.WebSiteData;
import cn.velvolio.search.model.WebSiteGroup;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.util.ToastUtil;

/**
 * Reads the stored navigation data with its sites and returns the group whose id (title) equals
 * the one given, or null.
 */
class SiteCatalogLoadTask extends BaseAsyncTask {

	final SiteCatalogActivity activity;

	SiteCatalogLoadTask(SiteCatalogActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onStart() {
		SiteCatalogActivity.loadTask.setTaskState(activity.taskId, true);
		activity.stubView.setVisibility(View.VISIBLE);
	}

	@Override
	protected ModelMarker doWork(Object... args) {
		String groupId = (String) args[0];
		try {
			WebSiteData data = ((WapcnApplication) activity.getApplication()).getNetClient()
					.loadWebSites(activity, "hotsites");
			ResultList groups = data.getSites();
			for (int i = 0; i < groups.size(); i++) {
				WebSiteGroup group = (WebSiteGroup) groups.get(i);
				if (groupId != null && groupId.equals(group.getTitle())) {
					return group;
				}
			}
		} catch (SearchException e) {
			Log.e(SiteCatalogActivity.TAG, "" + e.getMessage());
		}
		return null;
	}

	@Override
	protected void onProgress(Integer... values) {
	}

	@Override
	protected void onCancel() {
		SiteCatalogActivity.loadTask.setTaskState(activity.taskId, false);
	}

	@Override
	protected void onResultReady(ModelMarker result, Exception error) {
		if (result != null) {
			activity.showSites(((WebSiteGroup) result).getSites());
			activity.stubView.setVisibility(View.GONE);
		} else {
			ToastUtil.show(activity, R.string.network_error);
		}
		SiteCatalogActivity.loadTask.setTaskState(activity.taskId, false);
	}
}
