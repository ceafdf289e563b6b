/*
 * Downloads one requested URI with a GET that accepts gzip, decodes the body and saves it in the
 * fetcher's cache under the request key. It runs on the fetcher's executor.
 */
package cn.velvolio.search.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

/**
 * <br>
 * class:FetchTask<br>
 * 将获得的字节流写入缓存
 */
class FetchTask implements Callable {

	final RemoteResourceFetcher fetcher;
	private final FetchRequest request;

	FetchTask(RemoteResourceFetcher fetcher, FetchRequest request) {
		this.fetcher = fetcher;
		this.request = request;
	}

	public FetchRequest fetch() {
		try {
			HttpGet httpGet = new HttpGet(request.uri
					.toString());
			httpGet.addHeader("Accept-Encoding", "gzip");
			HttpResponse response = fetcher.httpClient.execute(httpGet);
			InputStream input = RemoteResourceFetcher
					.getDecodedStream(response.getEntity());
			fetcher.cache.save(request.key, input);
		} catch (SocketTimeoutException e) {
			Log.e("RemoteResourceFetcher", "SocketTimeoutException");
		} catch (IOException e) {
			Log.e("RemoteResourceFetcher", "IOException");
		} catch (Throwable e) {
			Log.e("RemoteResourceFetcher", String.valueOf(e.getMessage()));
		} finally { 
			fetcher.pendingRequests.remove(request);
			fetcher.notifyObservers(request.uri);
		}
		return request;
	}

	@Override
	public Object call() {
		return fetch();
	}
}
