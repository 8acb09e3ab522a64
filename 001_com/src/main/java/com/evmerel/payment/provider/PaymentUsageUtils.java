/*
 * Static helpers that let the payment code record, read and purge usage events without writing
 * SQL. Each call builds its own DBOpenHelper from the given context. Recording, deleting and
 * reading happen only while OrderInfo.vcoineventpoint is true; otherwise these methods return
 * without touching the database. The reporting task calls selectUsageData, then closeUsageData,
 * then deleteUsageData with the same cutoff. A separate helper maps a localized payment name to a
 * numeric code string.
 */
package com.evmerel.payment.provider;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.provider.DBAdapter.DBOpenHelper;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

public class PaymentUsageUtils {
    private static final String TAG = "paymentUsage";

    /**
     * 向eventpoint数据库插入数据
     * @param context
     * @param eventcode
     * @param eventvalue
     */
    public static void saveUsageData(Context context, String eventcode, String eventvalue){
        Log.d(TAG, "OrderInfo.vcoineventpoint=" + OrderInfo.vcoineventpoint);
        // When the flag is false nothing is written and no error is reported.
        if (OrderInfo.vcoineventpoint) {
            try {
                DBOpenHelper dbHelper = new DBOpenHelper(context);
                // The timestamp is the wall-clock time in milliseconds at the moment of saving,
                // and later select and delete cutoffs are compared against it.
                long id = dbHelper.add(eventcode, eventvalue, System.currentTimeMillis(), context.getPackageName(), UtilTool
                                .getShprefsUserId(context));

                Log.d(TAG, "save usage data done,event id=" + id);

            } catch (Exception e) {

                // Database errors are only logged, so a caller cannot tell a lost event from a
                // saved one.
                Log.d(TAG, "save usage data fail,error=" + e.getMessage());
            }
        }
    }

    /**
     * 删除小于eventtime数据
     * @param context
     * @param eventtime 小于参数
     * @return int 删除的条数
     */
    public static int deleteUsageData(Context context,long eventtime)  {
        Log.d(TAG, "OrderInfo.vcoineventpoint=" + OrderInfo.vcoineventpoint);
        // Stays 0 when the flag is off or the delete throws, so 0 does not by itself mean there
        // was nothing older to remove.
        int iRow=0;
        if (OrderInfo.vcoineventpoint) {
            try {
                DBOpenHelper dbHelper = new DBOpenHelper(context);
                iRow= dbHelper.delete(eventtime);
                Log.d(TAG, "delete usage data done,row=" + iRow);

            } catch (Exception e) {

                Log.d(TAG, "delete usage data fail,error=" + e.getMessage());
            }
        }
        return iRow;
    }

    /**
     * 查询数据
     * @param context
     * @param eventtime 小于参数
     * @return Cursor
     */
    public static Cursor selectUsageData(Context context,long eventtime) {
        Log.d(TAG, "OrderInfo.vcoineventpoint=" + OrderInfo.vcoineventpoint);
        // Null is returned when the flag is off or the query fails. A non-null cursor may still be
        // empty, and the caller must close it.
        Cursor cursor = null;
        if (OrderInfo.vcoineventpoint) {
            try {
                DBOpenHelper dbHelper = new DBOpenHelper(context);
                cursor = dbHelper.select(eventtime);
                // getCount forces the query to run here, so a failure in it is caught inside this
                // try rather than later in the caller.
                Log.d(TAG, "select usage data done,row=" + cursor.getCount());

            } catch (Exception e) {

                Log.d(TAG, "select usage data fail,error=" + e.getMessage());
            }
        }
        return cursor;
    }

    /**
     * 关闭数据库方法
     * @param context
     */
    public static void closeUsageData(Context context) {
        try {
            // Errors raised while opening or closing are logged only.
            DBOpenHelper dbHelper = new DBOpenHelper(context);
            dbHelper.close();

            Log.d(TAG, "close usage databae done");
        } catch (Exception e) {

            Log.d(TAG, "close usage database fail,error=" + e.getMessage());
        }
    }
    /**
     * Compares payName with six localized string resources looked up by name through ResourceUtil
     * and returns a code: "1" to "5" for the first five, "7" for the last, and "0" when nothing
     * matches. A null payName throws NullPointerException because equals is called on it.
     */
    public static String getPayTypeByName(Context context, String payName) {
        String ret = null;
        if (payName.equals(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_alipay")))) {
            ret = "1";
        } else if (payName.equals(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_uppay")))) {
            ret = "2";
        } else if (payName.equals(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_tencent")))) {
            ret = "3";
        } else if (payName.equals(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_card")))) {
            ret = "4";
        } else if (payName.equals(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_game_card")))) {
            ret = "5";
        } else if (payName.equals(context.getResources().getString(ResourceUtil.getStringId(context, "bbk_weixin")))) {
            ret = "7";
        } else {
            ret = "0";
        }
        return ret;
    }
}
