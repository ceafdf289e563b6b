/*
 * Delayed task that clears SherlockExitHelper's confirming flag, ending the double-Back window.
 */
package cn.velvolio.search.activity;

class SherlockResetTask implements Runnable {
	final SherlockExitHelper helper;

	SherlockResetTask(SherlockExitHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		this.helper.confirming = false;
	}
}
