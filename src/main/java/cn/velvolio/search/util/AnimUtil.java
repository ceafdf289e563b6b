package cn.velvolio.search.util;

/**
 * The one pending activity transition (enter and exit animation), held in static fields: set
 * before a start or finish, applied and reset in onPause of the activity that leaves.
 */
public class AnimUtil {
		
	public static int enterAnim=0;
	public static int exitAnim=0;
	
	
	public static void resetAnim(){
		enterAnim=0;
		exitAnim=0;
	}
	
	public static void setAnim(int enterAnim,int exitAnim){
		AnimUtil.enterAnim=enterAnim;
		AnimUtil.exitAnim=exitAnim;
	}
}
