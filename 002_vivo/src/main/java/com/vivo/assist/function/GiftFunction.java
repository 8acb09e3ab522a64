/*
 * Builds the GIFT function: a StartGiftActivityCommand, with a title resource and the same
 * drawable name DefaultFunction uses, both looked up through MResource.
 */
package com.vivo.assist.function;

import android.content.Context;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.command.StartGiftActivityCommand;

public class GiftFunction extends Function {

    public GiftFunction(Context context) {
        super();
        command = new StartGiftActivityCommand();
        icon = MResource.getIdByName(context, "drawable", "floatview_item_34");
        id = FunctionFactory.GIFT;
        title = MResource.getIdByName(context, "string", "gift");
    }

}
