/*
 * Downloads URIs into a CacheStore on a cached thread pool, one job per distinct request, and
 * notifies observers with each URI when its job ends. fetch registers the request in
 * pendingRequests and submits a FetchTask only if none was pending. The task uses the shared HTTP
 * client and getDecodedStream, saves the body, then removes the request and notifies.
 */
package cn.velvolio.search.util;

import android.net.Uri;

import java.io.InputStream;
import java.util.Observable;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 
 * RemoteResourceFetcher<br>
 * 入口类
 */
public class RemoteResourceFetcher extends Observable {

	/**
	 * Maps each in-flight FetchRequest to its task; FetchTask removes the entry when the download
	 * ends.
	 */
	ConcurrentHashMap pendingRequests;
	CacheStore cache;
	HttpClient httpClient;
	private ExecutorService executor;

	public RemoteResourceFetcher(CacheStore cache) {
		pendingRequests = new ConcurrentHashMap();
		this.cache = cache;
		this.httpClient = createHttpClient();
		this.executor = Executors.newCachedThreadPool();
	}

	/**
	 * Buffers the whole entity in memory, then wraps it in a GZIPInputStream when the
	 * Content-Encoding header contains gzip. A missing header or header value returns the plain
	 * stream.
	 */
	public static InputStream getDecodedStream(HttpEntity entity) {
		InputStream stream;
		try {
			stream = new BufferedHttpEntity(entity)
					.getContent();
			if (stream == null)
				return stream;
			Header encoding = entity.getContentEncoding();
			if (encoding == null)
				return stream;
			String value = encoding.getValue();
			if (value == null)
				return stream;
			boolean gzipCompressed = value.contains("gzip");
			if (gzipCompressed == true)
				stream = new GZIPInputStream(stream);
		} catch (Throwable t) {
			// rethrow throws the original checked or unchecked exception unchanged, letting it
			// escape without a throws clause.
			throw rethrow(t);
		}
		return stream;
	}

	private Callable createFetchTask(FetchRequest request) {
		return new FetchTask(this, request);
	}

	/**
	 * Only the http scheme is registered, with 10-second connect and read timeouts and an
	 * 8192-byte socket buffer. The thread-safe connection manager lets the pool's threads share
	 * one client.
	 */
	public static final DefaultHttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);

		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory socketFactory = PlainSocketFactory
				.getSocketFactory();
		schemeRegistry.register(new Scheme("http", socketFactory, 80));
		ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		return new DefaultHttpClient(connManager, params);
	}

	public Future fetch(Uri uri, String cacheKey) {
		FetchRequest request = new FetchRequest(uri, cacheKey);
		synchronized (pendingRequests) {
			Callable callable = createFetchTask(request);
			Future future = null;
			// putIfAbsent stops a duplicate request from starting a second download; in that case
			// the returned Future is null.
			if (pendingRequests.putIfAbsent(request, callable) == null) {
				future = this.executor.submit(callable);
			}
			return future;
		}
	}

	public void shutdown() {
		executor.shutdownNow();
	}

	@Override
	public void notifyObservers(Object object) {
		setChanged();
		super.notifyObservers(object);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
