/*
 * Opens the catalog screen for a tapped site group, passing the group along with push-left
 * animations.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.SiteCatalogActivity;
import cn.velvolio.search.model.WebSiteGroup;
import cn.velvolio.search.util.AnimUtil;

/**
 * 站点组点击监听
 */
class SiteGroupClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    SiteGroupClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The group comes from the clicked view's tag, so every view given this listener needs a
        // WebSiteGroup tag or the cast fails.
        WebSiteGroup group = (WebSiteGroup) view.getTag();
        Intent intent = new Intent(fragment.getActivity(),SiteCatalogActivity.class);
        AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
        // putExtra accepts this only because WebSiteGroup is Serializable or Parcelable.
        intent.putExtra("APPGROUP",group);
        fragment.startActivity(intent);
    }
}
