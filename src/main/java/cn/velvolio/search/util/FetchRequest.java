package cn.velvolio.search.util;

import android.net.Uri;

/**
 * One pending fetch: the remote uri and the cache key it is saved under. Equal by both, so the
 * fetcher's pending map drops duplicates.
 */
class FetchRequest {

	final Uri uri;
	final String key;

	FetchRequest(Uri uri, String key) {
		this.uri = uri;
		this.key = key;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FetchRequest)) {
			return false;
		}
		FetchRequest other = (FetchRequest) o;
		// Both fields must be non-null, or equals and hashCode throw.
		return uri.equals(other.uri) && key.equals(other.key);
	}

	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal requests hash alike.
		return 31 * uri.hashCode() + key.hashCode();
	}
}
