/*
 * Opens the tapped AppGroup. A group with subgroups is put under extra "APPGROUP" in an intent
 * built on AppCatalogFragment.class, and a group without subgroups goes under "APPLIST" to
 * AppListActivity. Both branches set the same push-left animation through AnimUtil before
 * startActivity.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.AppListActivity;
import cn.velvolio.search.model.AppGroup;
import cn.velvolio.search.util.AnimUtil;

class AppGroupItemClickListener implements AdapterView.OnItemClickListener {
    final AppCatalogFragment fragment;

    AppGroupItemClickListener(AppCatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();

        // Every adapter item must be an AppGroup; any other item type fails this cast.
        AppGroup group = (AppGroup) adapter.getItem(position);

        if (group.getSubgroups().size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), AppCatalogFragment.class);
            intent.putExtra("APPGROUP", group);
            AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), AppListActivity.class);
            intent.putExtra("APPLIST", group);
            // 类别切换动画
            AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
            fragment.startActivity(intent);
        }
    }
}
