/*
 * Shows apps as rows with a rounded icon, a name and a description, taking icons from a DiskCache
 * passed in by the caller. getView hashes the icon URL and looks it up in bitmapCache. On a hit it
 * shows the stored bitmap. On a miss it opens, decodes, rounds and stores the icon; on IOException
 * it shows the rounded default and prefetches once per URL. AppObserver posts AppNotifyRunnable on
 * handler for each cache notification, so rows redraw and retry missing icons; removeObserver ends
 * that link.
 */
package cn.velvolio.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.util.DiskCache;
import cn.velvolio.search.util.HashUtil;
import cn.velvolio.search.util.ImageUtils;
import cn.velvolio.search.model.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Items are App objects from the inherited ResultList; layout app_list_item supplies the icon,
 * name and description views.
 */
public class AppListAdapter extends ModelListAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    private DiskCache loader;
    private AppObserver observer;
    /**
     * Rounded icons by URL hash; entries are only ever added, so a stored icon is reused for the
     * adapter's whole life.
     */
    private HashMap bitmapCache;
    /**
     * Hashes whose open threw IOException; checked before prefetch so a URL is queued once, not on
     * every redraw of its row.
     */
    private Set failedUrls;
    private static final String TAG = AppListAdapter.class.getSimpleName();
    
    /**句柄*/
    Handler handler = new Handler();
	
    Bitmap defaultBitmap = null;
    
    Bitmap roundedDefaultBitmap = null;
	
    /**
     * Shared AppNotifyRunnable posted by AppObserver; running it calls notifyDataSetChanged on
     * this adapter.
     */
    Runnable notifyRunnable;
	public AppListAdapter(Context context,DiskCache loader) {
		super(context);
		
		this.notifyRunnable = new AppNotifyRunnable(this);
		this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.app_list_item;
	    this.loader = loader;
	    this.observer = new AppObserver(this);
	    failedUrls = new HashSet();
		bitmapCache = new HashMap();
		this.loader.addObserver(this.observer);
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_default);
		// Rounded once in the constructor so rows without an icon match loaded icons without
		// rounding again on every getView.
		roundedDefaultBitmap = ImageUtils.roundCorners(
				defaultBitmap, 8.0F);
	}

	/**
	 * Stops the shared cache's updates to this adapter; its screen calls this when destroyed.
	 */
	public void removeObserver() {
		loader.deleteObserver(observer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppViewHolder holder;

		if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new AppViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_appListImage);
            holder.nameView=(TextView) convertView.findViewById(R.id.tv_appListItemName);
            holder.descView=(TextView) convertView.findViewById(R.id.tv_appListItemDesc);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
		
        App item = (App) getItem(position);
        Bitmap bitmap;
        Uri uri;
        if(item.getIconUrl() != null){
        	String hash = HashUtil.hash(item.getIconUrl());
        	// No entry yet: the icon is read through the cache now, and the decoded bitmap is
        	// shown in this row before being stored.
        	if(!bitmapCache.containsKey(hash)){
	        	
	        	uri = null;
	        	try {
	        		uri = Uri.parse(item.getIconUrl());
					// IOException from open is the case that triggers a prefetch; a null stream
					// only falls back to the default.
					InputStream in = loader.open(uri);
					
					if (in != null) {         
						bitmap = BitmapFactory.decodeStream(in);              
						in.close();
						if (bitmap != null) {
							Bitmap roundedB = ImageUtils.roundCorners(
									bitmap, 8.0F);
							holder.imageView.setImageBitmap(roundedB);
							
							if(!bitmapCache.containsKey(hash)){
								bitmapCache.put(hash, roundedB);
							}
						}else{
							holder.imageView.setImageBitmap(roundedDefaultBitmap);
						}
							
					}else{//null replace with default icon
						holder.imageView.setImageBitmap(roundedDefaultBitmap);
					}
				} catch (IOException e) {
					// First failure of a URL: its hash goes into failedUrls and the cache is asked
					// to prefetch the URI; later failures of the same URL show the default only,
					// until a notification-driven redraw opens it successfully.
					holder.imageView.setImageBitmap(roundedDefaultBitmap);
					if(!failedUrls.contains(hash)){
						failedUrls.add(hash);
						loader.prefetch(uri);
					}
				} catch (Exception e){
					// Other exceptions show the default without recording the hash, so the same
					// open is retried on the next redraw.
					holder.imageView.setImageBitmap(roundedDefaultBitmap);
				}
			
	        }else {//already loaded
	        	
	        	// The stored bitmap is already rounded; the plain defaultBitmap is used only if a
	        	// null value sits under the hash.
	        	bitmap = (Bitmap) bitmapCache.get(hash);
	        	
	        	if(bitmap != null){
	        		holder.imageView.setImageBitmap(bitmap);
	        	}else{
	        		holder.imageView.setImageBitmap(defaultBitmap);
	        	}
	        }
        }else{
        	// An app with no icon URL gets the rounded default and does not use the cache.
        	holder.imageView.setImageBitmap(roundedDefaultBitmap);
        }
        
        holder.nameView.setText(item.getName());
        holder.descView.setText(item.getDescription());
        
        return  convertView;
	}

}
