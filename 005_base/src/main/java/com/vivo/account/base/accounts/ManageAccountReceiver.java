/*
 * When the broadcast's networkInfo extra reports CONNECTED and NetworkUtilities gives connection
 * type 2, this receiver reads every row of the sdkeventinfo table into a JSON array string. If any
 * rows exist, it hands the upload to a background HandlerThread. queryValue builds the array in
 * mStringTotal, onReceive keeps the result in mStringEventSDK, and uploadEventData posts it as the
 * sdkeventdata form field. The reply goes to ReceiverSdkResponder. The background and UI handlers
 * are created lazily and reused by this receiver instance.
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

import com.vivo.account.base.data.AccountEventInfoDbHelper;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageAccountReceiver extends BroadcastReceiver
{
  Context context;
  public static final Uri SDKEVENTACCOUNTINFO_CONTENT_URI = Uri.parse("content://com.vivo.account.base.accountinfo/sdkeventinfo");
  public static final String KEY_EVENT_ID = "eventid";
  public static final String KEY_PARAM = "param";

  public static final String PARAM_KEY_TIME = "time";
  public static final String PARAM_KEY_PACAKGEFROM = "pacakgefrom";
  public String mStringItem = "";
  /**
   * Starts as "[" and grows with each row; queryValue returns exactly "[" when no row was read.
   */
  public String mStringTotal = "[";
  public String mStringEventSDK = "";
  private HandlerThread handlerThread = null;
  private AccountReceiverHandler reportHandler = null;
  Handler resultHandler = null;
  /**
   * The context is kept in a field because queryValue and uploadEventData read it from there.
   */
  public void onReceive(Context context, Intent intent)
  {
    this.context = context;
    Log.d("ManageAccountReceiver", "MsgPushSerReceiver.onReceive, action=" + intent.getAction());
    NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
    // A missing extra counts as UNKNOWN, so nothing happens.
    NetworkInfo.State netState = networkInfo == null ? NetworkInfo.State.UNKNOWN : networkInfo.getState();
    if ((netState.equals(NetworkInfo.State.CONNECTED)) && (NetworkUtilities.getConnectionType(context) == 2)) {
      this.mStringEventSDK = queryValue();
      // A value of exactly "[" means no rows were read, so nothing is uploaded.
      if(!this.mStringEventSDK.equals("["))
      {

        Log.d("ManageAccountReceiver", "doInBackground,msg=" + 0);
        if(this.handlerThread == null) {
          // The thread's looper backs AccountReceiverHandler, so message 0 sent below is handled
          // off the thread running onReceive.
          this.handlerThread = new HandlerThread("com.evmerel.ACCOUNT_INFO");
          this.handlerThread.start();
          this.reportHandler = new AccountReceiverHandler(this, this.handlerThread.getLooper());
        }
        if(this.resultHandler == null) {
          this.resultHandler = new UiMessageHandler(this);
        }
        this.reportHandler.sendEmptyMessage(0);

      }
      Log.i("ManageAccountReceiver", "queryValue()"+this.mStringEventSDK);
    }
  }
  /**
   * The table is scanned once for ids, then each id is re-queried to read its eight columns into
   * one JSON object. Example: two rows give "[{...},{...}]".
   */
  public String queryValue() {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    try {
      AccountEventInfoDbHelper dbHelper = new AccountEventInfoDbHelper(this.context);
      db = dbHelper.getReadableDatabase();
      SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
      cursor = db.query("sdkeventinfo", null, null, null, null, null, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A failed open or query leaves cursor null, so the count is 0, no rows are read, and
    // mStringTotal is returned as it stands.
    int counts = (cursor != null) ? cursor.getCount() : 0;
    if ((cursor != null) && (counts > 0)) {
      cursor.moveToFirst();
      for (int i = 0; i < counts; i++) {
        String fieldId = cursor.getString(cursor
          .getColumnIndex("_id"));

        Cursor cursor2 = db.query("sdkeventinfo", null, "_id = ? ", new String[] { fieldId }, null, null, null);

        int counts2 = cursor2.getCount();
        if ((cursor2 != null) && (counts2 > 0)) {
          cursor2.moveToFirst();
          try {
            JSONObject json = new JSONObject();

            json.put("eventid", cursor2.getString(cursor2
              .getColumnIndex("eventid")));
            json.put("imei", cursor2.getString(cursor2
              .getColumnIndex("imei")));
            json.put("openid", cursor2.getString(cursor2
              .getColumnIndex("openid")));
            json.put("time", cursor2.getString(cursor2
              .getColumnIndex("time")));
            json.put("vercode", cursor2.getString(cursor2
              .getColumnIndex("vercode")));
            json.put("model", cursor2.getString(cursor2
              .getColumnIndex("model")));
            json.put("pacakgefrom", cursor2.getString(cursor2
              .getColumnIndex("pacakgefrom")));
            json.put("param", cursor2.getString(cursor2
              .getColumnIndex("param")));
            this.mStringItem = json.toString();
          } catch (JSONException e) {
            e.printStackTrace();
          }
          cursor2.close();
        }
        // Every row gets a trailing comma except the last, which closes the array with "]".
        if (i < counts-1)
          this.mStringTotal = (this.mStringTotal + this.mStringItem + ",");
        else {
          this.mStringTotal = (this.mStringTotal + this.mStringItem + "]");
        }
        cursor.moveToNext();
      }
    }
    if (cursor != null)
      cursor.close();
    if (db != null)
      db.close();

    return this.mStringTotal;
  }

  // Uploads the collected event data
  static Map uploadEventData(ManageAccountReceiver receiver)
  {
    // mStringEventSDK is the only form field. The reply is handed to a ReceiverSdkResponder bound
    // to this receiver, and the returned map holds only the request parameters.
    Log.d("ManageAccountReceiver", "getAccountInfo()");
    HashMap map = new HashMap<>();
    map.put("sdkeventdata", receiver.mStringEventSDK);
    HttpConnectSDK connectSDK = new HttpConnectSDK(receiver.context, null, null);
    connectSDK.connect("http://report.example/usrsys/reportUsrsys", map, 1, 1, null, new ReceiverSdkResponder(receiver));
    return map;
  }
}
