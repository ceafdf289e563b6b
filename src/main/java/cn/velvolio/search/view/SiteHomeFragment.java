/*
 * Shows the in-site search menu: five rows, each opening SiteSearchCommonActivity with its own
 * SITE_SEARCH_TYPE through a dedicated click listener. It supplies the BaseSearchFragment
 * overrides getLayoutId, initViews and initData. initViews must find every row before initData
 * attaches listeners, or the listener calls fail on null fields.
 */
package cn.velvolio.search.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.BaseSearchFragment;

/**
 * 站内搜索首页
 */
public class SiteHomeFragment extends BaseSearchFragment{
    private LinearLayout wlkLayout;
    private LinearLayout sealLayout;
    private LinearLayout icpLayout;
    private LinearLayout domainLayout;
    private LinearLayout keywordLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_home;
    }


    @Override
    protected void initViews(View view) {
        wlkLayout = (LinearLayout) view.findViewById(R.id.ll_site_wlk);
        domainLayout = (LinearLayout) view.findViewById(R.id.ll_site_domain);
        keywordLayout = (LinearLayout) view.findViewById(R.id.ll_site_keyword);
        sealLayout = (LinearLayout) view.findViewById(R.id.ll_site_seal);
        icpLayout = (LinearLayout) view.findViewById(R.id.ll_site_icp);
    }

    /**
     * Every title bar action is ignored on this screen.
     */
    @Override
    protected void onBarAction(int actionId) {
    }

    @Override
    protected void initData() {
        // Each row gets a separate listener object whose only difference is the search type it
        // passes on.
        domainLayout.setOnClickListener(new SiteDomainClickListener(this));
        wlkLayout.setOnClickListener(new SiteWlkClickListener(this));
        keywordLayout.setOnClickListener(new SiteKeywordClickListener(this));
        sealLayout.setOnClickListener(new SiteSealClickListener(this));
        icpLayout.setOnClickListener(new SiteIcpClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);

        // Run after super.onCreateView so the title is set on the view the base class has just
        // built.
        showTitleBar(0, getString(R.string.title_site));
        return view;
    }
}
