/*
 * Opens AppDetailActivity for a tapped list row, passing the row's App under the "APP" extra with
 * push-left animations set before the start.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.velvolio.search.R;
import cn.velvolio.search.model.App;
import cn.velvolio.search.util.AnimUtil;

class AppListItemClickListener implements OnItemClickListener {
	final AppListActivity activity;

	AppListItemClickListener(AppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
	        long id) {
		// The cast assumes every adapter item is an App; any other type throws ClassCastException.
		App app = (App) parent.getAdapter().getItem(position);
		// A row whose adapter item is null is ignored, so no detail screen opens for it.
		if (app != null) {
			Intent intent = new Intent(activity, AppDetailActivity.class);
			intent.putExtra("APP", app);
			AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
			activity.startActivity(intent);
		}
	}
}
