/*
 * Loads the "appstores" AppData for AppCatalogFragment, puts its groups into the fragment's
 * adapter and then starts the fragment's catalog update through loadCatalog. onStart flags
 * owner.firstTaskId as running in the static AppCatalogFragment.taskHolder, and onResultReady or
 * onCancel clear that flag. doWork logs each of the three exceptions it catches and returns null,
 * so a failed load still hides the stub and moves on to loadCatalog.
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
 * 第一次加载本地数据任务
 */

public class AppDataLoadTask extends BaseAsyncTask {
    final AppCatalogFragment owner;

    public AppDataLoadTask(AppCatalogFragment owner) {
        this.owner = owner;

    }

    @Override
    protected void onStart() {
        AppCatalogFragment.taskHolder.setTaskState(owner.firstTaskId, true);

    };

    @Override
    protected void onCancel() {
        // Cancelled in onPause: marked done as on finishing, so the next refresh can start.
        AppCatalogFragment.taskHolder.setTaskState(owner.firstTaskId, false);
        owner.refreshList();
    }

    @Override
    protected ModelMarker doWork(Object... params) {
        AppData data = null;
        WapcnApplication app = (WapcnApplication) owner.getActivity().getApplication();

        WapcnDataManager client = app.getNetClient();

        try {

            data = client.loadAppData(owner.getActivity(), "appstores");
        } catch (DefaultSearchException se) {
            Log.e(AppCatalogFragment.TAG, se.getMessage());
        } catch (SearchException se) {
            Log.e(AppCatalogFragment.TAG, se.getMessage());
        } catch (IOException e) {
            Log.e(AppCatalogFragment.TAG, "IOException");
        }

        return data;
    }

    @Override
    protected void onResultReady(ModelMarker mm, Exception excep) {
        if (mm != null) {
            AppData data = (AppData) mm;
            ResultList list = data.getGroups();

            // An empty group list leaves the adapter and holder untouched, so whatever the list
            // showed before stays.
            if (list.size() > 0) {
                owner.adapter.setItems(list);

                AppCatalogFragment.taskHolder.setAppData(data);
            }
        }

        owner.stubView.setVisibility(View.GONE);

        // Marked finished before loadCatalog is called, since that update load is started right
        // after this one ends.
        AppCatalogFragment.taskHolder.setTaskState(owner.firstTaskId, false);
        owner.refreshList();

        // 自动执行更新任务
        owner.loadCatalog();
    }

    @Override
    protected void onProgress(Integer... values) {
    }

}
