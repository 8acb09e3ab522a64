/*
 * Builds the function with id FunctionFactory.STRATERY: a StartStrategyActivityCommand, with icon
 * and title resource ids looked up through MResource by type and name.
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.StartStrategyActivityCommand;

public class StrategyFunction extends Function {

    public StrategyFunction(Context context) {
        super();
        command = new StartStrategyActivityCommand();
        icon = MResource.getIdByName(context, "drawable", "floatview_item_26");
        id = FunctionFactory.STRATERY;
        title = MResource.getIdByName(context, "string", "strategy");
    }
}
