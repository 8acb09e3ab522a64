/*
 * Builds the FORUM function for the panel: a StartForumActivityCommand, with icon and title
 * resource ids looked up through MResource by type and name.
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.StartForumActivityCommand;

public class ForumFunction extends Function {

    public ForumFunction(Context context) {
        super();
        command = new StartForumActivityCommand();
        icon = MResource.getIdByName(context, "drawable", "floatview_item_24");
        id = FunctionFactory.FORUM;
        title = MResource.getIdByName(context, "string", "forum");
    }
}
