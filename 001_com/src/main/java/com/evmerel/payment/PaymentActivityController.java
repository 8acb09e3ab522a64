/*
 * Backs the payment activity. It remembers the last payment type chosen, keeps the display order
 * of payment type names and their icons, and reports a self-update failure. It also runs two
 * network queries: one for app updates and one for minimum pay amounts. paymentChannels, payTypes
 * and minPayAmountInfo are static, so they are shared by every instance and overwritten by each
 * new controller. The constructor must run before getPayType, getPayIconId or findChannelIndex
 * read them. detectMinPayAmount allows every amount until detectForMinPayAmount has stored a
 * response whose respCode is 200.
 */
package com.evmerel.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.Log;

import com.evmerel.payment.model.AppUpdateInfo;
import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.network.NetworkRequestAgent;
import com.evmerel.payment.payment.PaymentHelper;
import com.evmerel.payment.provider.ReportCollectMsgTask;
import com.evmerel.payment.selfupdate.CheckForUpdateTask;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.text.DecimalFormat;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentActivityController {
	
	public PaymentActivityController(PaymentActivity paymentactivity) {
        preferences = null;
        preferencesEditor = null;
        appUpdateInfo = null;
        activity = paymentactivity;
        preferences = paymentactivity.getSharedPreferences("payment_pref", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        paymentChannels = UtilTool.getPaymentChannalByType(paymentactivity, 1);
        // payTypes starts as the same array as paymentChannels. updateSelectItem swaps in a new
        // array rather than editing this one, so paymentChannels keeps the original channel order
        // that the icon lookup depends on.
        payTypes = paymentChannels;
        payIcons = UtilTool.getPaymentChannalIconsByType(paymentactivity, 1);
    }

    /**
     * Returns false both when PaymentHelper rejects the order and when checking it throws; the
     * exception is only logged.
     */
    public boolean detectPayConditions(OrderInfo orderinfo) {
        boolean flag = false;
        try {
            PaymentHelper paymenthelper = new PaymentHelper(activity);
            flag = paymenthelper.detectPayParameter(orderinfo);
        } catch (Exception exception) {
            Log.e("PaymentActivityController", (new StringBuilder("occur exception in detect pay condition,error=")).append(exception.getMessage()).toString());
        }
        return flag;
    }

    public void savePaymentType(String paymentType) {
        try {
            Log.d("PaymentActivityController", (new StringBuilder("save,last_payment_type=")).append(paymentType).toString());
            preferencesEditor.putString("last_payment_type", paymentType);
            // commit writes synchronously, so the saved type is readable right away through
            // loadPaymentType; its boolean result is ignored.
            preferencesEditor.commit();
        } catch (Exception exception) {
            Log.e("PaymentActivityController", (new StringBuilder("occur exception in save this payment type,error=")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
    }

    public String loadPaymentType() {
        String paymentType = null;
        try {
            // Yields null when no type has ever been saved or the read throws, so callers must
            // handle null.
            paymentType = preferences.getString("last_payment_type", null);
            Log.d("PaymentActivityController", (new StringBuilder("load,last_payment_type=")).append(paymentType).toString());
        } catch (Exception exception) {
            Log.e("PaymentActivityController", (new StringBuilder("occur exception in load this payment type,error=")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
        return paymentType;
    }

    public void detectSelfUpdate() {
        CheckForUpdateTask checkforupdatetask = new CheckForUpdateTask(activity, this);
        checkforupdatetask.execute();
    }

    /**
     * Sends six device and package parameters and wraps a non-null response in AppUpdateInfo. A
     * null response leaves the appUpdateInfo field unchanged, so a later call returns the previous
     * result, or null if there was none. PackageManager and network exceptions reach the caller.
     */
    public AppUpdateInfo detectForUpdate() throws Exception {
        NetworkRequestAgent networkrequestagent = new NetworkRequestAgent(activity);
        PackageManager packagemanager = activity.getPackageManager();
        // Only packageName and versionCode are read from this PackageInfo.
        PackageInfo packageinfo = packagemanager.getPackageInfo(activity.getPackageName(), 1);
        DeviceInfo deviceinfo = new DeviceInfo(activity);
        org.apache.http.NameValuePair anamevaluepair[] = new org.apache.http.NameValuePair[6];
        anamevaluepair[0] = new BasicNameValuePair("appName", packageinfo.packageName);
        // elapsedRealtime is milliseconds since boot, sent as decimal text.
        anamevaluepair[1] = new BasicNameValuePair("elapsedtime", String.valueOf(SystemClock.elapsedRealtime()));
        anamevaluepair[2] = new BasicNameValuePair("flag", "0");
        anamevaluepair[3] = new BasicNameValuePair("imei", deviceinfo.getDeviceId());
        anamevaluepair[4] = new BasicNameValuePair("model", deviceinfo.getDeviceModel());
        anamevaluepair[5] = new BasicNameValuePair("verCode", String.valueOf(packageinfo.versionCode));
        String response = networkrequestagent.checkForPayAppUpdate("http://update-service.example/upapk/apk/query", anamevaluepair);
        if (response != null)
            appUpdateInfo = new AppUpdateInfo(response);
        return appUpdateInfo;
    }

    /**
     * A null response leaves minPayAmountInfo as it was. A response without a respCode of 200
     * clears it, which makes detectMinPayAmount accept every amount. Exceptions, including
     * malformed JSON, reach the caller.
     */
    public void detectForMinPayAmount() throws Exception {
        NetworkRequestAgent networkrequestagent = new NetworkRequestAgent(activity);
        DeviceInfo deviceinfo = new DeviceInfo(activity);
        org.apache.http.NameValuePair anamevaluepair[] = new org.apache.http.NameValuePair[3];
        anamevaluepair[0] = new BasicNameValuePair("version", "1.2.0");
        anamevaluepair[1] = new BasicNameValuePair("imei", deviceinfo.getDeviceId());
        anamevaluepair[2] = new BasicNameValuePair("model", deviceinfo.getDeviceModel());
        String response = networkrequestagent.sendRequest("https://pay.example/pay/queryMinFee", anamevaluepair);
        if (response != null) {
            minPayAmountInfo = new JSONObject(response);
            // has() is checked first because getInt throws on a missing key.
            if(!minPayAmountInfo.has("respCode")||minPayAmountInfo.getInt("respCode")!=200)
            	minPayAmountInfo=null;
        }
    }

    public void failByUPdate() {
        // Ends the payment as failed with code "6000" and the localized update message.
        activity.failForPay("6000", activity.getString(ResourceUtil.getStringId(activity, "bbk_self_update")));
    }

    /**
     * Moves the matching entry to the front and keeps the others in their relative order; i is
     * only logged. For example, [A, B, C] with payType C gives selected 2 and then [C, A, B]. A
     * match at index 0 is skipped, so an entry already first changes nothing. With duplicates the
     * last match wins, and a null payType throws NullPointerException.
     */
    public void updateSelectItem(String payType, int i) {
        Log.d("PaymentActivityController", (new StringBuilder("pay_type=")).append(i).toString());
        int selected = -1;
        for (int k = 0; k < payTypes.length; k++)
            if (payType.equals(payTypes[k]) && k != 0)
                selected = k;
        if (selected >= 0) {
            String reordered[] = new String[payTypes.length];
            int k = 0;
            reordered[k++] = payTypes[selected];
            for (int j = 0; j < payTypes.length; j++)
                if (j != selected)
                    reordered[k++] = payTypes[j];
            payTypes = reordered;
        }
    }

    /**
     * The index comes from paymentChannels, not the reordered payTypes, so icons stay matched to
     * channels after updateSelectItem. defaultIndex serves both as the fallback index and as the
     * fallback resource id that getResourceId returns when that slot holds no resource.
     */
    public int getPayIconId(String payType, int defaultIndex) {
        int index = findChannelIndex(payType, defaultIndex);
        return payIcons.getResourceId(index, defaultIndex);
    }

    public String getPayType(int i) {
        // Reads the possibly reordered array, so position 0 is the most recently selected type; an
        // out-of-range i throws.
        return payTypes[i];
    }

    /**
     * The last matching channel wins. A null payType or unset paymentChannels throws inside the
     * try, and the method then returns defaultIndex.
     */
    private static int findChannelIndex(String payType, int defaultIndex) {
        int index = defaultIndex;
        try {
			for (int k = 0; k < paymentChannels.length; k++) {
				if (payType.equals(paymentChannels[k]))
					index = k;
			}
        }
		catch (Exception exception) {
			exception.printStackTrace();
		}
        return index;
    }

    /**
     * Returns true when the amount is allowed. Types 1, 2 and 4 read their own keys; 7 and 8 share
     * the "tenpay" key; any other type leaves the text null, which allows the amount. The amount
     * must be strictly greater than the minimum: with "1.00", an amount of 1.0 gives false and
     * 1.01 gives true. A missing key makes getString throw, which is caught, so the amount is
     * allowed.
     */
    public static boolean detectMinPayAmount(int payType, double amount) {
        boolean flag = true;
        Log.d("PaymentActivityController", (new StringBuilder("detectMinPayAmount,minPayAmount=")).append(minPayAmountInfo).toString());
        try {
            if (minPayAmountInfo != null) {
                String minAmountText = null;
                switch (payType) {
                    case 1:
                        minAmountText = minPayAmountInfo.getString("alipay");
                        break;
                    case 2:
                        minAmountText = minPayAmountInfo.getString("unionpay");
                        break;
                    case 4:
                        minAmountText = minPayAmountInfo.getString("cardpay");
                        break;
                    case 7:
                        minAmountText = minPayAmountInfo.getString("tenpay");
                        break;
                    case 8:
                        minAmountText = minPayAmountInfo.getString("tenpay");
                        break;
                    default:
                        break;
                }
                
                // Skips the comparison when no minimum text was found, leaving the flag true.
                if (!UtilTool.checkStringNull(minAmountText))
                {
	                DecimalFormat decimalformat = new DecimalFormat("#.##");
	                double minAmount = decimalformat.parse(minAmountText).doubleValue();
	                if (minAmount >= amount)
	                    flag = false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e("PaymentActivityController", (new StringBuilder("occur exception in detect min pay amount ,error=")).append(exception.getMessage()).toString());
        }
        return flag;
    }

    public void uploadEventMsg(Context context) {
        // Starts the report task only while the static OrderInfo.vcoineventpoint flag is set.
        if (OrderInfo.vcoineventpoint) {
            ReportCollectMsgTask reportcollectmsgtask = new ReportCollectMsgTask(context);
            reportcollectmsgtask.execute();
        }
    }

    private static String paymentChannels[];
    private static String payTypes[];
    /**
     * Stays null until detectForMinPayAmount stores a response whose respCode is 200.
     */
    private static JSONObject minPayAmountInfo = null;
    private PaymentActivity activity;
    private SharedPreferences preferences;
    private android.content.SharedPreferences.Editor preferencesEditor;
    private TypedArray payIcons;
    private AppUpdateInfo appUpdateInfo;
}
