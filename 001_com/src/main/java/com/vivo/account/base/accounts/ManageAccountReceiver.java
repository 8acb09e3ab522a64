/*
 * Reacts to a broadcast carrying a networkInfo extra: when the network is connected and the
 * connection type is 2, it reads every row of the local sdkeventinfo table into one JSON array
 * string. If that array holds any event, it starts a HandlerThread once and sends message 0 to
 * EventQueryHandler on its looper, so further work runs off the receiving thread. getAccountInfo
 * sends the array text, kept in mStringEventSDK, to the commit URL under the key sdkeventdata.
 */
package com.vivo.account.base.accounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.vivo.account.base.Contants;
import com.vivo.account.base.data.AccountEventInfoDbHelper;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageAccountReceiver extends BroadcastReceiver {
    Context context;

    /**
     * Public names for the event store and its eventid and param columns; queryValue itself opens
     * the database directly through the helper.
     */
    public static final Uri SDKEVENTACCOUNTINFO_CONTENT_URI = Uri.parse("content://com.vivo.account.base.accountinfo/sdkeventinfo");
    public static final String KEY_EVENT_ID = "eventid";
    public static final String KEY_PARAM = "param";

    public static final String PARAM_KEY_TIME="time";
    public static final String PARAM_KEY_PACAKGEFROM="pacakgefrom";



    /**
     * mStringItem holds the last row built as JSON; mStringTotal accumulates the array text,
     * starting at "[" and closed with "]" after the last row.
     */
    public String mStringItem="";
    public String mStringTotal="[";

    /**
     * Result of the latest queryValue; the single character "[" means no rows were read.
     */
    public String mStringEventSDK = "";
    private HandlerThread handlerThread = null;
    private EventQueryHandler eventQueryHandler = null;
    Handler handler = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        Log.d("ManageAccountReceiver", "MsgPushSerReceiver.onReceive, action=" + action);
        // 链接有网络
        NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        // A missing extra counts as UNKNOWN, so the upload step is skipped instead of failing on
        // null.
        NetworkInfo.State state = networkInfo == null ? NetworkInfo.State.UNKNOWN : networkInfo.getState();
        if (state.equals(NetworkInfo.State.CONNECTED) && NetworkUtilities.getConnectionType(context) == 2) {

            // queryValue leaves the text as "[" when the table is empty or could not be opened, so
            // nothing is scheduled then.
            mStringEventSDK= queryValue();//执行数据查询
            //通过handler异步执行上报操作
            if(!mStringEventSDK.equals("[")){
                int posCount = 0;
                Log.d("ManageAccountReceiver", "doInBackground,msg="+ posCount);
                // The thread and its handler are created once per receiver object and reused for
                // later broadcasts it handles.
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("com.evmerel.sdkeventinfo");
                    handlerThread.start();
                    eventQueryHandler = new EventQueryHandler(handlerThread.getLooper());
                }
                if (handler == null) {
                    handler = new ReceiverHandler();
                }
                eventQueryHandler.sendEmptyMessage(0);
            }

            Log.i("ManageAccountReceiver", "queryValue()"+mStringEventSDK);
        }
    }

    public String queryValue() {
        SQLiteDatabase db = null;
        Cursor mCursor = null;
        try {
            AccountEventInfoDbHelper helper = new AccountEventInfoDbHelper(context);
            db = helper.getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            mCursor = db.query("sdkeventinfo", null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed open leaves the cursor null, giving count 0 and returning the text unchanged.
        int count = mCursor == null ? 0 : mCursor.getCount();
        if (mCursor != null && count > 0) {
            String arrayId;
            Cursor mCursorContent;
            mCursor.moveToFirst();
            // For each row its _id is read and the row is fetched again by that unique id to read
            // its eight columns into one JSON object.
            for(int i = 0; i< count; i++){
                // 返回的游标一项记录，
                arrayId = mCursor.getString(mCursor.getColumnIndex("_id"));
                //查询某一项的内容，查询参数是“_id = ？”,条件是arrayId,说明id唯一标识一条记录
                mCursorContent = db.query("sdkeventinfo", null, "_id = ? ", new String[]{arrayId}, null, null, null);

                int countContent=mCursorContent.getCount();
                if (mCursorContent != null && countContent > 0) {

                    mCursorContent.moveToFirst();
                    try {
                        JSONObject jsonOetailSDK = new JSONObject();
                        jsonOetailSDK.put("eventid", mCursorContent.getString(mCursorContent.getColumnIndex("eventid")));
                        jsonOetailSDK.put("imei", mCursorContent.getString(mCursorContent.getColumnIndex("imei")));
                        jsonOetailSDK.put("openid", mCursorContent.getString(mCursorContent.getColumnIndex("openid")));
                        jsonOetailSDK.put("time", mCursorContent.getString(mCursorContent.getColumnIndex("time")));
                        jsonOetailSDK.put("vercode", mCursorContent.getString(mCursorContent.getColumnIndex("vercode")));
                        jsonOetailSDK.put("model", mCursorContent.getString(mCursorContent.getColumnIndex("model")));
                        jsonOetailSDK.put("pacakgefrom", mCursorContent.getString(mCursorContent.getColumnIndex("pacakgefrom")));
                        jsonOetailSDK.put("param", mCursorContent.getString(mCursorContent.getColumnIndex("param")));
                        mStringItem = jsonOetailSDK.toString();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    mCursorContent.close();

                }
                // Rows are joined with commas and the last one closes the array, so two rows give
                // [{...},{...}].
                if(i<count-1){
                    mStringTotal=mStringTotal+mStringItem+",";
                }else{
                    mStringTotal=mStringTotal+mStringItem+"]";
                }
                mCursor.moveToNext();
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }
        // The database is closed only after both cursors are finished with it.
        if (db != null) {
            db.close();
        }
        return  mStringTotal;
    }

    // 将查询到的事件数据上报到服务器
    private Map getAccountInfo() {
        Log.d("ManageAccountReceiver", "getAccountInfo()");
        Map map = new HashMap();
        // The whole array text from the last query is sent as this one field.
        map.put("sdkeventdata", mStringEventSDK);
        HttpConnectSDK connect = new HttpConnectSDK(context, null, null);
        connect.connect(Contants.ACCOUNT_COMMIT_URL, map, 1, 1, null, new CommitCallback());
        return map;
    }

}
