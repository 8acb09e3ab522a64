package com.vivo.assist.command;

import android.content.Context;

import com.vivo.assist.AssistWindowManager;

/**
 * An action given a context, a string argument and the window manager.
 */
public interface Command {

	
	public void excute(Context context, String arg,AssistWindowManager manager);
	
}
