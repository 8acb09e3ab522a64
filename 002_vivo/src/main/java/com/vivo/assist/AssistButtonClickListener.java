/*
 * Handles taps on the assist button. A hidden or faded button only gets restored through the
 * button's own handler. Otherwise the tap toggles the assist panel, based on the manager's
 * mPanelShown flag.
 */
package com.vivo.assist;

import android.util.Log;
import android.view.View;

final class AssistButtonClickListener implements View.OnClickListener {

	private AssistWindowManager manager;
	
	AssistButtonClickListener(AssistWindowManager androidMgr) {
		manager=androidMgr;
	}
	
	public final void onClick(View v) {
		Log.i("AssistView","AssistWindowManager--OnAssistViewClickListener--mAssistButton.getHided()"+manager.mAssistButton.getHided()+"mAssistButton.getAlphaHided()"+manager.mAssistButton.getAlphaHided());
		// Either hidden state consumes the tap, so the tap that brings the button back never also
		// opens the panel.
		if(manager.mAssistButton.getHided() || manager.mAssistButton.getAlphaHided()){
			manager.mAssistButton.OnAssistViewHideAssistPanelClickListener();
			return;
		}
		if(!manager.mPanelShown){
			Log.i("AssistView","AssistWindowManager--OnAssistViewClickListener--showAssistPanel");
			manager.showAssistPanel();
			// After the panel opens, the button's notification icon is hidden and its fade timer
			// is stopped.
			manager.mAssistButton.showAssistPanehideNotificationIcon();
			manager.mAssistButton.stopAlphaTask();
		}else{
			manager.hideAssistPanel();
		}
	}
}
