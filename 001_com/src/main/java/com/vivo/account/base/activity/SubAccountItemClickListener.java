package com.vivo.account.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.adapter.SubAccount;

/**
 * 监听器：子账号列表项点击
 */
final class SubAccountItemClickListener implements AdapterView.OnItemClickListener{

	private SubAccountActivity activity;
	
	SubAccountItemClickListener(SubAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		VivoLog.e ("SubAccountActivity", "--------sub list: " 
				+ " " + activity.subAccounts.size() + " position: " + position);
		// While a request is pending, only the selection is recorded and dialog 5 is shown.
		if (activity.hasPendingRequest == true){
			activity.currentSubAccount = (SubAccount) activity.subAccounts.get(position);
			activity.showDialogSafely(5);
			return;
		}
		activity.currentSubAccount = (SubAccount) activity.subAccounts.get(position);
		// The footer item sends request 5 (add a sub-account) for accounts that are not visitors;
		// visitors get dialog 3. Any other item sends request 4 (switch to it).
		if (activity.currentSubAccount.isFootView()){
			if(!activity.accountManager.getVisitor()){
				SubAccountActivity.sendRequest(activity, 5);
				return;
			}
			activity.showDialogSafely(3);
		}else {
			SubAccountActivity.sendRequest(activity, 4);
		}
	}

}
