/*
 * Click listener that only dismisses its dialog, whichever button was pressed.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener 

    {

        DismissClickListener(DialogUtil dialogUtil){
        }


            public void onClick(DialogInterface dialog, int which) {

                 dialog.dismiss();

            }

    }
