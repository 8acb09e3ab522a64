/*
 * Builds the ACCOUNT function for the panel: a StartAccountActivityCommand, with icon and title
 * resource ids looked up through MResource by type and name.
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.StartAccountActivityCommand;

public class AccountFunction extends Function {

    public AccountFunction(Context context) {
        super();
        command = new StartAccountActivityCommand();
        icon = MResource.getIdByName(context, "drawable", "floatview_item_36");
        id = FunctionFactory.ACCOUNT;
        title = MResource.getIdByName(context, "string", "personal_center");
    }
}
