/*
 * Maps a colour name to one of five site icon drawables.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.velvolio.search.R;

public class DrawableUtil {
	
	/**
	 * Null and any unknown name both fall back to the red icon; for example, "orange" yields
	 * site_red.
	 */
	public static Drawable getSiteIcon(Context context, String colour) {
		if(colour==null){
			colour="red";
		}
		Drawable icon;
		if ("red".equals(colour))
			icon = context.getResources().getDrawable(R.drawable.site_red);
		else if ("blue".equals(colour))
			icon = context.getResources().getDrawable(R.drawable.site_blue);
		else if ("green".equals(colour))
			icon = context.getResources().getDrawable(R.drawable.site_green);
		else if ("yellow".equals(colour))
			icon = context.getResources().getDrawable(R.drawable.site_yellow);
		else if ("purple".equals(colour))
			icon = context.getResources().getDrawable(R.drawable.site_purple);
		else
			icon = context.getResources().getDrawable(R.drawable.site_red);
		return icon;
	}
}
