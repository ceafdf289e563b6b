/*
 * Builds the home screen: a search bar, a pull-down scroll view and a grid of WebSiteGroup tiles
 * laid out by level, colour, alpha and column span. onCreateView binds views and listeners, then
 * either reuses a TaskManager retained across the activity's configuration change or creates a
 * SiteDataHolder and starts HotSitesLoadTask under firstTaskId. loadCategories starts
 * HotSitesUpdateTask under secondTaskId only when that id is not flagged as running. The static
 * showCategories lets other classes in the package redraw the tiles. The static taskHolder is
 * shared by every instance, and onPause and onResume cancel and restart the first load through it.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.model.ResultList;
import cn.velvolio.search.model.WebSiteGroup;
import cn.velvolio.search.state.TaskManager;
import cn.velvolio.search.util.DisplayUtil;
import cn.velvolio.search.util.DrawableUtil;
import cn.velvolio.search.util.ImageLoader;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.HashSet;
import java.util.Set;

/**
 * 首页
 */
public class HomeFragment extends SherlockFragment {
    static final String TAG = HomeFragment.class.getSimpleName();

    private RelativeLayout categoryLayout;

    private PullDownScrollView scrollView;

    private LinearLayout homeLayout;

    private ImageLoader helper;

    /**
     * Static, so it outlives a single fragment instance and is replaced on each onCreateView.
     * onPause and onResume use it with no null check, so they rely on onCreateView having set it.
     */
    static SiteDataHolder taskHolder;

    /**
     * Key under which the initial HotSitesLoadTask is registered and its running flag is read in
     * taskHolder.
     */
    int firstTaskId = 1;

    /**
     * Key for HotSitesUpdateTask in taskHolder; loadCategories checks its flag so a second copy is
     * not started.
     */
    int secondTaskId = 2;

    public boolean loading = true;

    /**
     * 填充视图
     */
    LinearLayout stubView;

    /**
     * 
     * 标识要运行的任务
     */
    private int pendingTaskId = 0;

    /**
     * logo
     */
    private ImageView titleLogo;

    /**
     * 清除搜索文字图标
     */

    ImageView clearButton;

    /**
     * 搜索文本时的左边图标
     */
    ImageView leftIcon;

    /**
     * 搜索输入框
     */
    TextView searchText;
    /**
     * 搜索按钮
     */
    Button searchButton;

    private Set seenGroups = new HashSet();

