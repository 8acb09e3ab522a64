/*
 * Hides the panel, finishes any live web view activity held in mActivity, and starts a new one for
 * the tab given at construction.
 */
package com.vivo.assist.command;

import android.content.Context;
import android.content.Intent;

import com.vivo.account.base.activity.AccountAssistWebViewActivity;
import com.vivo.assist.AssistWindowManager;

public class StartDefaultActivityCommand extends BaseCommand {

	public int id;
	public String title;
	public StartDefaultActivityCommand(int id, String title) {
		this.id=id;
		this.title=title;
	}

	@Override
	public void excute(Context context, String arg, AssistWindowManager manager) {
		super.excute(context, arg, manager);
		if(AccountAssistWebViewActivity.mActivity!=null&&!AccountAssistWebViewActivity.mActivity.isFinishing()){	
			AccountAssistWebViewActivity.mActivity.finish();
		}		
		// The "tab" extra joins title and id with a slash; title "News" and id 7 give "News/7".
		context.startActivity(new Intent(context,AccountAssistWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
				putExtra("tab", title+"/"+id));
	}

}
