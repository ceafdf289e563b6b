package cn.velvolio.search.handler;

/**
 * 异步加载回调接口
 *
 */
public interface LoadCallback {
	
	/**
	 * 执行开始
	 */
	public void onLoadStart();
    
    /**
     * 执行结束
     */
    public void onLoadEnd();
}
