/*
 * Stores, looks up, opens and evicts byte streams under keys made by hashing the encoded URI
 * string, and queues background downloads into the same store. Completion notices from the fetcher
 * reach this object's observers through a CacheObserver, each carrying the fetched URI.
 */
package cn.velvolio.search.util;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Observable;

/**
 * 
 * DiskCache<br>
 * 获得和存储字节流到磁盘的外部接口
 * 
 */
public class DiskCache extends Observable {

	private CacheStore cache;
	private RemoteResourceFetcher fetcher;
	private CacheObserver observer = new CacheObserver(this);

	public DiskCache(CacheStore cache) {
		this.cache = cache;
		fetcher = new RemoteResourceFetcher(this.cache);
		fetcher.addObserver(observer);
	}

	/**
	 *缓存分类见CacheStore实现
	 * @param type 
	 */
	public DiskCache(String type) {
		this(new DiskResourceCache("wapcn",type));
	}

	private String toCacheKey(String name) {
		return HashUtil.hash(name);
	}

	public void clear() {
		fetcher.shutdown();
		cache.clear();
	}

	public void store(Uri uri, InputStream input) {
		cache.save(toCacheKey(Uri.encode(uri.toString())), input);
	}

	public boolean contains(Uri uri) {
		return cache.exists(toCacheKey(Uri.encode(uri.toString())));
	}

	public InputStream open(Uri uri) throws FileNotFoundException {
		return cache.open(toCacheKey(Uri.encode(uri.toString())));
	}

	public void prefetch(Uri uri) {
		fetcher.fetch(uri, toCacheKey(Uri.encode(uri.toString())));
	}

	public boolean isQueued(Uri uri) {
		// A download counts as queued from fetch until FetchTask removes it in its finally block,
		// whether it succeeded or not.
		return fetcher.pendingRequests.containsKey(new FetchRequest(uri, toCacheKey(Uri.encode(uri.toString()))));
	}

	public void evict(Uri uri) {
		cache.remove(toCacheKey(Uri.encode(uri.toString())));
	}

	// Makes setChanged() reachable for CacheObserver in this package
	@Override
	protected void setChanged() {
		super.setChanged();
	}
}
