/*
 * Click handler that simply finishes RegisterActivity.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class FinishClickListener implements OnClickListener {
	
	private RegisterActivity activity;
	
	FinishClickListener(RegisterActivity act){
		this.activity = act;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
