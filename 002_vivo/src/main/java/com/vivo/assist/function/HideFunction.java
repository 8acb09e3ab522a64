/*
 * Builds the HIDE function: a HideAssistButtonCommand, whose drawable and string resources are
 * both looked up through MResource under the name "hide".
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.HideAssistButtonCommand;

public class HideFunction extends Function {

    public HideFunction(Context context) {
        super();
        command = new HideAssistButtonCommand();
        icon = MResource.getIdByName(context, "drawable", "hide");
        id = FunctionFactory.HIDE;
        title = MResource.getIdByName(context, "string", "hide");
    }
}
