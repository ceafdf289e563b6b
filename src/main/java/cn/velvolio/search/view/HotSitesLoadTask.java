/*
 * Loads the stored hot-site list in the background, then on the result shows its groups on the
 * home fragment and keeps the data in the fragment's task holder. The first task id is marked
 * running when the task starts and cleared on cancel or after the result, so the holder can tell
 * whether this load is in progress. After every result, success or not, the fragment's
 * loadCategories is called.
 */
package cn.velvolio.search.view;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.core.exception.DefaultSearchException;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.ResultList;
import cn.velvolio.search.model.WebSiteData;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.util.ToastUtil;

import java.io.IOException;

/**
 * 异步加载热门站点
 * 异步任务
 */
public class HotSitesLoadTask extends BaseAsyncTask {
    final HomeFragment fragment;
    public HotSitesLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected ModelMarker doWork(Object... args) {
        // Reads the activity and its application during the background work, so the fragment must
        // stay attached until this finishes.
        WapcnDataManager dataManager = (((WapcnApplication) fragment.getActivity().getApplication()).getNetClient());
        WebSiteData siteData = null;
        try {
            siteData = dataManager.loadHotSites(fragment.getActivity(), "hotsites");
        } catch (DefaultSearchException e) {
            Log.e(HomeFragment.TAG,e.getMessage());
        } catch (SearchException e) {
            Log.e(HomeFragment.TAG,e.getMessage());
        } catch (IOException e) {
            Log.e(HomeFragment.TAG,"IOException");
        }
        // Null on any caught failure, which onResultReady reports as a network error.
        return siteData;
    }

    @Override
    protected void onStart() {
        fragment.taskHolder.setTaskState(fragment.firstTaskId, true);
    }

    @Override
    protected void onProgress(Integer... values) {
    }

    @Override
    protected void onCancel() {
        fragment.taskHolder.setTaskState(fragment.firstTaskId, false);
    }

    @Override
    protected void onResultReady(ModelMarker data, Exception error) {
        // The error argument is not read; a null result alone marks failure.
        if (data != null) {
            WebSiteData wsd = (WebSiteData) data;
            ResultList rl = wsd.getGroups();
            HomeFragment.showCategories(fragment, rl);
            //保存最新数据
            fragment.taskHolder.setSiteData(wsd);

            // The placeholder is hidden only when data arrived, so after a failed load it stays
            // visible next to the toast.
            fragment.stubView.setVisibility(View.GONE);
            fragment.refreshScroll();

        } else {
            //网络未连接提示
            ToastUtil.show(fragment.getActivity(), R.string.network_error);
        }

        // The running flag is cleared before loadCategories is called, on both the success and
        // failure paths.
        fragment.taskHolder.setTaskState(fragment.firstTaskId, false);
        fragment.loadCategories();
    }
}
