/*
 * Data each panel button carries: command, icon, title resource, id.
 */
package com.vivo.assist.function;

import com.vivo.assist.command.Command;

public abstract class Function {
    public Command command;
    public int icon;
    public int id;
    public int title;
    public String titleText;
}
