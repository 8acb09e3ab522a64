/*
 * Handles UI messages for the account manager's assist feature, reading shared static state on
 * VivoAccountManager. Codes 13 and 14 both set the personal notification flag, fill the assist
 * panel from the parallel configTypes and configSerials arrays, start the assist service and show
 * the assist button at the coordinates saved on the account manager; 14 shifts those coordinates.
 * Code 11 acts only when the manager's status is 1, code 12 does nothing, and any other code shows
 * its String payload as a toast.
 */
package com.vivo.account.base.accounts;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.panel.Panel;
import com.vivo.assist.widget.AssistView;

final class AssistMessageHandler extends Handler {
    /**
     * Account manager whose status and inner account manager (visitor flag, saved button
     * coordinates) decide what codes 11, 13 and 14 do.
     */
    private VivoAccountManager manager;

    AssistMessageHandler(VivoAccountManager manager) {
        super();
        this.manager = manager;
    }

    AssistMessageHandler(VivoAccountManager manager, byte unused) {
        this(manager);
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.i("AssistService", "AssistService" + msg);
        Bundle localBundle = new Bundle();
        switch (msg.what) {
        default:
            // Every unlisted "what" value expects a String in obj and shows it as a short toast.
            Toast.makeText(VivoAccountManager.appContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
            return;
        // With status 1 this dispatches 16; with any other status control falls through into case
        // 12 and returns without doing anything.
        case 11:
            if (manager.status == 1) {
                VivoAccountManager.dispatch(16);
                return;
            }
        case 12:
            return;
        case 13:
            // Code 13 always overwrites the personal notification flag with the visitor state, so
            // a non-visitor clears it.
            if (!manager.accountManager.getVisitor()) {
                AssistView.personalShowNotification = false;
            } else
                AssistView.personalShowNotification = true;
                   VivoAccountManager.assistWindowManager = AssistWindowManager.getInstance(VivoAccountManager.appContext);
                   Panel panel = VivoAccountManager.assistWindowManager.getPanel();
                   panel.updateTargetPackageName(VivoAccountManager.appContext.getPackageName());
                   int i = 0;
                   // Without config types the method returns here, so the panel is not filled, the
                   // service is not started and the button stays hidden.
                   if (VivoAccountManager.configTypes == null) {
                     return;
                   }
                   // configSerials is read with the same index as configTypes, so it must be at
                   // least as long or the loop throws ArrayIndexOutOfBoundsException.
                   for (int k : VivoAccountManager.configTypes)
                     panel.addFunction(VivoAccountManager.appContext, k, VivoAccountManager.configSerials[(i++)]);
                           Log.i("VivoAccountManager", "bbkAccountManager.getCoordinatex()" + manager.accountManager.getCoordinatex());
                           // the service's poll shows and hides the button with the game's foreground
                           VivoAccountManager.startAssistService();
                                 VivoAccountManager.assistWindowManager.showAssistButton(manager.accountManager.getCoordinatex(), manager.accountManager.getCoordinatey());
                                   return;
                   
        case 14:
            // Unlike case 13, a non-visitor leaves the flag at whatever value it already had.
            if (manager.accountManager.getVisitor()) {
                AssistView.personalShowNotification = true;
            }
                                VivoAccountManager.assistWindowManager = AssistWindowManager.getInstance(VivoAccountManager.appContext);
                                                 panel = VivoAccountManager.assistWindowManager.getPanel();
                                                           panel.updateTargetPackageName(VivoAccountManager.appContext.getPackageName());
                                                           
                                                           int j = 0;
                                                           // As in case 13, with no config types the panel is
                                                           // left unfilled and the assist button is not shown.
                                                           if (VivoAccountManager.configTypes == null) {
                                                             return;
                                                           }
                                                           for (int res : VivoAccountManager.configTypes)
                                                             panel.addFunction(VivoAccountManager.appContext, res, VivoAccountManager.configSerials[(j++)]);
                                                   
                                                   VivoAccountManager.startAssistService();
                                                   // The button is placed 100 less on each axis than
                                                   // the saved spot, so a saved point of (300, 400)
                                                   // puts it at (200, 300).
                                                   VivoAccountManager.assistWindowManager.showAssistButton(manager.accountManager.getCoordinatex() - 100, manager.accountManager.getCoordinatey() - 100);
                                                     return;
                                                     
        }
	}
}
