/*
 * Delayed task, posted by SoftInputChangeListener, that shows the history popup again through its
 * owner's activity.
 */
package com.vivo.account.base.activity;

final class PopupMenuShowRunnable implements Runnable {

	private SoftInputChangeListener owner;

	PopupMenuShowRunnable(SoftInputChangeListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.showHistoryPopup();
	}

}
