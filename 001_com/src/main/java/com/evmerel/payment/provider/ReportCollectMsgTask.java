/*
 * Uploads stored usage events in one batch from a background thread and deletes them once the
 * server accepts them. doInBackground checks connectivity and a shared uploading flag in UtilTool.
 * It then builds a JSON body with device fields plus every event older than the start of today,
 * sends it through NetworkRequestAgent, and on a "200" stat deletes the same rows by the same
 * cutoff. readEventInfoToJson turns the selected rows into a JSON array and releases the cursor
 * and database. The task always yields true and clears the uploading flag on every exit path.
 */
package com.evmerel.payment.provider;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.network.NetworkRequestAgent;
import com.evmerel.payment.provider.DBAdapter.EventTable;
import com.evmerel.payment.util.UtilTool;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制异步线程，收集用户币的消耗，建立列表，批量上传数据
 */

public class ReportCollectMsgTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Every exit of doInBackground returns this value, so the result carries no success
     * information.
     */
    private static final Boolean DELETE_TRUE = true;

    private Context context;

    /** 网络请求 */
    private NetworkRequestAgent networkAgent;

    public ReportCollectMsgTask(Context context) {
        this.context = context;
        context.getContentResolver();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The upload goes ahead only when UtilTool.isNetworkAvailable reports true for the "wifi"
        // check; otherwise the events stay stored for a later run.
        boolean isNetworkOk = UtilTool.isNetworkAvailable(context, "wifi");
        if (OrderInfo.logOnOff) {
            Log.d(ReportCollectMsgTask.class.getSimpleName(), "network is valid=" + isNetworkOk);
        }
        if (!isNetworkOk) {
            if (OrderInfo.logOnOff) {
                Log.d(ReportCollectMsgTask.class.getSimpleName(),
                        "Network is unavailable or network is not wifi,can't upload data");
            }
            UtilTool.setUploading(false);
            return DELETE_TRUE;
        }
        boolean isUploading = UtilTool.isUploading();
        if (isUploading) {
            if (OrderInfo.logOnOff) {
                Log.d(ReportCollectMsgTask.class.getSimpleName(), "uploading collect msg now!");
            }
            UtilTool.setUploading(false);
            return DELETE_TRUE;
        }
        try {
            // The flag is set before any network or database work, so a second task started
            // meanwhile sees it and returns early.
            UtilTool.setUploading(true);
            networkAgent = new NetworkRequestAgent(context);
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            // Keeps today's date and sets hour, minute and second to zero. Rows from earlier days
            // fall before this cutoff and are sent, while rows stamped later today are neither
            // sent nor deleted. For example, a run at 15:00 uploads yesterday's events and leaves
            // this morning's for a later run.
            cal.set(year, month, day, 0, 0, 0);
            JSONObject jsMsgBody = new JSONObject();
            String url = "http://collect.inner.example/vcoineventpoint/app/collect";
            DeviceInfo device = new DeviceInfo(context);
            jsMsgBody.put("model", device.getDeviceModel());
            jsMsgBody.put("sysver", device.getVersionNeme());
            jsMsgBody.put("version", "1.2.0");
            // When the helper reports the device id empty, placeholder text is sent instead, so
            // the field is always present.
            if (UtilTool.checkStringNull(device.getDeviceId())) {
                jsMsgBody.put("imei", "IMEI is null");
            } else {
                jsMsgBody.put("imei", device.getDeviceId());
            }
            // Null here means there were no rows, reading was disabled by the flag, or the query
            // failed; nothing is sent in any of these cases.
            JSONArray jsData = readEventInfoToJson(cal.getTimeInMillis());
            if (jsData == null) {
                UtilTool.setUploading(false);
                return DELETE_TRUE;
            }
            jsMsgBody.put("data", jsData);
            String messgaeRequest = networkAgent.sendCollectMsg(context, url, jsMsgBody.toString());
            if (OrderInfo.logOnOff) {
                Log.d(ReportCollectMsgTask.class.getSimpleName(), "send collect message ="
                        + jsMsgBody.toString());
            }
            // The reply must be JSON with a string field "stat". A null reply, non-JSON text or a
            // missing field throws into the catch, and nothing is deleted.
            JSONObject jsReqStaus = new JSONObject(messgaeRequest);
            String stat = jsReqStaus.getString("stat");
            if ("200".equals(stat)) {
                if (OrderInfo.logOnOff) {
                    Log.d(ReportCollectMsgTask.class.getSimpleName(), "send collect message successfully");
                }
                // Deletes by the same cutoff used for reading, so only rows that were eligible for
                // this upload are removed.
                int count = PaymentUsageUtils.deleteUsageData(context, cal.getTimeInMillis());
                Log.d(ReportCollectMsgTask.class.getSimpleName(), "delete SettingTable Info success ,Count="
                        + count);
            } else {
                // Any other stat leaves the rows in place, so the next run sends them again.
                if (OrderInfo.logOnOff) {
                    Log.d(ReportCollectMsgTask.class.getSimpleName(), "send collect message failed");
                }
            }
            UtilTool.setUploading(false);
        } catch (Exception e) {
            // The exception is only printed; the flag is still cleared on the line after the
            // catch.
            e.printStackTrace();
        }
        UtilTool.setUploading(false);
        return DELETE_TRUE;
    }

    /**
     * 上传数据线程执行完毕
     */
    @Override
    protected void onPostExecute(Boolean result) {
        // Nothing is done with the result beyond the base call.
        super.onPostExecute(result);
    }

    /**
     * 读取event事件信息转成jsonarray
     * @param eventtime 以此为基准数据库查询小于的数据
     * @return JSONArray
     */
    public JSONArray readEventInfoToJson(long eventtime) throws JSONException {
        // Returns null rather than an empty array when there are no rows, and the caller treats
        // null as nothing to send.
        JSONArray jsData = null;
        Cursor dbCursor = PaymentUsageUtils.selectUsageData(this.context, eventtime);
        if (dbCursor != null && dbCursor.getCount() > 0) {
            // A new cursor sits before its first row, so moveToFirst is needed. The count check
            // above keeps the do-while from reading an empty cursor.
            dbCursor.moveToFirst();
            jsData = new JSONArray();
            do {
                JSONObject eventObject = new JSONObject();
                // The output keys reuse the column names, so each element has eventcode,
                // eventvalue, eventtime, packageName and uid. eventvalue is read with getString,
                // so a stored integer 30 is sent as "30".
                eventObject.put(EventTable.KEY_EVENT_CODE,
                        dbCursor.getString(dbCursor.getColumnIndex(EventTable.KEY_EVENT_CODE)));
                eventObject.put(EventTable.KEY_EVENT_VALUE,
                        dbCursor.getString(dbCursor.getColumnIndex(EventTable.KEY_EVENT_VALUE)));
                eventObject.put(EventTable.KEY_EVENT_TIME,
                        dbCursor.getLong(dbCursor.getColumnIndex(EventTable.KEY_EVENT_TIME)));
                eventObject.put(EventTable.KEY_PACKAGE, dbCursor.getString(dbCursor.getColumnIndex(EventTable.KEY_PACKAGE)));
                eventObject.put(EventTable.KEY_USERID, dbCursor.getString(dbCursor.getColumnIndex(EventTable.KEY_USERID)));
                jsData.put(eventObject);
            } while (dbCursor.moveToNext());
        }
        if (dbCursor != null) {
            dbCursor.close();
        }
        // 释放资源
        PaymentUsageUtils.closeUsageData(this.context);

        return jsData;
    }
}
