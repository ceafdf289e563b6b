/*
 * Holds a SiteCatalogActivity reference; running it performs no work.
 */
package cn.velvolio.search.activity;

class SiteCatalogEmptyRunnable implements Runnable {
	
	final SiteCatalogActivity activity;
	
	SiteCatalogEmptyRunnable(final SiteCatalogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
	}

}
