/*
 * Reports whether the device has an active network that is available, and treats having no active
 * network as unavailable.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
	
	/*
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context ctx){
        
		ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean availableState = cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo().isAvailable() : false;
        
        return availableState;
    }	
	    
}
