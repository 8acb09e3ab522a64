/*
 * Builds and shows a non-cancelable alert saying the network is not connected. It has a settings
 * button, a cancel button and a key listener, and each listener is handed a DialogUtil as its
 * owner. createDialog reuses the builder made in the constructor and knows only type 100.
 * showNetworkDialog builds the same dialog with a new builder, taking its owner's Activity from
 * the given context.
 */
package com.vivo.account.base.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class DialogUtil {

    /**
     * Created once per instance and reused, so settings from an earlier createDialog call stay on
     * the builder.
     */
    AlertDialog.Builder builder;

    Activity activity;

    private Context  context;
    
    public DialogUtil(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns the dialog already shown for type 100; any other type shows nothing and returns
     * null.
     */
    public AlertDialog createDialog(int type) {
        Log.d("DialogUtil", "createDialog,id=" + type);
        AlertDialog dialog;
        switch (type) {
            case 100:
                
                builder.setTitle(MResource.getIdByName(context, "string", "vivo_net_work_not_connect_title"));
                builder.setMessage(MResource.getIdByName(context, "string", "vivo_net_work_not_connect_info"));
                // With cancelation off, the back key and outside taps do not dismiss the dialog by
                // themselves; key events go to BackKeyListener.
                builder.setCancelable(false);
                builder.setPositiveButton(MResource.getIdByName(context, "string", "vivo_set_network"), new SettingsClickListener(this));
                builder.setNegativeButton(MResource.getIdByName(context, "string", "vivo_cancle"), new DismissClickListener(this));
                builder.setOnKeyListener(new BackKeyListener(this));
                dialog = builder.create();
                dialog.show();
                return dialog;
            default:
                Log.d("DialogUtil", "Unsupport type");
                break;
        }
        return null;
    }

    public static void showNetworkDialog(final Context cxt){
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        // The cast needs cxt to be an Activity; any other Context throws ClassCastException.
        DialogUtil owner = new DialogUtil((Activity) cxt, cxt);
        builder.setTitle(MResource.getIdByName(cxt, "string",
        "vivo_net_work_not_connect_title"));
        builder.setMessage(MResource.getIdByName(cxt, "string",
        "vivo_net_work_not_connect_info"));
        builder.setCancelable(false);
        builder.setPositiveButton(
        MResource.getIdByName(cxt, "string", "vivo_set_network"),
        new SettingsClickListener(owner));
        builder.setNegativeButton(MResource.getIdByName(cxt, "string", "vivo_cancle"), new DismissClickListener(owner));
        builder.setOnKeyListener(new BackKeyListener(owner));
        AlertDialog dialog;
        dialog = builder.create();
        dialog.show();
    }
}
