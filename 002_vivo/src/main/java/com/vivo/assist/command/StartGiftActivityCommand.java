package com.vivo.assist.command;

import android.content.Context;
import android.content.Intent;

import com.vivo.account.base.activity.AccountAssistWebViewActivity;
import com.vivo.assist.AssistWindowManager;

/**
 * Hides the panel, closes an open web view activity if mActivity holds one that is not finishing,
 * and starts a new one whose "tab" extra is the gift tab label.
 */
public class StartGiftActivityCommand extends BaseCommand {

	@Override
	public void excute(Context context, String arg, AssistWindowManager manager) {
		super.excute(context, arg, manager);
		if(AccountAssistWebViewActivity.mActivity!=null&&!AccountAssistWebViewActivity.mActivity.isFinishing()){	
			AccountAssistWebViewActivity.mActivity.finish();
		}		
		context.startActivity(new Intent(context,AccountAssistWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
				putExtra("tab", "礼包"));
	}

}
