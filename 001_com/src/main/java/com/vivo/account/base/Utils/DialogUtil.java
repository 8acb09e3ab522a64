/*
 * Builds and shows the network-unavailable alert. createDialog fills a builder held by the
 * instance, attaches listeners that receive this DialogUtil and returns the shown dialog.
 * showNetworkDialog builds a standalone copy on a fresh builder with context-based listeners. Both
 * dialogs are non-cancelable, so they close only through their buttons or key listener.
 */
package com.vivo.account.base.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class DialogUtil {
    private AlertDialog.Builder builder;
    Activity activity;
    private Context cxt;

    public DialogUtil(Activity activity, Context cxt) {
        this.activity = activity;
        this.cxt = cxt;
        // The builder is kept across calls, so each createDialog call sets every field again
        // before creating the dialog.
        builder = new AlertDialog.Builder(cxt);
    }

    public AlertDialog createDialog(int id) {
        Log.d("DialogUtil", "createDialog,id=" + id);
        // Only id 100 builds a dialog; any other id logs and returns null.
        switch (id) {
            case 100:
                AlertDialog dialog = null;
                builder.setTitle(MResource.getIdByName(cxt, "string",
                        "vivo_net_work_not_connect_title"));
                builder.setMessage(MResource.getIdByName(cxt, "string",
                        "vivo_net_work_not_connect_info"));
                // Back and outside touches no longer cancel the dialog; the key listener set below
                // handles keys instead.
                builder.setCancelable(false);
               builder.setPositiveButton(
                        MResource.getIdByName(cxt, "string", "vivo_set_network"),
                        new DialogSetNetworkListener(this));
                builder.setNegativeButton(MResource.getIdByName(cxt, "string", "vivo_cancle"),
                        new DialogCancelListener(this));
                builder.setOnKeyListener(new DialogKeyListener(this));
                dialog = builder.create();
                dialog.show();
                return dialog;
            default:
                Log.d("DialogUtil","Unsupport type");
                break;
        }
        return null;
    }
    
    /**
     * The dialog is shown but not returned, so the caller holds no reference with which to dismiss
     * it.
     */
    public static void showNetworkDialog(final Context cxt){
        AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
        
        builder.setTitle(MResource.getIdByName(cxt, "string",
        "vivo_net_work_not_connect_title"));
        builder.setMessage(MResource.getIdByName(cxt, "string",
        "vivo_net_work_not_connect_info"));
        builder.setCancelable(false);
        builder.setPositiveButton(
        MResource.getIdByName(cxt, "string", "vivo_set_network"),
        new OpenNetworkSettingsListener(cxt));
        builder.setNegativeButton(MResource.getIdByName(cxt, "string", "vivo_cancle"), new CancelDialogListener());
        builder.setOnKeyListener(new BackKeyDismissListener());
        AlertDialog dialog;
        dialog = builder.create();
        dialog.show();
    }
}
