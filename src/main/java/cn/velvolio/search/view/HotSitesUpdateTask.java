package cn.velvolio.search.view;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.core.exception.DefaultSearchException;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.ResultList;
import cn.velvolio.search.model.WebSiteData;
import cn.velvolio.search.task.BaseAsyncTask;

import java.io.IOException;

/**
 * 异步更新热门站点
 */
public class HotSitesUpdateTask extends BaseAsyncTask {

    final HomeFragment fragment;

    public HotSitesUpdateTask(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected ModelMarker doWork(Object... args) {
        WapcnDataManager dataManager = (((WapcnApplication) fragment.getActivity().getApplication()).getNetClient());
        WebSiteData siteData = null;
        try {
            // Loads the stored hot-site list first; its version is then compared with the
            // server's.
            siteData = dataManager.loadHotSites(fragment.getActivity(),"hotsites");
            // If newer data was fetched, the list is read again so the fresh copy is returned. A
            // null first load throws here.
            if (dataManager.updateIfNewer(fragment.getActivity(),"hotsites",siteData.getVersion())) {
                siteData = dataManager.loadHotSites(fragment.getActivity(),"hotsites");
            }
        } catch (DefaultSearchException e) {
            Log.e(HomeFragment.TAG,e.getMessage());
        } catch (SearchException e) {
            Log.e(HomeFragment.TAG,e.getMessage());
        } catch (IOException e) {
            Log.e(HomeFragment.TAG,"IOException");
        }
        // Returns null when any of the caught exceptions occurred, which onResultReady treats as no
        // data.
        return siteData;
    }

    @Override
    protected void onStart() {
        fragment.taskHolder.setTaskState(fragment.secondTaskId, true);
    }

    @Override
    protected void onProgress(Integer... values) {
    }

    @Override
    protected void onCancel() {
        // A cancelled update (the tab was left) ends like a finished one, so the header resets
        // and a later pull-down can start the update again.
        fragment.refreshScroll();
        fragment.taskHolder.setTaskState(fragment.secondTaskId, false);
    }

    @Override
    protected void onResultReady(ModelMarker data, Exception error) {
        // Cleared before anything else, so the fragment may start another load even when this one
        // brought nothing.
        fragment.loading = false;
        if (data != null) {
            WebSiteData wsd = (WebSiteData) data;
            ResultList rl = wsd.getGroups();
            HomeFragment.showCategories(fragment, rl);
            //保存最新数据
            fragment.taskHolder.setSiteData(wsd);
        }
        // The stub is hidden and the scroll refreshed whether or not data arrived.
        fragment.stubView.setVisibility(View.GONE);
        fragment.refreshScroll();
        // The task state is cleared last, after the view work, marking this task finished.
        fragment.taskHolder.setTaskState(fragment.secondTaskId, false);
    }
}
