/*
 * Stops the lookup for the name shown in a row and swaps the stop button and progress bar for the
 * refresh button; the status text and background stay as they were.
 */
package cn.velvolio.search.adapter;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 域名停止查询事件监听
 * 
 * 
 */
class DomainStopClickListener implements OnClickListener {
	DomainStopClickListener(DomainResultAdapter adapter, DomainViewHolder _holder) {
		this.adapter = adapter;
		this.holder = _holder;
	}
	final DomainResultAdapter adapter;
	private final DomainViewHolder holder;

	@Override
	public void onClick(View v) {
		String domain = holder.nameView.getText().toString();
		adapter.whoisClient.cancel(domain);
		
		holder.stopButton.setVisibility(View.GONE);
		holder.refreshButton.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.GONE);
	}
}
