/*
 * Delayed task that clears ExitConfirmHelper's confirming flag, ending the double-Back window.
 */
package cn.velvolio.search.activity;

class ResetConfirmTask implements Runnable {
	final ExitConfirmHelper helper;

	ResetConfirmTask(ExitConfirmHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		this.helper.confirming = false;
	}
}
