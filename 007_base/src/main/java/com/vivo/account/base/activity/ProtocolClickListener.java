/*
 * Opens RegisterProtocolActivity for a result with request code 1, so its reply reaches
 * RegisterActivity.onActivityResult under that code.
 */
package com.vivo.account.base.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ProtocolClickListener implements OnClickListener {
	
	private RegisterActivity activity;
	
	ProtocolClickListener(RegisterActivity act){
		
		this.activity = act;
		
	}

	public final void onClick(View view) {
        Intent intent= new Intent(activity.context,RegisterProtocolActivity.class);
        activity.startActivityForResult(intent,1);
	}
}
