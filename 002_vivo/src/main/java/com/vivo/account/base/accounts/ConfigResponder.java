/*
 * Handles the float-window configuration reply requested by case 15 of AccountMessageHandler. On
 * connStatus 300 with respCode 200 it parses the body with FloatViewConfigJsonParser, stores the
 * parser and list on the manager, rebuilds the static configTypes and configSerials arrays in list
 * order, and copies links and titles into static fields of AccountAssistWebViewActivity and
 * FunctionFactory. It then takes the assist button position from configInfo when none is saved,
 * and stores the manager's status. The result ends in a message to manager.uiHandler whose what is
 * 11 on success, 12 or 13 on the handled failures, and 0 for any other connStatus.
 */
package com.vivo.account.base.accounts;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.activity.AccountAssistWebViewActivity;
import com.vivo.account.base.adapter.FloatViewConfigData;
import com.vivo.account.base.adapter.FloatViewConfigJsonParser;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;
import com.vivo.assist.function.FunctionFactory;
import com.vivo.assist.widget.AssistView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬浮窗配置请求的响应处理.
 */
final class ConfigResponder implements HttpResponed {
    /**
     * Gives access to uiHandler, the config fields, the saved coordinates and the display size
     * used below.
     */
    private VivoAccountManager manager;

    /**.
     * @param manager
     *            accountManager
     */
    ConfigResponder(VivoAccountManager manager) {
        this.manager = manager;
    }

    /**
     * 配置请求的响应方法.
     * @param conn
     *            HttpConnect实例
     * @param cookie
     *            请求时传递的cookie
     * @param connStatus
     *            HTTP 操作返回的状态码
     * @param img
     *            响应返回图像
     */
    @Override
    public void respond(HttpConnect conn, Object cookie, int connStatus,
            Bitmap img) {
    }

