/*
 * Click listener that finishes RegisterProtocolActivity when its view is clicked, with no other
 * change of state.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ProtocolCloseListener implements OnClickListener {
	private RegisterProtocolActivity activity;

	ProtocolCloseListener(RegisterProtocolActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
