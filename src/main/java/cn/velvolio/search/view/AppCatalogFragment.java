/*
 * Fragment that lists app categories in a PullDownListView. When the view is created it reuses a
 * task holder retained across a configuration change, or shows subgroups passed in the activity's
 * intent, or else creates a holder and starts the first load task. A pull on the list runs
 * loadCatalog, which starts the refresh task under the second id. onPause cancels both tasks, and
 * onResume starts the first load again while the stub view is still visible.
 */
package cn.velvolio.search.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.BaseSearchFragment;
import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.adapter.AppGroupAdapter;
import cn.velvolio.search.model.AppGroup;
import cn.velvolio.search.state.TaskManager;

/**
 * Fragment listing app categories with pull-to-refresh. taskHolder is static, so it outlives a
 * single fragment instance.
 */
public class AppCatalogFragment extends BaseSearchFragment {
  static final String TAG = AppCatalogFragment.class.getSimpleName();
  private PullDownListView listView;
  LinearLayout stubView;
  AppGroupAdapter adapter;

  /**
   * Because the holder is static, a holder from an earlier instance can remain when the APPGROUP
   * branch below creates none.
   */
  static AppDataHolder taskHolder;

  /**
   * Ids under which the holder tracks the initial load and the pull-down refresh; loadCatalog and
   * the lifecycle methods check and cancel tasks by these ids.
   */
  int firstTaskId = 0;
  int secondTaskId = 1;

  private int pendingLoadId = 0;
  public boolean autoRefresh = true;

  /**
   * 加载应用列表类别
   */
  final void loadCatalog() {
    // Nothing happens until onCreateView has created or restored taskHolder. A refresh is skipped
    // while the previous one is still running.
    if (taskHolder != null) {
      boolean taskState = taskHolder.getTaskState(secondTaskId);
      if (taskState == false) {
        this.pendingLoadId = 1;
        taskHolder.executeTask(secondTaskId, new AppStoresRefreshTask(this));
      } else {
        Log.d(TAG, "task is running");
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_app_catalog;
  }

  @Override
  protected void onBarAction(int action) {

  }

  @Override
  protected void initViews(View v) {
    this.listView = ((PullDownListView) v.findViewById(R.id.lv_app_catalog));//列表
    this.stubView = ((LinearLayout) v.findViewById(R.id.Stubview));
    this.adapter =
        new AppGroupAdapter(getActivity(), ((WapcnApplication) getActivity().getApplication()).getCache());
    this.listView.setAdapter(this.adapter);
  }

  @Override
  protected void initData() {
    this.listView.setOnItemClickListener(new AppGroupItemClickListener(this));//设置列表监听
    this.listView.setonRefreshListener(new CatalogRefreshCallback(this));//设置刷新监听
  }

  /**
   * Ends the list's refreshing state, hiding the header and stamping the update time.
   */
  protected void refreshList() {
    this.listView.onRefreshComplete();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    showTitleBar(0, getString(R.string.title_app_catalog));
    Object retained = getActivity().getLastNonConfigurationInstance();
    // A retained holder is reused as it is, and no new task is started for it.
    if ((retained != null) && (retained instanceof TaskManager)) {
      taskHolder = (AppDataHolder) retained;
    } else if (getActivity().getIntent().hasExtra("APPGROUP")) {
      AppGroup ag = (AppGroup) getActivity().getIntent().getExtras().getParcelable("APPGROUP");
      if (ag.getSubgroups().size() > 0) {
        this.adapter.setItems(ag.getSubgroups());
        this.listView.setAdapter(this.adapter);
      }
    } else {
      taskHolder = new AppDataHolder();
      taskHolder.executeTask(this.firstTaskId, new AppDataLoadTask(this));
    }
    return v;

  }

  @Override
  public void onPause() {
    // Both tasks are cancelled on every pause, so a running load can be cut short here.
    if (taskHolder != null) {
      taskHolder.cancelTask(this.firstTaskId, true);
      taskHolder.cancelTask(this.secondTaskId, true);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A load of the stored data that onPause cancelled before it ended starts again.
    if (taskHolder != null && stubView.getVisibility() == View.VISIBLE && !taskHolder.getTaskState(this.firstTaskId)) {
      taskHolder.executeTask(this.firstTaskId, new AppDataLoadTask(this));
    }
  }

  @Override
  public void onDestroyView() {
    // Detaches the adapter's observer before the view hierarchy is released.
    adapter.removeObserver();
    super.onDestroyView();
  }
}
