/*
 * Worker outcome delivered as a Message to onResult or onError.
 */
package cn.velvolio.search.handler;

import android.os.Message;

/**
 * 工作线程结果接口
 *
 */
public interface MessageCallback{
	public void onResult(Message result);
	
	public void onError(Message error);
}
