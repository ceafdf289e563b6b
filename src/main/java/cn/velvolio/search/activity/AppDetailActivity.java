/*
 * Shows one app's name, description, detail text, icon and screenshot gallery, all taken from the
 * App parcelable in the "APP" intent extra. onCreate fills the views and registers an observer on
 * the application's DiskCache. It then calls loadImage, which opens and decodes the icon from that
 * provider and keeps the bitmap in a static map keyed by the hashed URL. onDestroy undoes this: it
 * removes the observer and recycles the current icon and every bitmap in both this class's and
 * AppImageAdapter's static maps, then nulls those maps.
 */
package cn.velvolio.search.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.adapter.AppImageAdapter;
import cn.velvolio.search.model.App;
import cn.velvolio.search.state.TaskManager;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DiskCache;
import cn.velvolio.search.util.HashUtil;
import cn.velvolio.search.util.NetworkUtil;
import cn.velvolio.search.util.ToastUtil;
import cn.velvolio.search.view.MyGallery;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

public class AppDetailActivity extends BaseSearchActivity {

	private static final String TAG = AppDetailActivity.class.getSimpleName();
	
	/**
	 * Static, so it outlives the activity instance; onRetainNonConfigurationInstance hands it back
	 * to the next instance across a configuration change.
	 */
	private static TaskHost detailState;
	
	private TextView nameView;
	private TextView descView;
	private TextView detailView;
	ImageView imageView;
	private Button downloadButton;
	private MyGallery gallery;
	private AppImageAdapter galleryAdapter;
	String imageUrl;
	String packageUrl;
	
	/**
	 * Maps HashUtil.hash(image URL) to a decoded Bitmap. It is null until onCreate creates it and
	 * null again after onDestroy, which recycles every bitmap it holds.
	 */
	public static HashMap bitmapCache;//图片缓存数据结构
	
	//图片提供者 
	private DiskCache imageProvider;
	//图片监听器
	private AppDetailObserver imageObserver;
	
	Handler imageHandler = new ImageLoadHandler(this);
	Bitmap currentBitmap=null;
	
	Runnable loadRunnable = new LoadImageRunnable(this);

