/*
 * Restarts the lookup for the name shown in a row: the row goes back to its loading look, any
 * stored answer is dropped and a new query begins.
 */
package cn.velvolio.search.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.velvolio.search.R;

/**
 * 域名刷新事件监听
 * 
 * 
 */
class DomainRefreshClickListener implements OnClickListener {
	DomainRefreshClickListener(DomainResultAdapter adapter, DomainViewHolder _holder) {
		this.adapter = adapter;
		this.holder = _holder;
	}

	final DomainResultAdapter adapter;
	private final DomainViewHolder holder;
	@Override
	public void onClick(View v) {
		String domain = holder.nameView.getText().toString();
		
		holder.container.setBackgroundColor(adapter.context.getResources().getColor(R.color.black));
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.stopButton.setVisibility(View.VISIBLE);
		holder.statusView.setVisibility(View.GONE);
		holder.refreshButton.setVisibility(View.GONE);
		holder.moreLayout.setVisibility(View.GONE);
		
		// Without the entry, getView treats the row as pending again; the key used is the
		// displayed text exactly as shown.
		adapter.resultsByDomain.remove(domain);
		
		// Any lookup still running for this name is cancelled before queryDomain starts the new
		// one.
		adapter.whoisClient.cancel(domain);
		
		adapter.queryDomain(holder,domain);
	}
	
}
