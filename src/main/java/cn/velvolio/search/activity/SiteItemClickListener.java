/*
 * Handles a tap on a whois result row. It looks up the stored result by the row's domain,
 * lower-cased, and opens the whois detail only when that result exists, has no status and the
 * domain does not end in ".name".
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.velvolio.search.R;
import cn.velvolio.search.model.WhoisResult;
import cn.velvolio.search.util.AnimUtil;

/**
 * Opens the whois detail of a tapped row, for the rows that show "more": registered domains other
 * than .name.
 */
class SiteItemClickListener implements AdapterView.OnItemClickListener {
	final WhoisResultListActivity activity;

	SiteItemClickListener(WhoisResultListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String domain = activity.adapter.getDomain(position);
		WhoisResult result = activity.adapter.getResult(domain.toLowerCase());
		// A row that fails any of these tests does nothing when tapped; the domain is passed to
		// the detail screen as the parcelled result under "WHOIS".
		if (result != null && result.getStatus() == null && !domain.endsWith(".name")) {
			Intent intent = new Intent(activity, WhoisResultActivity.class);
			intent.putExtra("WHOIS", result);
			AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
			activity.startActivity(intent);
		}
	}
}
