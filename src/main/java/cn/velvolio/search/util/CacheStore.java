/*
 * Contract for a store of named resources that can be checked, opened, saved from a stream,
 * removed or cleared.
 */
package cn.velvolio.search.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface CacheStore {

	public boolean exists(String resourceName);
	public InputStream open(String resourceName) throws FileNotFoundException;
	public void save(String resourceName, InputStream stream);
	public void remove(String resourceName);
	public void clear();
	
}
