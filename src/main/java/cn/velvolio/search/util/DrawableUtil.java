package cn.velvolio.search.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.velvolio.search.R;

public class DrawableUtil {
	
	/**
	 * Maps a colour name to a site icon. Null or unknown names give the red icon.
	 */
	public static Drawable getSiteIcon(Context paramContext, String paramString) {
		if(paramString==null){
			paramString="red";
		}
		Drawable localObject;
		if ("red".equals(paramString))
			localObject = paramContext.getResources().getDrawable(R.drawable.site_red);
		else if ("blue".equals(paramString))
			localObject = paramContext.getResources().getDrawable(R.drawable.site_blue);
		else if ("green".equals(paramString))
			localObject = paramContext.getResources().getDrawable(R.drawable.site_green);
		else if ("yellow".equals(paramString))
			localObject = paramContext.getResources().getDrawable(R.drawable.site_yellow);
		else if ("purple".equals(paramString))
			localObject = paramContext.getResources().getDrawable(R.drawable.site_purple);
		else
			localObject = paramContext.getResources().getDrawable(R.drawable.site_red);
		return localObject;
	}
}
