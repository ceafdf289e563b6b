/*
 * Lists domain names and shows, for each one, the state of a lookup run through whoisClient.
 * getView first resets a row to its loading look. It then starts a lookup through queryDomain, or,
 * if resultsByDomain already has the lowercased name, redraws the stored outcome with
 * updateStatus. DomainQueryCallback stores each answer and calls updateStatus on the row's holder.
 * The stop and refresh listeners cancel or restart the lookup for the name shown in their row.
 */
package cn.velvolio.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.core.net.whois.lookup.WhoisLookupManager;
import cn.velvolio.search.model.WhoisResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 域名查询结果列表
 */
public class DomainResultAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
    private int layoutId;
    Context context;
    private static final String TAG = DomainResultAdapter.class.getSimpleName();
    /**
     * Maps a lowercased name to its result; a key mapped to null records a lookup that ended with
     * the error status, and a missing key means no finished lookup, which is why presence is
     * tested with containsKey rather than by value.
     */
    Map<String,WhoisResult> resultsByDomain= new HashMap<String,WhoisResult>();
    /**
     * Names in the order they were added; position i is row i, and its item id is also i.
     */
    private List domains = new ArrayList();
    /**
     * Lookups are started by queryDomain and cancelled by name from the stop and refresh
     * listeners.
     */
    WhoisLookupManager whoisClient = new WhoisLookupManager();
	
	public DomainResultAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.domain_result_list_item;
        this.context=context;
	}
	
	/**
	 * The callback carries the holder, so the answer is drawn into that row when it arrives.
	 */
	final void queryDomain(DomainViewHolder holder,String domain){
		whoisClient.lookup(domain,new DomainQueryCallback(this,holder));
	}
	
	/**
	 * resultFlag false draws the pending look; true draws one of four finished looks chosen from
	 * result: error, reserved status, any other status, or no status.
	 */
	final void updateStatus(DomainViewHolder holder,boolean resultFlag,WhoisResult result ){
		if(holder != null){
			
			if(resultFlag){
				
				// A null result, stored for an error, or the error status itself gives the gray
				// row with the refresh button so the user can retry.
				if(result != null && !("错误".equals(result.getStatus()))){
					holder.refreshButton.setVisibility(View.GONE);
					holder.stopButton.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
					holder.statusView.setVisibility(View.VISIBLE);
					
					if(result.getStatus() != null){
						// Any non-null status other than the reserved one is shown with the
						// no_found text on red; only a null status counts as found.
						if("保留".equals(result.getStatus())){
							holder.statusView.setText(this.context.getResources().getString(R.string.whois_result_status_reserved));
							holder.moreLayout.setVisibility(View.INVISIBLE);
							holder.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.site_blue));
						}else{
							holder.statusView.setText(this.context.getResources().getString(R.string.whois_result_status_no_found));
							holder.moreLayout.setVisibility(View.INVISIBLE);
							holder.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.site_red));
						}
						
					}else{
						
						// Found: the more layout is shown except for names ending in .name,
						// checked after lowercasing, so a name ending in .NAME hides it too.
						holder.statusView.setVisibility(View.VISIBLE);
						holder.statusView.setText(this.context.getResources().getString(R.string.whois_result_status_found));
						holder.moreLayout.setVisibility(View.VISIBLE);
						
						if(result.getDomainName() != null && result.getDomainName().toLowerCase().endsWith(".name")){
							holder.moreLayout.setVisibility(View.INVISIBLE);
						}else{
							holder.moreLayout.setVisibility(View.VISIBLE);
						}
						
						holder.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.site_blue));
						
					}
					
				}else{
					holder.refreshButton.setVisibility(View.VISIBLE);
					holder.stopButton.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
					holder.statusView.setVisibility(View.VISIBLE);
					holder.statusView.setText(this.context.getResources().getString(R.string.whois_result_status_error));
					holder.container.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.site_gray));
				}
				
				
			}else{
				// Pending: progress bar and stop button visible, the same look that getView and
				// the refresh listener set before a query.
				holder.refreshButton.setVisibility(View.GONE);
				holder.stopButton.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
				
				holder.container.setBackgroundColor(this.context.getResources().getColor(R.color.black));
			}
			
		}
		
	}
	
	public WhoisResult getResult(String domain){
		return resultsByDomain.get(domain);
	}
	
	
	public String getDomain(int i) {
		return (String) this.domains.get(i);
	}
	
	/**
	 * Each element is cast to String and appended; notifyDataSetInvalidated makes the list rebuild
	 * its rows, which starts lookups for new names.
	 */
	public void addDomains(List data) {
		for (int i = 0; i <data.size(); ++i) {
			String item = (String)data.get(i);
			this.domains.add(item);
		 }
			
		 this.notifyDataSetInvalidated();
	}
	
	@Override
	public int getCount() {
		return this.domains == null ? 0 : this.domains.size();
	}

	@Override
	public Object getItem(int i) {
		return this.getDomain(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		
		String domain = this.getDomain(i);
		DomainViewHolder holder;
		// Inflate
		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutId, null);
	        
			
			holder = new DomainViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.ll_domain_result_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_domain_result_dn);
			
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_domain_result_status);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_domain_result_status);
			holder.refreshButton = (ImageView)convertView.findViewById(R.id.iv_domain_result_refresh);
			holder.stopButton = (ImageView) convertView.findViewById(R.id.iv_domain_result_stop);
			holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.ll_domain_result_more);

	        convertView.setTag(holder);
	    } else {
	    	holder = (DomainViewHolder) convertView.getTag();
	    }

		
		// Reset first because convertView may be a recycled row still showing another name's
		// outcome.
		holder.container.setBackgroundColor(this.context.getResources().getColor(R.color.black));
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.stopButton.setVisibility(View.VISIBLE);
		holder.statusView.setVisibility(View.GONE);
		holder.refreshButton.setVisibility(View.GONE);
		holder.moreLayout.setVisibility(View.GONE);
		
		//判断是否已经存在查询结果
		if(!resultsByDomain.containsKey(domain.toLowerCase())){
			
			// Only a name with no entry is queried; a row still pending has no entry either, so
			// every redraw of it calls queryDomain again.
			queryDomain(holder,domain);
		}else{
			// containsKey is true on this branch, so the stored finished look is drawn without a
			// new lookup.
			updateStatus(holder,resultsByDomain.containsKey(domain.toLowerCase()),resultsByDomain.get(domain.toLowerCase()));
		}
		
		
		// The name is shown as given, not lowercased, and both click listeners read this text back
		// as their key.
		holder.nameView.setText(domain);
		
		//停止查询
		DomainStopClickListener stopListener = new DomainStopClickListener(this,holder);
		
		// New listeners bound to this holder replace those of a recycled row, so each click acts
		// on the name the row now shows.
		holder.stopButton.setOnClickListener(stopListener);
		
		//重新查询
		DomainRefreshClickListener refreshListener = new DomainRefreshClickListener(this,holder);
		
		holder.refreshButton.setOnClickListener(refreshListener);

		return convertView;
	}

}
