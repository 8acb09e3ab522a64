/*
 * Builds the form parameters for a payment SDK's server calls and posts each one through
 * NetworkRequestAgent to a fixed HTTPS endpoint. The calls cover card and channel payment, V-coin
 * payment, recharge, result queries and failure reports, each sent as a fixed-size array of
 * name/value pairs. The other methods read OrderInfo fields that detectPayParameter fills from the
 * launching intent's "payment_params" bundle and shared preferences. detectPayParameter also sets
 * the static OrderInfo.logOnOff flag, which later methods check before logging parameters and
 * responses. The recharge calls additionally mirror their values into a map that is signed with
 * the order's sk (yid) and then passed, with yid, to Vw (xid). A second part copies a plugin APK
 * from assets into a cache path and installs it, posting the path to mHandler when the silent
 * install does not succeed; the asset name, store package name and update decision come from
 * protected hooks that subclasses must override.
 */
package com.evmerel.payment.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evmerel.payment.model.DeviceInfo;
import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.network.NetworkRequestAgent;
import com.evmerel.payment.util.InstallHelper;
import com.evmerel.payment.util.UtilTool;
import com.evmerel.payment.util.Vw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentHelper {

    protected ProgressDialog installDialog;
    /**
     * Handler built with this helper; installPayPlugin posts to it a message with what=2 and the
     * cached plugin path as obj. Java runs this initializer before the constructor body, so the
     * handler exists before context is assigned.
     */
    protected Handler mHandler = new PaymentHandler(this);
    /**
     * Activity that supplies the launching intent, the assets, the package manager, and the
     * context for each NetworkRequestAgent and DeviceInfo built here.
     */
    protected Activity context;

    public PaymentHelper(Activity context) {
        this.context = context;
    }

    /**
     * 查询返回支付结果，支付状态
     *
     * @param info 参数信息
     */
    public String detectPayResult(OrderInfo info, int paymentType) {
        // The array is sized to exactly the eleven pairs added below. Adding a parameter means
        // raising the size, or the extra assignment throws ArrayIndexOutOfBoundsException.
        NameValuePair[] nameValuePairs = new NameValuePair[11];
        DeviceInfo deviceInfo = new DeviceInfo(this.context);
        int index = 0;
        String respMsg = null;
        // version is the literal "1.2.0" in every request this class builds.
        nameValuePairs[index++] = new BasicNameValuePair("version",
                "1.2.0");
        nameValuePairs[index++] = new BasicNameValuePair("signMethod",
                "MD5");
        nameValuePairs[index++] = new BasicNameValuePair("signature",
                info.getSignature());
        nameValuePairs[index++] = new BasicNameValuePair("appId",
                info.getAppId());
        nameValuePairs[index++] = new BasicNameValuePair("packageName",
                info.getPackageN());
        nameValuePairs[index++] = new BasicNameValuePair("uid",
                info.getUserId());
        // payChannel carries the caller's paymentType as decimal text, so 4 is sent as "4".
        nameValuePairs[index++] = new BasicNameValuePair("payChannel",
                String.valueOf(paymentType));
        nameValuePairs[index++] = new BasicNameValuePair("orderNumber",
                info.getTransNo());
        // The price is concatenated with "" to make text, so a price of 100 is sent as "100".
        nameValuePairs[index++] = new BasicNameValuePair("orderAmount",
                info.getPrice() + "");
        nameValuePairs[index++] = new BasicNameValuePair("rechargeOrderNumber",
                info.getRechargeOrderNumber());
        nameValuePairs[index++] = new BasicNameValuePair("rechargeOrderAmount",
                info.getRechargeOrderAmount());
        // Any exception inside the try is logged and swallowed, so the caller gets null rather
        // than an exception. The response text is returned raw, without parsing.
        try {
            NetworkRequestAgent agent = new NetworkRequestAgent(context);
            respMsg = agent.sendRequest("https://pay.example/vcoin/queryPayResult", nameValuePairs);
            Log.d("PaymentHelper", "detect cardPay result done,response message=" + respMsg);
        } catch (Exception ex) {
            Log.e("PaymentHelper", "detect cardPay result failed,error=" + ex.getMessage(), ex);
        }
        return respMsg;
    }

    /**
     * 使用V币支付订单
     *
     * @param info 参数信息
     */
    public JSONObject doVcoinPay(OrderInfo info) {
        // Twelve slots, one for each pair below, under the same exact-size rule as the other
        // builders.
        NameValuePair[] nameValuePairs = new NameValuePair[12];
        DeviceInfo deviceInfo = new DeviceInfo(this.context);
        int index = 0;
        String respMsg = null;
        JSONObject json = null;
        nameValuePairs[index++] = new BasicNameValuePair("version",
                "1.2.0");
        nameValuePairs[index++] = new BasicNameValuePair("signMethod",
                "MD5");
        nameValuePairs[index++] = new BasicNameValuePair("signature",
                info.getSignature());
        nameValuePairs[index++] = new BasicNameValuePair("appId",
                info.getAppId());
        nameValuePairs[index++] = new BasicNameValuePair("packageName",
                info.getPackageN());
        nameValuePairs[index++] = new BasicNameValuePair("uid",
                info.getUserId());
        nameValuePairs[index++] = new BasicNameValuePair("orderNumber",
                info.getTransNo());
        nameValuePairs[index++] = new BasicNameValuePair("orderAmount",
                info.getPrice() + "");
        // deductAmount is the price left after the ticket, floored at zero. Price 100 with
        // ticketAmount 30 gives 70; price 20 with ticketAmount 30 gives 0 rather than -10.
        nameValuePairs[index++] = new BasicNameValuePair("deductAmount",
                (info.getPrice() > info.getTicketAmount() ? info.getPrice() - info.getTicketAmount() : 0) + "");
        nameValuePairs[index++] = new BasicNameValuePair("ticketCode",
                info.getTicketCode());
        nameValuePairs[index++] = new BasicNameValuePair("ticketAmount", info.getTicketAmount() + "");
        // A ticketHasChanged value that UtilTool.checkStringNull flags is sent as "0"; any other
        // value passes through unchanged.
        nameValuePairs[index++] = new BasicNameValuePair("ticketHasChanged", UtilTool.checkStringNull(info.getTicketHasChanged()) ? "0" : info.getTicketHasChanged());

        try {
            NetworkRequestAgent agent = new NetworkRequestAgent(context);
            respMsg = agent.sendRequest("https://pay.example/vcoin/epay", nameValuePairs);
            Log.d("PaymentHelper", "do vcoin pay done,response message=" + respMsg);
            // The response must parse as a JSON object. A request failure or text that JSONObject
            // rejects is caught below, and the method returns null.
            json = new JSONObject(respMsg);
        } catch (Exception ex) {
            Log.e("PaymentHelper", "detect cardPay result failed,error=" + ex.getMessage(), ex);
        }
        return json;
    }

    /**
     * 如果未能正常返回，则需要通知服务器（最多尝试3次）
     *
     * @param info      参数信息
     * @param errorCode 作为orderFrom上报
     */
    public boolean updatePayForFail(OrderInfo info, int errorCode) {
        boolean notifyResult = false;
        // Nine pairs fill the array. Unlike the payment calls, this report sends the device id and
        // model and carries no appId or uid.
        NameValuePair[] nameValuePairs = new NameValuePair[9];
        DeviceInfo deviceInfo = new DeviceInfo(this.context);
        int index = 0;
        nameValuePairs[index++] = new BasicNameValuePair("version",
                "1.2.0");
        nameValuePairs[index++] = new BasicNameValuePair("imei",
                deviceInfo.getDeviceId());
        nameValuePairs[index++] = new BasicNameValuePair("model",
                deviceInfo.getDeviceModel());
        // The caller's errorCode is sent as text under orderFrom, so errorCode 7 becomes "7".
        nameValuePairs[index++] = new BasicNameValuePair("orderFrom",
                errorCode + "");
        nameValuePairs[index++] = new BasicNameValuePair("packageName",
                info.getPackageN());
        nameValuePairs[index++] = new BasicNameValuePair("signature",
                info.getSignature());
        nameValuePairs[index++] = new BasicNameValuePair("signMethod",
                "MD5");
        nameValuePairs[index++] = new BasicNameValuePair("orderNumber",
                info.getTransNo());
        nameValuePairs[index++] = new BasicNameValuePair("orderAmount",
                info.getPrice() + "");

        // cnt counts attempts. The loop runs at least once and stops at the first reply whose
        // respCode is "200", or after the third attempt. If attempt one throws and attempt two
        // answers "200", cnt ends at 2 and true is returned; three failed attempts return false.
        int cnt = 0;
        do {
            try {
                // A new agent is built for each attempt, while the same parameter array is reused
                // unchanged.
                NetworkRequestAgent agent = new NetworkRequestAgent(context);
                String respMsg = agent.sendRequest("https://pay.example/vivopay/vivoPay/voidOrder",
                        nameValuePairs);
                Log.d("PaymentHelper", "notify cancel payment done,response message="
                        + respMsg);
                JSONObject json = new JSONObject(respMsg);
                // Only a respCode equal to "200" counts as success. A reply without respCode makes
                // getString throw JSONException, which is logged below and counted as a failed
                // attempt.
                if ("200".equals(json
                        .getString("respCode"))) {
                    notifyResult = true;
                }
            } catch (Exception e) {
                Log.e("PaymentHelper", "notify fail payment to server failed,error="
                        + e.getMessage());
                e.printStackTrace();
            }
            cnt++;
        } while (notifyResult == false && cnt < 3);
        return notifyResult;
    }


    /**
     * 初始化交易
     *
     * @param info 参数
     * @throws Exception
     */
    public JSONObject initialPay(OrderInfo info, int paymentType)
            throws Exception {
        NameValuePair[] nameValuePairs = null;
        int index = 0;
        JSONObject json = null;
        try {
            DeviceInfo deviceInfo = new DeviceInfo(this.context);
            Log.d("PaymentHelper", "paymentType===========" + paymentType);

            // Payment types 4 and 5 carry four card fields first and need 19 slots. Every other
            // type carries only rechargeAmount and needs 16. Both branches then add the same 15
            // shared pairs, so any change to either list must keep these sizes exact.
            if (4 == paymentType || 5 == paymentType) {
                nameValuePairs = new NameValuePair[19];
                Log.d("param", "orderInfo.getCard_amount()=" + info.getCard_amount());
                nameValuePairs[index++] = new BasicNameValuePair("cardType",
                        info.getCard_type() + "");
                nameValuePairs[index++] = new BasicNameValuePair("selectAmount",
                        info.getCard_amount());
                nameValuePairs[index++] = new BasicNameValuePair("cardNumber",
                        info.getCard_num());
                nameValuePairs[index++] = new BasicNameValuePair("cardPasswd",
                        info.getCard_pwd());
            } else {
                nameValuePairs = new NameValuePair[16];
                // rechargeAmount is the value of getRemainderBlance converted to text.
                nameValuePairs[index++] = new BasicNameValuePair("rechargeAmount",
                        info.getRemainderBlance() + "");
            }
            nameValuePairs[index++] = new BasicNameValuePair("version",
                    "1.2.0");
            nameValuePairs[index++] = new BasicNameValuePair("signMethod",
                    "MD5");
            nameValuePairs[index++] = new BasicNameValuePair("signature",
                    info.getSignature());
            nameValuePairs[index++] = new BasicNameValuePair("appId",
                    info.getAppId());
            nameValuePairs[index++] = new BasicNameValuePair("packageName",
                    info.getPackageN());
            nameValuePairs[index++] = new BasicNameValuePair("uid",
                    info.getUserId());
            nameValuePairs[index++] = new BasicNameValuePair("orderNumber",
                    info.getTransNo());
            Log.d("param", "orderInfo.getCard_amount()=" + info.getPrice());
            nameValuePairs[index++] = new BasicNameValuePair("orderAmount",
                    info.getPrice() + "");

            nameValuePairs[index++] = new BasicNameValuePair("payChannel",
                    paymentType + "");

            // ticketCode is concatenated with "", so a null code is sent as the text "null" rather
            // than being left out.
            nameValuePairs[index++] = new BasicNameValuePair("ticketCode",
                    info.getTicketCode() + "");

            nameValuePairs[index++] = new BasicNameValuePair("ticketAmount",
                    info.getTicketAmount() + "");
            // sysver, imei and model come from DeviceInfo built on the current activity.
            nameValuePairs[index++] = new BasicNameValuePair("sysver",
                    deviceInfo.getVersionNeme());
            nameValuePairs[index++] = new BasicNameValuePair("imei",
                    deviceInfo.getDeviceId());
            nameValuePairs[index++] = new BasicNameValuePair("model",
                    deviceInfo.getDeviceModel());
            nameValuePairs[index++] = new BasicNameValuePair("ticketHasChanged",
                    UtilTool.checkStringNull(info.getTicketHasChanged()) ? "0" : info.getTicketHasChanged());

            // With logging on, each pair except the card password is written at error level. The
            // loop calls getName on every slot, so it relies on the array being completely filled.
            if (OrderInfo.logOnOff) {
                for (int i = 0; i < nameValuePairs.length; i++) {
                    // never write the card password to the log
                    if ("cardPasswd".equals(nameValuePairs[i].getName())) {
                        continue;
                    }
                    Log.e("PaymentHelper", "nameValuePairs" + i + "="
                            + nameValuePairs[i]);
                }
            }
            NetworkRequestAgent agent = new NetworkRequestAgent(context);
            String interfaceUrl = "";
            // The endpoint uses the same 4-or-5 test as the parameter layout, so card parameters
            // go to the card submit URL and all other types go to the channel-parameter URL.
            if (paymentType == 5 || paymentType == 4) {
                // 充值卡支付
                interfaceUrl = "https://pay.example/vcoin/submitCZK";
            } else {
                // 其他方式支付
                interfaceUrl = "https://pay.example/vcoin/getChannelParams";
            }
            String respMsg = agent.sendRequest(interfaceUrl,
                    nameValuePairs);
            if (OrderInfo.logOnOff) {
                Log.d("PaymentHelper", "send initial payment done,response message="
                        + respMsg);
            }
            // Unlike detectPayResult and doVcoinPay, failures here are logged and rethrown, so the
            // caller receives the exception instead of a null result.
            json = new JSONObject(respMsg);
        } catch (Exception e) {
            Log.e("PaymentHelper", "send initial payment failed,error="
                    + e.getMessage());
            e.printStackTrace();
            throw e;
        }

        return json;
    }


    /**
     * 初始化充值
     *
     * @param info 参数
     * @throws Exception
     */
    public JSONObject initialRecharge(OrderInfo info, int paymentType)
            throws Exception {
        NameValuePair[] nameValuePairs = null;
        int index = 0;
        JSONObject json = null;
        try {
            // hashMap mirrors the pairs and is the input to both yid and xid. Keep its keys and
            // values in step with the array, apart from the cases noted below.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            DeviceInfo deviceInfo = new DeviceInfo(this.context);
            // Storing paymentType on the order first makes the payChannel entries in the array and
            // the map carry the same value.
            info.setPaymentType(paymentType);
            Log.d("PaymentHelper", "paymentType===========" + paymentType);
            // Card types 4 and 5 need 18 slots and other types need 15. That is four card pairs or
            // one rechargeAmount pair, followed by 14 shared pairs that end with yid and xid.
            if (4 == paymentType || 5 == paymentType) {
                nameValuePairs = new NameValuePair[18];
                nameValuePairs[index++] = new BasicNameValuePair("cardType",
                        info.getCard_type() + "");
                hashMap.put("cardType", info.getCard_type() + "");
                nameValuePairs[index++] = new BasicNameValuePair("selectAmount",
                        info.getCard_amount());
                // A null or empty card amount is still sent in the array but kept out of the map,
                // so it does not enter the signature input.
                if (!UtilTool.checkStringNull(info.getCard_amount())) {
                    hashMap.put("selectAmount", info.getCard_amount());
                }
                nameValuePairs[index++] = new BasicNameValuePair("cardNumber",
                        info.getCard_num());
                hashMap.put("cardNumber",
                        info.getCard_num());
                nameValuePairs[index++] = new BasicNameValuePair("cardPasswd",
                        info.getCard_pwd());
                hashMap.put("cardPasswd",
                        info.getCard_pwd());
            } else {
                nameValuePairs = new NameValuePair[15];
                nameValuePairs[index++] = new BasicNameValuePair("rechargeAmount",
                        info.getRemainderBlance() + "");
                hashMap.put("rechargeAmount",
                        info.getRemainderBlance() + "");
            }
            nameValuePairs[index++] = new BasicNameValuePair("version",
                    "1.2.0");
            hashMap.put("version",
                    "1.2.0");
            nameValuePairs[index++] = new BasicNameValuePair("sdkVersion",
                    "union_sdk_1.2.0");
            hashMap.put("sdkVersion",
                    "union_sdk_1.2.0");
            nameValuePairs[index++] = new BasicNameValuePair("packageName",
                    info.getPackageN());
            hashMap.put("packageName",
                    info.getPackageN());
            nameValuePairs[index++] = new BasicNameValuePair("uid",
                    info.getUserId());
            hashMap.put("uid",
                    info.getUserId());

            // visitor and token come from the order; detectPayParameter sets visitor from shared
            // preferences.
            nameValuePairs[index++] = new BasicNameValuePair("visitor",
                    info.getVisitor());
            hashMap.put("visitor",
                    info.getVisitor());
            nameValuePairs[index++] = new BasicNameValuePair("token",
                    info.getToken());
            hashMap.put("token",
                    info.getToken());

            nameValuePairs[index++] = new BasicNameValuePair("payChannel",
                    paymentType + "");
            hashMap.put("payChannel",
                    info.getPaymentType() + "");
            // from is the fixed value "1" and origin below is the fixed value "0", and both go
            // into the signed map.
            nameValuePairs[index++] = new BasicNameValuePair("from",
                    "1");
            hashMap.put("from",
                    "1");
            nameValuePairs[index++] = new BasicNameValuePair("sysver",
                    deviceInfo.getVersionNeme());
            hashMap.put("sysver",
                    deviceInfo.getVersionNeme());
            nameValuePairs[index++] = new BasicNameValuePair("imei",
                    deviceInfo.getDeviceId());
            hashMap.put("imei",
                    deviceInfo.getDeviceId());
            nameValuePairs[index++] = new BasicNameValuePair("model",
                    deviceInfo.getDeviceModel());
            hashMap.put("model",
                    deviceInfo.getDeviceModel());
            nameValuePairs[index++] = new BasicNameValuePair("origin",
                    "0");
            hashMap.put("origin",
                    "0");
            // yid is computed from the map as filled so far plus the order's sk, so yid is not
            // part of its own input.
            String signStr = UtilTool.generateSignture(hashMap, info.getSk());

            // yid joins the map before the Vw call, so xid depends on every signed value plus yid.
            // xid itself is only sent and never put into the map.
            hashMap.put("yid", signStr);
            nameValuePairs[index++] = new BasicNameValuePair("yid", signStr);

            String reqUrl = "https://pay.example/vcoin/recharge/channelparams";

            // reqUrl is the channelparams address in both branches, so card recharges derive xid
            // from that URL even though they are posted to submitczk below.
            String xidRuleString = Vw.getValueForPostRequest(reqUrl, hashMap);

            nameValuePairs[index++] = new BasicNameValuePair("xid", xidRuleString);

            if (OrderInfo.logOnOff) {
                for (int i = 0; i < nameValuePairs.length; i++) {
                    // never write the card password to the log
                    if ("cardPasswd".equals(nameValuePairs[i].getName())) {
                        continue;
                    }
                    Log.e("PaymentHelper", "nameValuePairs" + i + "="
                            + nameValuePairs[i]);
                }
            }
            NetworkRequestAgent agent = new NetworkRequestAgent(context);
            String interfaceUrl = "";
            if (paymentType == 5 || paymentType == 4) {
                // 充值卡支付
                interfaceUrl = "https://pay.example/vcoin/recharge/submitczk";
            } else {
                // 其他方式支付
                interfaceUrl = "https://pay.example/vcoin/recharge/channelparams";
            }
            String respMsg = agent.sendRequest(interfaceUrl,
                    nameValuePairs);
            if (OrderInfo.logOnOff) {
                Log.d("PaymentHelper", "send initial recharge done,response message="
                        + respMsg);
            }
            // As in initialPay, failures are logged and rethrown rather than turned into a null
            // result.
            json = new JSONObject(respMsg);
        } catch (Exception e) {
            Log.e("PaymentHelper", "send initial payment failed,error="
                    + e.getMessage());
            e.printStackTrace();
            throw e;
        }

        return json;
    }

    /**
     * 查询充值结果，返回服务器的原始响应
     *
     * @param info 参数
     */
    public String detectRechargeResult(OrderInfo info, int paymentType)
            throws Exception {
        NameValuePair[] nameValuePairs = null;

        int index = 0;
        String respMsg = null;
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            DeviceInfo deviceInfo = new DeviceInfo(this.context);
            info.setPaymentType(paymentType);
            Log.d("PaymentHelper", "paymentType===========" + paymentType);
            // Exactly 15 pairs are added: 13 plain values, then yid and xid.
            nameValuePairs = new NameValuePair[15];

            nameValuePairs[index++] = new BasicNameValuePair("version",
                    "1.2.0");
            hashMap.put("version",
                    "1.2.0");
            nameValuePairs[index++] = new BasicNameValuePair("sdkVersion",
                    "union_sdk_1.2.0");
            hashMap.put("sdkVersion",
                    "union_sdk_1.2.0");
            nameValuePairs[index++] = new BasicNameValuePair("packageName",
                    info.getPackageN());
            hashMap.put("packageName",
                    info.getPackageN());
            nameValuePairs[index++] = new BasicNameValuePair("uid",
                    info.getUserId());
            hashMap.put("uid",
                    info.getUserId());

            nameValuePairs[index++] = new BasicNameValuePair("visitor",
                    info.getVisitor());
            hashMap.put("visitor",
                    info.getVisitor());
            nameValuePairs[index++] = new BasicNameValuePair("token",
                    info.getToken());
            hashMap.put("token",
                    info.getToken());
            // rechargeOrderAmount comes from getRemainderBlance, the same value initialRecharge
            // sends as rechargeAmount.
            nameValuePairs[index++] = new BasicNameValuePair("rechargeOrderAmount",
                    info.getRemainderBlance() + "");
            hashMap.put("rechargeOrderAmount",
                    info.getRemainderBlance() + "");

            nameValuePairs[index++] = new BasicNameValuePair("rechargeOrderNumber",
                    info.getRechargeOrderNumber());
            hashMap.put("rechargeOrderNumber",
                    info.getRechargeOrderNumber());

            nameValuePairs[index++] = new BasicNameValuePair("payChannel",
                    paymentType + "");
            hashMap.put("payChannel",
                    paymentType + "");
            nameValuePairs[index++] = new BasicNameValuePair("from",
                    "1");
            hashMap.put("from",
                    "1");
            nameValuePairs[index++] = new BasicNameValuePair("sysver",
                    deviceInfo.getVersionNeme());
            hashMap.put("sysver",
                    deviceInfo.getVersionNeme());
            nameValuePairs[index++] = new BasicNameValuePair("imei",
                    deviceInfo.getDeviceId());
            hashMap.put("imei",
                    deviceInfo.getDeviceId());
            nameValuePairs[index++] = new BasicNameValuePair("model",
                    deviceInfo.getDeviceModel());
            hashMap.put("model",
                    deviceInfo.getDeviceModel());
            // Signing follows initialRecharge. yid is computed over the map with the order's sk,
            // then yid joins the map and xid is derived from the map and the channelparams URL,
            // while the request itself goes to queryresult.
            String signStr = UtilTool.generateSignture(hashMap, info.getSk());
            hashMap.put("yid", signStr);
            nameValuePairs[index++] = new BasicNameValuePair("yid", signStr);
            String xidRuleString = Vw.getValueForPostRequest("https://pay.example/vcoin/recharge/channelparams", hashMap);
            nameValuePairs[index++] = new BasicNameValuePair("xid", xidRuleString);

            // This log loop has no card-password skip; no card fields are part of this request.
            if (OrderInfo.logOnOff) {
                for (int i = 0; i < nameValuePairs.length; i++) {
                    Log.e("PaymentHelper", "nameValuePairs" + i + "="
                            + nameValuePairs[i]);
                }
            }
            NetworkRequestAgent agent = new NetworkRequestAgent(context);
            String interfaceUrl = "https://pay.example/vcoin/recharge/queryresult";
            // The raw response text is returned without parsing; exceptions from any step above
            // are logged and rethrown.
            respMsg = agent.sendRequest(interfaceUrl,
                    nameValuePairs);
            if (OrderInfo.logOnOff) {
                Log.d("PaymentHelper", "send initial recharge done,response message="
                        + respMsg);
            }
        } catch (Exception e) {
            Log.e("PaymentHelper", "send initial payment failed,error="
                    + e.getMessage());
            e.printStackTrace();
            throw e;
        }

        return respMsg;
    }

    /**
     * 检查传入的参数如果为空提示，并退出
     *
     * @param info
     */
    public boolean detectPayParameter(OrderInfo info) {
        // Returns false at the first required value that is missing. Fields read before that point
        // stay set on info, so a false result can leave a partly filled order. A missing
        // payment_params bundle also gives false.
        boolean result = false;
        Intent intent = this.context.getIntent();
        Bundle bundle = intent.getBundleExtra("payment_params");
        if (bundle != null) {
            String value = bundle.getString("package");
            // The static log flag is set as soon as package is present, so it can already be on
            // even when a later check fails.
            if (!UtilTool.checkStringNull(value)) {
                info.setPackageN(value);
                OrderInfo.logOnOff = bundle.getBoolean("logOnOff", false);
            } else {
                Log.d("PaymentHelper", "miss param=package");
                return result;
            }
            value = bundle.getString("transNo");
            if (!UtilTool.checkStringNull(value)) {
                info.setTransNo(value);
            } else {
                Log.d("PaymentHelper", "miss param=transNo");
                return result;
            }
            // The accessKey extra is stored as the order's signature, which later requests send as
            // the signature parameter.
            value = bundle.getString("accessKey");
            if (!UtilTool.checkStringNull(value)) {
                info.setSignature(value);
            } else {
                Log.d("PaymentHelper", "miss param=accessKey");
                return result;
            }
            value = bundle.getString("appId");
            if (!UtilTool.checkStringNull(value)) {
                info.setAppId(value);
            } else {
                Log.d("PaymentHelper", "miss param=appId");
                return result;
            }
            // blance is optional, as are vip, party, roleId, roleName, serverName, extInfo and
            // extuserId below. A missing value is logged and the checks continue.
            value = bundle.getString("blance");
            if (!UtilTool.checkStringNull(value)) {
                info.setGameBlance(value);
            } else {
                Log.d("PaymentHelper", "miss param=blance");
            }

            // The host app must contain a class named after its own package plus
            // .wxapi.WXPayEntryActivity. If Class.forName cannot load it, the order is rejected.
            try {
                Class.forName(this.context.getPackageName()
                        + ".wxapi.WXPayEntryActivity");
            } catch (ClassNotFoundException e) {
                Log.d("PaymentHelper", "miss param=wx entity is null");
                return result;
            }

            value = bundle.getString("vip");
            if (!UtilTool.checkStringNull(value)) {
                info.setVip(value);
            } else {
                Log.d("PaymentHelper", "miss param=vip");
            }
            value = bundle.getString("party");
            if (!UtilTool.checkStringNull(value)) {
                info.setParty(value);
            } else {
                Log.d("PaymentHelper", "miss param=party");
            }
            value = bundle.getString("roleId");
            if (!UtilTool.checkStringNull(value)) {
                info.setRoleId(value);
            } else {
                Log.d("PaymentHelper", "miss param=roleId");
            }
            value = bundle.getString("roleName");
            if (!UtilTool.checkStringNull(value)) {
                info.setRoleName(value);
            } else {
                Log.d("PaymentHelper", "miss param=roleName");
            }
            value = bundle.getString("serverName");
            if (!UtilTool.checkStringNull(value)) {
                info.setServerName(value);
            } else {
                Log.d("PaymentHelper", "miss param=serverName");
            }
            value = bundle.getString("extInfo");
            if (!UtilTool.checkStringNull(value)) {
                info.setExtInfo(value);
            } else {
                Log.d("PaymentHelper", "miss param=extInfo");
            }
            // level defaults to 0 when the extra is absent, and the use mode is set to "00"
            // regardless of the input.
            info.setLevel(bundle.getInt("level"));
            info.setUseMode("00");
            value = bundle.getString("productName");
            if (!UtilTool.checkStringNull(value)) {
                info.setProductName(value);
            } else {
                Log.d("PaymentHelper", "miss param=name");
                return result;
            }
            value = bundle.getString("productDes");
            if (!UtilTool.checkStringNull(value)) {
                info.setProductDes(value);
            } else {
                Log.d("PaymentHelper", "miss param=desc");
                return result;
            }
            // A user id saved in shared preferences wins over the userId extra; the extra is read
            // only when preferences hold none.
            value = UtilTool.getShprefsUserId(context);
            if (!UtilTool.checkStringNull(value)) {
                info.setUserId(value);
            } else {
                value = bundle.getString("userId");
                if (!UtilTool.checkStringNull(value)) {
                    info.setUserId(value);
                } else {
                    Log.d("PaymentHelper", "miss param=userId");
                    return result;
                }
            }
            value = UtilTool.getShprefsExtUserId(context);
            if (!UtilTool.checkStringNull(value)) {
                info.setExtuserId(value);
            } else {
                Log.d("PaymentHelper", "miss param=extuserId");
            }
            // price is read as a long that defaults to 0 when the extra is absent, so a missing
            // price and a non-positive price both reject the order. For example, 0 or -5 returns
            // false, while 1 is accepted.
            long price = bundle.getLong("price");
            if (price > 0) {
                info.setPrice(price);
            } else {
                Log.d("PaymentHelper", "miss param=price");
                return result;
            }

            // The visitor comes only from shared preferences, with no fallback to the intent, and
            // it is required.
            value = UtilTool.getShprefsVisitor(context);
            Log.d("PaymentHelper", "miss param getShprefsVisitor=" + value);
            if (!UtilTool.checkStringNull(value)) {
                info.setVisitor(value);
            } else {
                Log.d("PaymentHelper", "miss param=Visitor");
                return result;
            }

            // This line is reached only after every required check above has passed.
            result = true;

            if (OrderInfo.logOnOff) {
                Log.d("PaymentHelper", "order info=" + info.toString());
            }
        }
        return result;
    }

    /**
     * 从assets目录中解包安装文件
     *
     * @throws IOException
     */
    protected void retrieveFromAssets(String filePathName) throws IOException {
        // The asset name comes from the subclass's getAssetsName. FileOutputStream truncates any
        // file already at filePathName, so the copy replaces it.
        String assetsName = getAssetsName();
        Log.d("PaymentHelper", "assetsName=" + assetsName);
        InputStream inputStream = context.getAssets().open(
                assetsName);
        File plugFile = new File(filePathName);
        FileOutputStream outStream = new FileOutputStream(plugFile);
        byte[] buffer = new byte[1024];
        int byteread = 0;
        // read returns -1 at end of stream. Each pass writes only the bytes actually read, so a
        // 2500-byte asset is written as 1024, 1024 and 452.
        while ((byteread = inputStream.read(buffer)) > 0) {
            outStream.write(buffer, 0, byteread);
        }
        outStream.flush();
        outStream.close();
        inputStream.close();
    }

    /**
     * 安装支付插件（插件临时保存在缓存目录，然后调用安装操作）
     */
    public int installPayPlugin() {
        // The result is 0 when the silent install returns 0, and 3 when it returns anything else
        // or throws SecurityException. An exception from the asset copy or chmod is logged, and
        // result stays 0.
        int result = 0;
        try {
            String cacheFile = UtilTool.generatePluginCachePath(context);
            retrieveFromAssets(cacheFile);
            // Mode 755 is applied to the cached copy before the install is attempted.
            UtilTool.chmod("755", cacheFile);
            try {
                result = InstallHelper.installSlient(cacheFile);
                // Any non-zero installer code is collapsed to 3, and the cache path is sent to
                // mHandler with what=2.
                if (result != 0) {
                    result = 3;
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = cacheFile;
                    this.mHandler.sendMessage(msg);
                }
            } catch (SecurityException e) { // check if we have no permission to
                // install apk silently
                result = 3;
                // A SecurityException from the silent install takes the same path as a non-zero
                // result: result becomes 3 and the same what=2 message carries the path.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = cacheFile;
                this.mHandler.sendMessage(msg);
            }
            Log.d("PaymentHelper", "install payment plugin result=" + result);
        } catch (Exception e) {
            Log.e("PaymentHelper", "occur in install payment plugin,error="
                    + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 一般情况是保存apk文件的名字
     */
    protected String getAssetsName() {
        // Subclasses must override this with the asset file name. The base version throws, and
        // installPayPlugin's outer catch logs that error.
        throw new RuntimeException();
    }

    /**
     * 返回商店包名
     */
    protected String getAppPackageName() {
        // Must be overridden with the package name that isMobileInstallApp searches for; the base
        // version throws.
        throw new RuntimeException();
    }

    /**
     * 发现支付模块的更新
     *
     * @param latestVersion
     */
    protected String detectForUpdate(String latestVersion) {
        // checkForUpdate calls this with the archive's versionName, and the subclass decides what
        // to return; the base version throws.
        throw new RuntimeException();
    }

    /**
     * 展示安装应用商店dialog
     */
    protected void showInstallAppDialog(String msg) {
        // The base version throws RuntimeException, so only a subclass can show this dialog.
        throw new RuntimeException();
    }

    /**
     * 检查应用商店是否需要更新
     *
     * @param packageFilePath
     */
    protected String checkForUpdate(String packageFilePath) {
        String result = null;
        PackageManager pm = this.context.getPackageManager();
        // getPackageArchiveInfo returns null for a file it cannot parse, and info is dereferenced
        // directly, so packageFilePath must point to a readable APK.
        PackageInfo info = pm.getPackageArchiveInfo(packageFilePath,
                PackageManager.GET_META_DATA);
        String packageVersion = info.versionName;
        // The returned string is whatever the subclass's detectForUpdate gives for that
        // versionName.
        result = detectForUpdate(packageVersion);
        return result;
    }

    /**
     * 判断手机上是否安装有应用商店
     *
     * @param context
     */
    protected boolean isMobileInstallApp(Context context) {
        boolean result = false;

        // The package manager comes from the context argument, not the field. getAppPackageName
        // must be overridden, or this call throws.
        String paymentPkgname = getAppPackageName();
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks only for basic package info, which is enough to compare package names.
        List<PackageInfo> packAgeList = pm.getInstalledPackages(0);// 获取已安装应用
        Iterator<PackageInfo> it = packAgeList.iterator();
        PackageInfo info;
        while (it.hasNext()) {
            info = it.next();
            // The match ignores case and the scan stops at the first hit; an empty package list
            // gives false.
            if (info.packageName.equalsIgnoreCase(paymentPkgname)) {
                result = true;
                break;
            }
        }

        return result;
    }

}
