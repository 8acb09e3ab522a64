/*
 * Hides the panel through the base class, then hides the assist button as well.
 */
package com.vivo.assist.command;

import android.content.Context;

import com.vivo.assist.AssistWindowManager;

/**
 * 隐藏面板并隐藏小球
 */
public class HideAssistButtonCommand extends BaseCommand {

	@Override
	public void excute(Context context, String arg, AssistWindowManager manager) {
		super.excute(context, arg, manager);
		manager.hideAssistButton();
	}

}
