/*
 * Shows one large app image per row, decoded without rounding from the cache held by the
 * application object. getView checks the static bitmapCache by the hash of the image URL and shows
 * a stored bitmap; otherwise it opens and decodes the URI and stores it. When open throws
 * IOException the default drawable is shown and a prefetch is queued. For every cache
 * notification, ImageObserver posts ImageNotifyRunnable on handler so the list redraws and
 * retries; removeObserver ends that link.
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

import cn.velvolio.search.R;
import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.util.DiskCache;
import cn.velvolio.search.util.HashUtil;
import cn.velvolio.search.model.AppImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 应用图片 组件 视图
 * 
 * 
 */
public class AppImageAdapter extends ModelListAdapter {
	
    private LayoutInflater inflater;
    private int layoutId;
    private DiskCache loader;
    private ImageObserver observer;
    /**
     * Static, so every AppImageAdapter shares it; each constructor replaces it with an empty map,
     * which drops images decoded by earlier instances.
     */
    public  static HashMap bitmapCache = null;
    private static final String TAG = AppImageAdapter.class.getSimpleName();
    
    /**句柄*/
    Handler handler = new Handler();
	
    Bitmap defaultBitmap = null;
	
    Runnable notifyRunnable;
    

	public AppImageAdapter(Context context) {
		super(context);
		
		bitmapCache = new HashMap();
		
		this.notifyRunnable = new ImageNotifyRunnable(this);
		this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.app_image_list_item;
		// The cache comes from the application object, so the context's application must be a
		// WapcnApplication or this cast throws ClassCastException.
		this.loader = (((WapcnApplication)context.getApplicationContext()).getCache());
	    this.observer = new ImageObserver(this);
		this.loader.addObserver(this.observer);
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_default);
	}

	/**
	 * Stops the shared cache's updates to this adapter; its screen calls this when destroyed.
	 */
	public void removeObserver() {
		loader.deleteObserver(observer);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppImageViewHolder holder;
		
		
		
		if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new AppImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_appBigImageListImage);
            convertView.setTag(holder);
        } else {
            holder = (AppImageViewHolder) convertView.getTag();
        }
        
        AppImage item = (AppImage) getItem(position);
        
        if(item.getImageUrl() != null){
        	String hash = HashUtil.hash(item.getImageUrl());
        	// The field is public and static, hence the null checks; while it is null neither
        	// branch runs and the row's image is not changed.
        	if(bitmapCache != null && !bitmapCache.containsKey(hash)){
	        	Uri uri = Uri.parse(item.getImageUrl());
	        	
	        	// Only IOException is caught here; any other exception from open or decoding
	        	// leaves getView.
	        	try {
					InputStream in = loader.open(uri);
					
					if (in != null) {         
						Bitmap bitmap = BitmapFactory.decodeStream(in);              
						in.close();
						if (bitmap != null) {
							holder.imageView.setImageBitmap(bitmap);
							
							if(!bitmapCache.containsKey(hash)){
								bitmapCache.put(hash, bitmap);
							}

						}
							
					}
				} catch (IOException e) {
		            // There is no failed-URL set here: a prefetch is skipped when the bitmap is
		            // already stored or loader.isQueued reports the URI as queued, so whether a
		            // later failure queues it again depends on the cache's queue.
		            holder.imageView.setImageResource(R.drawable.app_default);
		            if(!bitmapCache.containsKey(hash) && !loader.isQueued(uri)){
		            	loader.prefetch(uri);
		            }
				}
			
	        }else if(bitmapCache != null){//already loaded
	        	
	        	Bitmap bitmap = (Bitmap) bitmapCache.get(hash);
	        	
	        	if(bitmap != null){
	        		holder.imageView.setImageBitmap(bitmap);
	        	}else{
	        		holder.imageView.setImageBitmap(defaultBitmap);
	        	}
	        }
        }
        
        return  convertView;
	}

}
