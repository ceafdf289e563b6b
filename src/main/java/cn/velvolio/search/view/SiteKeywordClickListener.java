/*
 * Opens SiteSearchCommonActivity with extra SITE_SEARCH_TYPE set to 3 when SiteHomeFragment's
 * keyword row is tapped. The other rows' listeners differ only in this value (1, 2, 4 or 5). The
 * push-left animation is set first.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.SiteSearchCommonActivity;
import cn.velvolio.search.util.AnimUtil;

class SiteKeywordClickListener implements View.OnClickListener {
    final SiteHomeFragment siteHome;

    SiteKeywordClickListener(SiteHomeFragment siteHome) {
        this.siteHome = siteHome;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(siteHome.getActivity(), SiteSearchCommonActivity.class);
        intent.putExtra("SITE_SEARCH_TYPE", 3);
        AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        siteHome.startActivity(intent);
    }
}
