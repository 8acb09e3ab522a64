/*
 * Builds the ACTIVITY function for the panel: a StartActivityActivityCommand, with icon and title
 * resource ids looked up through MResource by type and name.
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.StartActivityActivityCommand;

public class ActivityFunction extends Function {

    public ActivityFunction(Context context) {
        super();
        command = new StartActivityActivityCommand();
        icon = MResource.getIdByName(context, "drawable", "floatview_item28");
        id = FunctionFactory.ACTIVITY;
        title = MResource.getIdByName(context, "string", "activity");
    }
}
