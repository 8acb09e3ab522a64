/*
 * Acts on the event upload result on the looper of whichever thread constructs it, because the
 * no-argument Handler constructor binds to the current thread's looper. On 34 it deletes every row
 * of sdkeventinfo and resets the receiver's event buffers; 35 does nothing and other codes only
 * log.
 */
package com.vivo.account.base.accounts;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.data.AccountEventInfoDbHelper;

/**
 * 处理对接后服务器端返回数据后的结果
 */
final class ReceiverUiHandler extends Handler {

    private ManageAccountReceiver receiver;

    ReceiverUiHandler(ManageAccountReceiver manageAccountReceiver) {
        super();
        this.receiver = manageAccountReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast expects obj to be a String or null; the messages ReceiverSdkResponder builds
        // carry a String or nothing.
        String temp = (String) msg.obj;
        Log.d("ManageAccountReceiver", "msg.obj=" + temp);
        switch (msg.what) {
            case 34:
                AccountEventInfoDbHelper mReservedInfrastructureRestHelper = new AccountEventInfoDbHelper(
                        receiver.context);
                SQLiteDatabase dbRead = mReservedInfrastructureRestHelper
                        .getWritableDatabase();
                // A null where clause deletes every row of the table.
                dbRead.delete("sdkeventinfo", null, null);
                receiver.mStringEventSDK = "";
                receiver.mStringItem = "";
                // mStringTotal is reset to an opening bracket rather than to empty, unlike the
                // other two buffers.
                receiver.mStringTotal = "[";
                Log.i("ManageAccountReceiver", "mStringEventSDK"
                        + receiver.mStringEventSDK);
                break;
            case 35:
                break;

            default:
                Log.e("ManageAccountReceiver", "UnSupport UIHandler msg");
                break;
        }
    }

}