    /**
     * 配置请求的响应方法.
     * @param conn
     *            HttpConnect实例
     * @param cookie
     *            请求时传递的cookie
     * @param connStatus
     *            HTTP 操作返回的状态码
     * @param in
     *            响应返回的数据
     */
    @Override
    public void respond(HttpConnect conn, Object cookie, int connStatus,
            String in) {

        // Disconnects before parsing so the connection is released on every path.
        conn.disconnect();
        Message message = manager.uiHandler.obtainMessage();
        Log.i("AssistService", "in" + in + "connStatus" + connStatus);
        if (connStatus == 300) {
            try {
                JSONObject pJsonTokens = new JSONObject(in);
                // respCode, not stat as in the other responders, selects the branch; a missing key
                // throws and leads to message 12 with the network error text.
                int statCode = pJsonTokens
                        .getInt("respCode");
                switch (statCode) {
                    case 200:
                        // what is set before the parsing below, so a JSONException thrown later is
                        // caught and overwrites it with 12, even though the static arrays may
                        // already hold some entries.
                        message.what = 11;
                        manager.configParser = new FloatViewConfigJsonParser(
                                in);

                        manager.configList = manager.configParser
                                .getConfigListInfo();
                        // Both arrays are replaced with new ones sized to the list, so slot
                        // typeIndex matches the list position; an empty list gives length 0 arrays
                        // and the loop body never runs.
                        VivoAccountManager.configTypes = new int[manager.configList.size()];
                        VivoAccountManager.configSerials = new int[manager.configList.size()];

                        int defaultIndex = 0;
                        int typeIndex = 0;
                        Iterator iterator = manager.configList.iterator();
                        FloatViewConfigData floatViewConfigData;
                        // typeIndex advances once per entry, known id or not, so every slot of
                        // both arrays is written.
                        for (; iterator.hasNext(); typeIndex++) {

                            floatViewConfigData = (FloatViewConfigData) iterator
                                    .next();
                            HashMap conFigData = new HashMap();
                            // The id string is parsed with Integer.valueOf; known ids map to fixed
                            // types, 1001 to 3, 1002 to 2, 1003 to 5, 1004 to 0 and 1005 to 1, and
                            // each also stores its serial number in the same slot.
                            switch(Integer.valueOf(floatViewConfigData.getId())) {
                                case 1001:
                                    VivoAccountManager.configTypes[typeIndex] = 3;
                                    VivoAccountManager.configSerials[typeIndex] = Integer.valueOf(floatViewConfigData.getserialNum());
                                    break;
                                case 1002:
                                    VivoAccountManager.configTypes[typeIndex] = 2;
                                    VivoAccountManager.configSerials[typeIndex] = Integer.valueOf(floatViewConfigData.getserialNum());
                                    Log.i("VivoAccountManager", "floatViewConfigData.getlink()"
                                            + floatViewConfigData.getlink());
                                    // A link is copied only when it is non-null and non-empty, so
                                    // an entry without a link leaves the previously stored URL in
                                    // place.
                                    if (floatViewConfigData.getlink() != null
                                        && floatViewConfigData.getlink() != ""
                                        && !TextUtils.isEmpty(floatViewConfigData.getlink())) {
                                        AccountAssistWebViewActivity.gifturl = floatViewConfigData.getlink();
                                    }
                                    break;
                                case 1003:
                                    VivoAccountManager.configTypes[typeIndex] = 5;
                                    VivoAccountManager.configSerials[typeIndex] = Integer.valueOf(floatViewConfigData.getserialNum());
                                    if (floatViewConfigData.getlink() != null
                                        && floatViewConfigData.getlink() != ""
                                        && !TextUtils.isEmpty(floatViewConfigData.getlink())) {
                                        AccountAssistWebViewActivity.activeurl = floatViewConfigData.getlink();
                                    }
                                    break;
                                case 1004:
                                    VivoAccountManager.configTypes[typeIndex] = 0;
                                    VivoAccountManager.configSerials[typeIndex] = Integer.valueOf(floatViewConfigData.getserialNum());
                                    break;
                                case 1005:
                                    VivoAccountManager.configTypes[typeIndex] = 1;
                                    VivoAccountManager.configSerials[typeIndex] = Integer.valueOf(floatViewConfigData.getserialNum());
                                    if (floatViewConfigData.getlink() != null
                                            && floatViewConfigData.getlink() != ""
                                            && !TextUtils.isEmpty(floatViewConfigData.getlink())) {
                                        AccountAssistWebViewActivity.forumurl = floatViewConfigData.getlink();
                                    }
                                    break;
                                default:
                                    // 自定义网页项从类型 6 起依次编号
                                    VivoAccountManager.configTypes[typeIndex] = 6
                                            + defaultIndex;
                                    VivoAccountManager.configSerials[typeIndex] = Integer.valueOf(floatViewConfigData.getserialNum());
                                    // Only the first five unknown-id entries (defaultIndex 0 to 4)
                                    // set a URL and title, and unlike the known ids they store the
                                    // link without an empty check; later ones still get their
                                    // type. For example a list with ids 1001, 2001, 1004, 2002
                                    // yields configTypes 3, 6, 0, 7, with 2001 filling defaulturl
                                    // and 2002 filling defaulturl1.
                                    if (defaultIndex == 0) {
                                        AccountAssistWebViewActivity.defaulturl = floatViewConfigData.getlink();
                                        FunctionFactory.DEFAULT_WEBVIEW_TITLE = floatViewConfigData.getname();
                                    } else if (defaultIndex == 1) {
                                        AccountAssistWebViewActivity.defaulturl1 = floatViewConfigData.getlink();
                                        FunctionFactory.DEFAULT_WEBVIEWONE_TITLE = floatViewConfigData.getname();
                                    } else if (defaultIndex == 2) {
                                        AccountAssistWebViewActivity.defaulturl2 = floatViewConfigData.getlink();
                                        FunctionFactory.DEFAULT_WEBVIEWTWO_TITLE = floatViewConfigData.getname();
                                    } else if (defaultIndex == 3) {
                                            AccountAssistWebViewActivity.defaulturl3 = floatViewConfigData.getlink();
                                            FunctionFactory.DEFAULT_WEBVIEWTHREE_TITLE = floatViewConfigData.getname();
                                    } else if (defaultIndex == 4) {
                                        AccountAssistWebViewActivity.defaulturl4 = floatViewConfigData.getlink();
                                        FunctionFactory.DEFAULT_WEBVIEWFOUR_TITLE = floatViewConfigData.getname();
                                    }
                                    defaultIndex++;
                                    break;
                            }
                        }

                        Log.i(
                                "AccountAssistWebViewActivity",
                                "giftpackageurl"
                                       + AccountAssistWebViewActivity.giftpackageurl
                                        + " 5"
                                        + AccountAssistWebViewActivity.forumurl);

                        // The body is parsed a second time to read configInfo; a missing
                        // configInfo throws and turns the message into 12.
                        JSONObject pJsonTokensa = new JSONObject(in);
                        JSONObject jsonarray = pJsonTokensa
                                .getJSONObject("configInfo");

                        // The server position is used and saved only when getCoordinatex returns
                        // -1; otherwise the saved coordinates are kept.
                        if (manager.accountManager.getCoordinatex() == -1) {
                            // The server values are treated as percentages of the screen size
                            // using integer math, multiplying before dividing: coordinateX 25 on a
                            // 1080-pixel-wide screen gives 25 * 1080 / 100 = 270.
                            AssistView.coordinateX = jsonarray.getInt("coordinateX")
                                * manager.getGetDisplayWidth()/ 100;
                            AssistView.coordinateY = jsonarray.getInt("coordinateY")
                                * manager.getGetDisplayHeight()/ 100;

                            manager.accountManager
                                    .setCoordinatex(AssistView.coordinateX);
                            manager.accountManager
                                    .setCoordinatey(AssistView.coordinateY);
                        }
                        // Read last, so status changes only after everything above succeeded.
                        manager.status = jsonarray.getInt("status");
                        break;
                    // 404 and any other code both give 12, but only the other codes attach
                    // respMsg; on 404 obj stays null.
                    case 404:
                        message.what = 12;
                        break;
                    default:
                        message.what = 12;
                        message.obj = pJsonTokens
                                .getString("respMsg");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // 失败就把错误消息反馈给ui显示
                message.what = 12;
                message.obj = VivoAccountManager.appContext
                        .getString(MResource.getIdByName(VivoAccountManager.appContext, "string",
                        "vivo_get_data_network_error"));
            }
        } else if (connStatus == 202) {
            // A 202 status gives 13, distinct from the 12 used when the body cannot be parsed.
            message.what = 13;
            message.obj = VivoAccountManager.appContext
                    .getString(MResource.getIdByName(VivoAccountManager.appContext, "string",
                    "vivo_get_data_network_error"));
        }
        // Sent for every connStatus; one that is neither 300 nor 202 arrives with what 0 and null
        // obj.
        manager.uiHandler.sendMessage(message);
    }
}
