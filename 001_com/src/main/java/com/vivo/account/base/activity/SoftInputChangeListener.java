/*
 * Reacts to soft keyboard changes reported by the login layout, and only a hide matters. A showing
 * history popup is dismissed and then shown again 100 ms later through PopupMenuShowRunnable.
 * findQuePopup, if it is showing, is only dismissed.
 */
package com.vivo.account.base.activity;

import android.os.Handler;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoLoginParentLayout.onSizeChangeListener;

final class SoftInputChangeListener implements onSizeChangeListener {

	LoginActivity activity;

	SoftInputChangeListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSoftInputChange(Boolean visibility) {
		VivoLog.e("---------onSoftInputChange()-----------visible: "
				+ visibility + " showPopupMenu: " + activity.historyPopupShowing);
		if (!visibility) {
			if (activity.historyPopupShowing) {
				activity.dismissHistoryPopup();
				// A new Handler bound to the calling thread's looper delays the re-show so that it
				// happens after the dismiss.
				Handler handler  = new Handler();
				handler.postDelayed(new PopupMenuShowRunnable(this), 100);
			}
		}
		if (!visibility && activity.findQuePopupShowing) {
			activity.dismissFindQuePopup();
		}
	}

}
