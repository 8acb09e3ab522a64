/*
 * Hides the panel, then opens the personal center activity. FLAG_ACTIVITY_NEW_TASK is set because
 * startActivity from a non-activity context requires it.
 */
package com.vivo.assist.command;

import android.content.Context;
import android.content.Intent;

import com.vivo.account.base.activity.AccountPersonalCenterActivity;
import com.vivo.assist.AssistWindowManager;

public class StartAccountActivityCommand extends BaseCommand {

	@Override
	public void excute(Context context, String arg, AssistWindowManager manager) {
		super.excute(context, arg, manager);
		context.startActivity(new Intent(context,AccountPersonalCenterActivity.class).
				setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

}
