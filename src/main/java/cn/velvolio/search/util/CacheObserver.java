/*
 * Relays fetcher notifications to the owning DiskCache's observers, marking it changed first so
 * that Observable actually delivers them.
 */
package cn.velvolio.search.util;

import java.util.Observable;
import java.util.Observer;

class CacheObserver implements Observer {

	final DiskCache owner;

	CacheObserver(DiskCache owner) {
		this.owner = owner;
	}
	@Override
	public void update(Observable observable, Object o) {
		owner.setChanged();
		owner.notifyObservers(o);
	}
}
