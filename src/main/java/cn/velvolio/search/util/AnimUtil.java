package cn.velvolio.search.util;

/**
 * Process-wide width and height held in static fields. reset puts both back to 0.
 */
public class AnimUtil {
		
	public static int width=0;
	public static int height=0;
	
	
	public static void reset(){
		width=0;
		height=0;
	}
	
	public static void set(int width,int height){
		AnimUtil.width=width;
		AnimUtil.height=height;
	}
}
