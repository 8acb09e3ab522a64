/*
 * Hides the panel, then finishes any web view activity still held in its static mActivity field
 * that is not already finishing. It then starts a fresh one, as a new task, with the "tab" extra
 * set to this command's fixed label.
 */
package com.vivo.assist.command;

import android.content.Context;
import android.content.Intent;

import com.vivo.account.base.activity.AccountAssistWebViewActivity;
import com.vivo.assist.AssistWindowManager;

public class StartActivityActivityCommand extends BaseCommand {

	@Override
	public void excute(Context context, String arg, AssistWindowManager manager) {
		super.excute(context, arg, manager);
		if(AccountAssistWebViewActivity.mActivity!=null&&!AccountAssistWebViewActivity.mActivity.isFinishing()){	
			AccountAssistWebViewActivity.mActivity.finish();
		}		
 		context.startActivity(new Intent(context,AccountAssistWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
				putExtra("tab", "活动"));
	}

}
