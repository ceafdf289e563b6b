/*
 * Thread that runs one WhoisQuery synchronously and hands the result to its listener in a Message
 * whose data bundle holds it under the key WHOIS.
 */
package cn.velvolio.search.core.net.whois.lookup;

import android.os.Bundle;
import android.os.Message;

import cn.velvolio.search.handler.MessageCallback;
import cn.velvolio.search.model.WhoisResult;

/**
 * WHOIS线程加载
 */
public class WhoisThread extends Thread {
	private static final String TAG = WhoisThread.class.getSimpleName();
	private MessageCallback listener;
	private String query;

	public WhoisThread(MessageCallback listener, String query) {
		this.listener = listener;
		this.query = query;
	}

	@Override
	public void run() {
		WhoisResult ret = new WhoisQuery(query).perform();

		// 发送查询结果消息
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putSerializable("WHOIS", ret);

		msg.setData(bundle);

		// Delivery happens on this worker thread through onError, and a null result from a null
		// query is still sent.
		listener.onError(msg);

		super.run();
	}

}
