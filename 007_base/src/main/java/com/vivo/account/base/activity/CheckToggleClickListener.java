/*
 * Click handler that flips the checked state of RegisterActivity's checkBox, so a view other than
 * the box itself can toggle it.
 */
package com.vivo.account.base.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CheckToggleClickListener implements OnClickListener {
	
	private RegisterActivity activity;
	
	CheckToggleClickListener(RegisterActivity act){
		
		this.activity = act;
		
	}

	public final void onClick(View view) {
		if (activity.checkBox.isChecked()) {
			activity.checkBox.setChecked(false);
		} else {
			activity.checkBox.setChecked(true);
		}
	}

}