    /**
     * Clears categoryLayout and rebuilds it from list; a null or empty list leaves the current
     * tiles in place. Each row is a horizontal LinearLayout placed in the RelativeLayout below the
     * previous row by id, and each group becomes one inflated tile added to the current row.
     */
    private void showCategories(ResultList list) {
        if (list != null && list.size() > 0) {

            if (categoryLayout.getChildCount() > 0) {
                // 释放原有的内容
                categoryLayout.removeAllViews();
            }
            // oldLevel starts at 0, but the null check on horizontal opens a row for the first
            // group anyway, even at level 0.
            int oldLevel = 0;

            LinearLayout horizontal = null;

            int oldId = 0;
            for (int i = 0; i < list.size(); i++) {
                WebSiteGroup group = (WebSiteGroup) list.get(i);
                // A new row starts with the first group and when the level changes, so groups must
                // be sorted by level; a level seen again later opens a second row.
                if (horizontal == null || group.getLevel() != oldLevel) {
                    horizontal = new LinearLayout(getActivity());
                    // Row ids are 1000 plus the index of the group that opened the row; for
                    // example, a row opened at index 3 gets id 1003, and the next row refers to it
                    // through oldId in its BELOW rule.
                    horizontal.setId(1000 + i);
                    horizontal.setOrientation(LinearLayout.HORIZONTAL);
                    horizontal.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    RelativeLayout.LayoutParams relParam =
                            new RelativeLayout.LayoutParams(horizontal.getLayoutParams());
                    relParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                    // Only the first row is pinned to the top; later rows are chained below the
                    // previous row's id, which the RelativeLayout needs to stack them.
                    if (i == 0) {
                        relParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {

                        relParam.addRule(RelativeLayout.BELOW, oldId);
                    }
                    categoryLayout.addView(horizontal, relParam);
                    oldId = horizontal.getId();

                    oldLevel = group.getLevel();
                }
                horizontal.setGravity(Gravity.CENTER);
                View item = null;
                // Layout 1 and 2 use their own layouts with an icon; any other value uses the
                // third layout with no icon.
                if (group.getLayout() == 1) {
                    item = LayoutInflater.from(getActivity()).inflate(R.layout.home_category_1, null);
                } else if (group.getLayout() == 2) {
                    item = LayoutInflater.from(getActivity()).inflate(R.layout.home_category_2, null);
                } else {
                    item = LayoutInflater.from(getActivity()).inflate(R.layout.home_category_3, null);
                }

                LinearLayout section = (LinearLayout) item.findViewById(R.id.ll_home_category);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A larger colspan gives a smaller share of the row; for example colspan 4 gives
                // a weight of 8.
                params.weight = 12 - group.getColspan();
                // Each tile gets a 2 dip margin on every side, converted to pixels for the current
                // display.
                params.setMargins(DisplayUtil.dipToPx(getActivity(), 2f),
                        DisplayUtil.dipToPx(getActivity(), 2f),
                        DisplayUtil.dipToPx(getActivity(), 2f),
                        DisplayUtil.dipToPx(getActivity(), 2f));
                section.setLayoutParams(params);

                if (group.getLayout() == 1 || group.getLayout() == 2) {
                    ImageView top = (ImageView) item.findViewById(R.id.iv_home_category_icon);
                    // A blank icon URL leaves the tile without an icon.
                    if (group.getIconUrl() != null
                            && group.getIconUrl().trim().length() > 0) {
                        // A cached drawable is applied at once; otherwise the URL and the tile's
                        // ImageView are handed to load with a DrawableLoadCallback.
                        Drawable drawable = helper.loadCached(group.getIconUrl());
                        if (drawable == null) {
                            helper.load(group.getIconUrl(), new DrawableLoadCallback(this, top));
                        } else {
                            top.setImageDrawable(drawable);
                        }
                    }
                }

                TextView text = (TextView) item.findViewById(R.id.tv_home_category_text);
                text.setTextColor(this.getResources().getColor(R.color.white));
                text.setTextSize(16f);

                // 背景
                item.setBackgroundDrawable(DrawableUtil.getSiteIcon(getActivity(), group.getBgColor()));

                // 设置透明度
                int alpha = group.getAlpha();
                // Alpha is a percentage: values outside 0..100 keep the background's own alpha,
                // and 50 maps to 50 * 255 / 100 = 127 by integer division.
                if (alpha >= 0 && alpha <= 100) {
                    item.getBackground().setAlpha(alpha * 255 / 100);
                }

                // The group's name is shown as the label.
                text.setText(group.getName());
                // Tag and click listener go on the inner section view, not on the inflated item
                // root.
                section.setTag(group);
                section.setOnClickListener(new SiteGroupClickListener(this));
                horizontal.addView(item);
            }
        }
    }

    /**
     * Static entry point for package classes that hold only a HomeFragment reference; it forwards
     * to the private instance method.
     */
    static void showCategories(HomeFragment fragment, ResultList list) {
        fragment.showCategories(list);
    }

    private void initHelper() {
        helper = new ImageLoader(getActivity());
    }

    /**
     * Does nothing until onCreateView has created or restored taskHolder. While the update task's
     * flag is set, a call is only logged, so repeated calls do not start a second update task.
     */
    final void loadCategories() {
        if (taskHolder != null) {
            if (!taskHolder.getTaskState(secondTaskId)) {
                pendingTaskId = 1;
                taskHolder.executeTask(secondTaskId, new HotSitesUpdateTask(this));
            } else {
                Log.d(TAG, "task is running");
            }
        }
    }

    /**
     * 绑定事件监听
     */
    protected void bindListeners() {
        // Must run after bindViews, since every listener is attached to a view field that
        // bindViews assigns.
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        searchText.setOnClickListener(new OpenSearchListener(this));

        searchButton.setOnClickListener(new WebSearchListener(this));

        scrollView.setonRefreshListener(new SearchRefreshCallback(this));
        scrollView.setOnTouchListener(new AutoHideTouchListener(this));

        titleLogo.setOnClickListener(new SearchAboutListener(this));

        clearButton.setOnClickListener(new ClearTextListener(this));
    }

    /**
     * 绑定视图
     */
    protected void bindViews(View view) {
        // An id missing from activity_home leaves its field null, and the first use fails, for
        // example in bindListeners.
        searchText = (TextView) view.findViewById(R.id.search_aTv);
        searchText.setHint(R.string.search_input_hint_default);
        searchButton = (Button) view.findViewById(R.id.search_btn);

        categoryLayout = (RelativeLayout) view.findViewById(R.id.tl_home_site_category);
        scrollView = (PullDownScrollView) view.findViewById(R.id.sv_home);
        homeLayout = (LinearLayout) view.findViewById(R.id.rl_home);

        scrollView.addHeaderToLayout(homeLayout);

        stubView = (LinearLayout) view.findViewById(R.id.Stubview);
        titleLogo = (ImageView) view.findViewById(R.id.iv_title_logo);
        clearButton = (ImageView) view.findViewById(R.id.iv_searchbar_delete);
        leftIcon = (ImageView) view.findViewById(R.id.iv_searchbar_left);


    }

    protected void refreshScroll() {
        // Ends the pull-down refresh state of scrollView.
        scrollView.onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 brings the chosen search text back under the "SEARCHWLK" extra and puts
        // it into the search box. resultCode is not checked, so any returned data is applied.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    String wlk = data.getStringExtra("SEARCHWLK");
                    searchText.setText(wlk);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_home, container,false);

        // 绑定视图控件对象
        bindViews(view);

        // 绑定事件控件
        bindListeners();

        // Created before any tile is drawn, since showCategories reads helper for tile icons.
        initHelper();

        Object retained = getActivity().getLastNonConfigurationInstance();

        if (retained != null && retained instanceof TaskManager) {
            taskHolder = (SiteDataHolder) retained;
        } else {
            // Only a fresh holder starts the first load; a reused holder keeps whatever tasks it
            // already has.
            taskHolder = new SiteDataHolder();
            taskHolder.executeTask(firstTaskId, new HotSitesLoadTask(this));
        }
        return view;
    }

    @Override
    public void onPause() {
        // Both tasks are stopped on every pause; a load that ends this way starts again on resume.
        taskHolder.cancelTask(firstTaskId, true);
        taskHolder.cancelTask(secondTaskId, true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tiles are not shown yet and no load runs: the load was cancelled before it ended.
        if (stubView.getVisibility() == View.VISIBLE && !taskHolder.getTaskState(firstTaskId)) {
            taskHolder.executeTask(firstTaskId, new HotSitesLoadTask(this));
        }
    }
}
