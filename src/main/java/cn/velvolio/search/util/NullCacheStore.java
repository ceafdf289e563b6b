/*
 * Cache store that keeps nothing: saves and removals are ignored, nothing exists, and opening any
 * resource throws FileNotFoundException.
 */
package cn.velvolio.search.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class NullCacheStore implements CacheStore {

	public void clear() {}

	public boolean exists(String resourceName) {
		return false;
	}

	public InputStream open(String resourceName) throws FileNotFoundException {
		throw new FileNotFoundException();
	}

	public void save(String resourceName, InputStream stream) { }

	public void remove(String resourceName) { }

}
