/*
 * Button handler that opens the system settings screen from the activity held by the DialogUtil.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements DialogInterface.OnClickListener 

    {

        private DialogUtil dialogUtil;

        SettingsClickListener(DialogUtil dialogUtil){

            this.dialogUtil = dialogUtil;    

        }

         

            public void onClick(DialogInterface dialog, int which) {

                

                Intent intent = new Intent("android.settings.SETTINGS");

                // Started for result with request code 0x64, which the activity's onActivityResult
                // receives; the dialog is left open.
                dialogUtil.activity.startActivityForResult(intent, 0x64);

            }

         

    }
