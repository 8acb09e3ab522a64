package com.vivo.assist.command;

import android.content.Context;
import android.content.Intent;

import com.vivo.account.base.activity.GameInfoMoreListActivity;
import com.vivo.assist.AssistWindowManager;

/**
 * Hides the panel, then starts the game info list activity as a new task; no earlier instance is
 * finished first.
 */
public class StartStrategyActivityCommand extends BaseCommand {

	@Override
	public void excute(Context context, String arg, AssistWindowManager manager) {
		super.excute(context, arg, manager);
		context.startActivity(new Intent(context,GameInfoMoreListActivity.class).
				setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

}
