/*
 * Click listener that closes the TicketActivity it was built with, whichever view was clicked.
 */
package com.evmerel.payment;

import android.view.View;

/**
 * 退出按钮监听器
 */
final class TicketFinishClickListener implements
		View.OnClickListener {

	private TicketActivity activity;

	TicketFinishClickListener(TicketActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
	
}
