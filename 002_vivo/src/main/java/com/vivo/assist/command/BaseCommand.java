package com.vivo.assist.command;

import android.content.Context;

import com.vivo.assist.AssistWindowManager;

/**
 * Base for assist commands; excute hides the assist panel, and each subclass calls it first.
 */
public abstract class BaseCommand implements Command {
	
	
	protected int mState;
	@Override
	public void excute(Context context, String arg,AssistWindowManager manager) {
		manager.hideAssistPanel();
	}

}
