package cn.velvolio.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's download url in a viewer (the browser downloads the package).
 */
class DownloadClickListener implements View.OnClickListener {
	final AppDetailActivity activity;

	DownloadClickListener(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Whichever app handles ACTION_VIEW for this url receives it; none is named here.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.packageUrl)));
	}
}