	@Override
	protected void initViews() {
		nameView=(TextView) findViewById(R.id.tv_appName);
		descView=(TextView) findViewById(R.id.tv_appDesc);
		detailView=(TextView) findViewById(R.id.tv_appDetail);
		imageView=(ImageView) findViewById(R.id.iv_appImage);
		// Placeholder that stays visible until loadImage replaces it, and that loadImage restores
		// on every failure path.
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.app_default));
		downloadButton=(Button) findViewById(R.id.btn_download);
		gallery=(MyGallery) findViewById(R.id.gallery);
	}

	@Override
	protected void onBarAction(int key) {
		switch(key){
			case 0:
				AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
				this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData() {
		downloadButton.setOnClickListener(new DownloadClickListener(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_detail);
        showTitleBar(1,getString(R.string.title_app_info));
        setExitConfirm(false);
        Object retained=this.getLastNonConfigurationInstance();
		if(retained!=null&&retained instanceof TaskManager){
			detailState=(TaskHost)retained;
		}else{
			detailState=new TaskHost();
		}
        if(!NetworkUtil.isNetworkAvailable(this)){
        	ToastUtil.show(this, getString(R.string.network_error));
        	this.finish();
        }
        if(this.getIntent().hasExtra("APP")){
        	App app=this.getIntent().getExtras().getParcelable("APP");
        	nameView.setText(app.getName());
        	descView.setText(app.getDescription());
        	detailView.setText(app.getDetail());
        	imageUrl=app.getIconUrl();
        	packageUrl=app.getDownloadUrl();
        	imageObserver=new AppDetailObserver(this);
        	//获得图片提供者对象
            imageProvider = ((WapcnApplication)getApplication()).getCache();
            imageProvider.addObserver(imageObserver);
            // The gallery adapter is created only when there is at least one screenshot; otherwise
            // galleryAdapter stays null, which onDestroy checks before calling removeObserver.
            if(app.getImages().size()>0){
            	galleryAdapter=new AppImageAdapter(this);
            	galleryAdapter.setItems(app.getImages());
            	gallery.setAdapter(galleryAdapter);
            }
            // Must exist before loadImage, which reads and writes it.
            bitmapCache=new HashMap();
        	loadImage();
        }
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// imageProvider is only set when the intent carried "APP", so it can be null here.
		if(imageProvider!=null){
			imageProvider.deleteObserver(imageObserver);
		}
		if(galleryAdapter!=null){
			galleryAdapter.removeObserver();
		}
		if(currentBitmap!=null){
			currentBitmap.recycle();
		}
		currentBitmap=null;
		gallery=null;
		// Each non-null bitmap is recycled to free its pixel memory before the map is cleared and
		// nulled. This way the static field no longer holds bitmaps once this activity is gone.
		if(AppImageAdapter.bitmapCache!=null){
			Iterator iter=AppImageAdapter.bitmapCache.keySet().iterator();
			while(iter.hasNext()){
				Bitmap bitmap=(Bitmap) AppImageAdapter.bitmapCache.get(iter.next());
				if(bitmap!=null)
					bitmap.recycle();
		    }
			AppImageAdapter.bitmapCache.clear();
			AppImageAdapter.bitmapCache=null;
		}
		if(bitmapCache!=null){
			Iterator iter=bitmapCache.keySet().iterator();
			while(iter.hasNext()){
				Bitmap bitmap=(Bitmap) bitmapCache.get(iter.next());
				if(bitmap!=null)
					bitmap.recycle();
		    }
			bitmapCache.clear();
			bitmapCache=null;
		}
		// Asks for a collection right after the bitmaps are recycled and their references dropped.
		System.gc();
	}

	@Override
	public void onPause(){
		if(AnimUtil.enterAnim!=0&&AnimUtil.exitAnim!=0){
			overridePendingTransition(AnimUtil.enterAnim,AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
		System.gc();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	// Loads the app image, from the in-memory cache if present, else from the image provider
	void loadImage() {
		if(imageUrl!=null){
			Uri uri=null;
			try{
				// Hashing the URL gives the map key, so the same icon URL always hits the same
				// entry; a hit skips both the network check and decoding.
				String imgKey=HashUtil.hash(imageUrl);
				if(!bitmapCache.containsKey(imgKey)){
					// Without a network the method only shows a toast and leaves the placeholder
					// in place.
					if(NetworkUtil.isNetworkAvailable(this)){
						try {
							uri=Uri.parse(imageUrl);
							if(uri!=null){
								InputStream is=imageProvider.open(uri);
		    						// A null stream from the provider and data that BitmapFactory
		    						// cannot decode both fall back to app_default; only a
		    						// successfully decoded bitmap is stored in the map.
		    						if(is!=null){
		    							currentBitmap=BitmapFactory.decodeStream(is);
		    							is.close();
			    						if(currentBitmap!=null){
			    							imageView.setImageBitmap(currentBitmap);
			    							if(currentBitmap!=null&&bitmapCache!=null){
			    								bitmapCache.put(imgKey, currentBitmap);
			    							}
			    						}else{
			    							imageView.setImageResource(R.drawable.app_default);
			    						}
		    						}else{
		    							imageView.setImageResource(R.drawable.app_default);
		    						}
							}
						} catch (IOException e) {
							// On a read failure the placeholder is shown and that URI is evicted
							// from the provider.
							imageView.setImageResource(R.drawable.app_default);
							imageProvider.evict(uri);
						}
					}else{
						ToastUtil.show(this, getString(R.string.network_error));
					}
				}else{
					imageView.setImageBitmap((Bitmap) bitmapCache.get(imgKey));
				}
			}catch (Exception e) {
				// Any other exception is only logged, and the image view keeps whatever it showed
				// before.
				Log.e(TAG, String.valueOf(e.getMessage()));
			}
		}
	}
	
	@Override
	public Object onRetainNonConfigurationInstance(){
		Log.i(TAG, "getState");
		return detailState;
	}
}
