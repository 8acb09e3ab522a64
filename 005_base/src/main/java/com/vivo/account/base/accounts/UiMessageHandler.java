/*
 * Handles upload results posted by RegisterResponseCallback. Code 34 deletes every row of the
 * sdkeventinfo table and resets the receiver's buffered event strings. Code 35 is ignored, and any
 * other code is logged as unsupported.
 */
package com.vivo.account.base.accounts;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.data.AccountEventInfoDbHelper;

final class UiMessageHandler extends Handler {
    private ManageAccountReceiver receiver;

    UiMessageHandler(ManageAccountReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        String data = null;
        AccountEventInfoDbHelper sqlDbHelper;
        SQLiteDatabase db;
        data = (String) msg.obj;
        Log.d("ManageAccountReceiver", "msg.obj=" + msg.obj);
        switch (msg.what) {
        case 35:
            break;
        case 34:
            // A delete with a null where clause removes all rows, so stored events are dropped
            // only after the server reports stat 200.
            sqlDbHelper = new AccountEventInfoDbHelper(receiver.context);
            db = sqlDbHelper.getWritableDatabase();
            db.delete("sdkeventinfo", null, null);
            receiver.mStringEventSDK = "";
            receiver.mStringItem = "";
            // mStringTotal restarts at "[" rather than empty, so the next accumulated text begins
            // with that bracket.
            receiver.mStringTotal = "[";
            Log.i("ManageAccountReceiver", "mStringEventSDK"
                    + receiver.mStringEventSDK);
            break;
        default:
            Log.e("ManageAccountReceiver", "UnSupport UIHandler msg");
        }
    }
}
