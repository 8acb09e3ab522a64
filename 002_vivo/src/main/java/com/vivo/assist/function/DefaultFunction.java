/*
 * Builds a function for any caller-given id, using literal titleText instead of a title resource;
 * the id and text are stored before StartDefaultActivityCommand receives them.
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.StartDefaultActivityCommand;

public class DefaultFunction extends Function {

    public DefaultFunction(Context context, String titleText, int id) {
        super();
        icon = MResource.getIdByName(context, "drawable", "floatview_item_34");
        this.id = id;
        this.titleText = titleText;
        command = new StartDefaultActivityCommand(this.id, this.titleText);
    }
}
