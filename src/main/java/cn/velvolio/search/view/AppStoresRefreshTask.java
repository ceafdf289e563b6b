/*
 * Reloads the "appstores" AppData for AppCatalogFragment, asking WapcnDataManager to update it
 * when a newer version exists, and puts the resulting groups into the fragment's adapter. The
 * running flag lives under owner.secondTaskId in AppCatalogFragment.taskHolder: onStart sets it,
 * and onResultReady and onCancel clear it and call refreshList. Unlike AppDataLoadTask, this task
 * chains to no further load and ends by clearing owner.autoRefresh.
 */
package cn.velvolio.search.view;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.core.exception.DefaultSearchException;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.model.AppData;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.ResultList;

import java.io.IOException;

/**
 * 第二次加载网络并更新缓存数据任务
 */

public class AppStoresRefreshTask extends BaseAsyncTask {
    final AppCatalogFragment owner;

    public AppStoresRefreshTask(AppCatalogFragment owner) {
        this.owner = owner;

    }

    @Override
    protected void onStart() {
        AppCatalogFragment.taskHolder.setTaskState(owner.secondTaskId, true);
    };

    @Override
    protected void onCancel() {
        // Cancelled in onPause: marked done as on finishing, so the next refresh can start.
        AppCatalogFragment.taskHolder.setTaskState(owner.secondTaskId, false);
        owner.refreshList();
    }

    @Override
    protected ModelMarker doWork(Object... params) {
        ModelMarker appData = null;
        WapcnApplication app = (WapcnApplication) owner.getActivity().getApplication();

        WapcnDataManager client = app.getNetClient();

        try {
            // The local copy's version is passed to updateIfNewer. When it returns true, the data
            // is loaded a second time so the result reflects the update; otherwise the first load
            // is reused.
            ModelMarker local = client.loadAppData(owner.getActivity(), "appstores");
            if (client.updateIfNewer(owner.getActivity(), "appstores",
                    ((AppData) local).getVersion())) {
                // 有更新
                appData = client.loadAppData(owner.getActivity(), "appstores");
            } else {
                // 无更新
                appData = local;
            }
        } catch (DefaultSearchException se) {
            Log.e(AppCatalogFragment.TAG, se.getMessage());
        } catch (SearchException se) {
            Log.e(AppCatalogFragment.TAG, se.getMessage());
        } catch (IOException e) {
            Log.e(AppCatalogFragment.TAG, "IOException");
        }

        return appData;
    }

    @Override
    protected void onResultReady(ModelMarker mm, Exception excep) {

        // Reset on every result, including a null one, before the list is touched.
        owner.autoRefresh = false;
        if (mm != null) {
            AppData data = (AppData) mm;
            ResultList list = data.getGroups();

            // An empty group list keeps the adapter and holder as they were.
            if (list.size() > 0) {
                owner.adapter.setItems(list);

                AppCatalogFragment.taskHolder.setAppData(data);
            }
        }

        owner.stubView.setVisibility(View.GONE);

        AppCatalogFragment.taskHolder.setTaskState(owner.secondTaskId, false);
        owner.refreshList();
    }

    @Override
    protected void onProgress(Integer... values) {
    }

}
