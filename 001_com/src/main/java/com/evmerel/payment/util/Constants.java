/*
 * Central table of the string keys, status codes and numeric IDs that the payment code shares. It
 * covers parameter names for request and response maps, result and error codes, payment-type and
 * callback IDs, plugin file and package names, and analytics event names. Every field is static.
 * The two code-to-message maps are filled once in the static initializer when the class loads, so
 * getErrorMsg can be called any time after that. serverUrl only passes an address through
 * Contants.server, and nothing here keeps per-call state.
 */
package com.evmerel.payment.util;

import com.vivo.account.base.Contants;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * This name and SHPREF_NAME are different strings, so a value stored in one preferences file
     * can't be read through the other. LAST_PAYMENT_TYPE is a key inside whichever file the caller
     * opens.
     */
    public static final String KEY_SHAREPREFERENCE_NAME = "payment_pref";
    public static final String LAST_PAYMENT_TYPE = "last_payment_type";
    // Share Preference相关信息
    public static final String SHPREF_NAME = "BBKPayment";

    // 请求网络相关参数名
    public static final String PAY_PARAM_PKG = "package";
    /**
     * The strings are the literal field names put into request maps. Changing a value changes what
     * is sent, not just the Java name.
     */
    public static final String PAY_PARAM_TRANSNO = "transNo";
    public static final String PAY_PARAM_USEMODE = "useMode";
    public static final String PAY_PARAM_PRODUCT_NAME = "productName";
    public static final String PAY_PARAM_PRICE = "price";
    /**
     * The constant ends in DEC but the key it holds is "productDes"; go by the string.
     */
    public static final String PAY_PARAM_PRODUCT_DEC = "productDes";
    public static final String PAY_PARAM_USERID = "userId";
    public static final String PAY_PARAM_VISITOR = "visitor";
    public static final String PAY_PARAM_TOKEN = "token";
    public static final String PAY_PARAM_FROM = "from";
    public static final String PAY_PARAM_YID = "yid";
    public static final String PAY_PARAM_XID = "xid";
    public static final String PAY_PARAM_VERSION = "version";
    public static final String PAY_PARAM_SIGNMETHOD = "signMethod";
    public static final String PAY_PARAM_SIGNATURE = "signature";
    public static final String PAY_PARAM_ACCESSKEY = "accessKey";
    public static final String PAY_PARAM_ORDERNUMBER = "orderNumber";
    public static final String PAY_PARAM_ORDERAMOUNT = "orderAmount";
    public static final String PAY_PARAM_PACKAGENAME = "packageName";

    public static final String PAY_PARAM_TICKETCODE = "ticketCode";

    public static final String PAY_PARAM_MODEL = "model";
    public static final String PAY_PARAM_IMEI = "imei";
    public static final String PAY_PARAM_SYSVER = "sysver";

    /**
     * RESP_PARAM_* strings are keys looked up in response data rather than written into requests.
     */
    public static final String RESP_PARAM_RESPCODE = "respCode";
    public static final String RESP_PARAM_RESPMSG = "respMsg";
    public static final String RESP_PARAM_VCOINEVENTPOINT = "vcoineventpoint";
    public static final String RESP_PARAM_CUSTSERVICE = "custService";
    public static final String RESP_PARAM_PAYCHANNELS = "payChannels";
    public static final String PAY_PARAM_TEST = "test";

    // 回流参数
    public static final String PAY_PARAM_UID = "uid";
    public static final String PAY_PARAM_EXTUID = "extuid";
    public static final String PAY_PARAM_ORIGIN = "origin";
    /**
     * Origin values are sent as strings, not ints: "0" for SDK and "1" for APK, under the key
     * PAY_PARAM_ORIGIN.
     */
    public static final String PAY_PARAM_ORIGIN_SDK = "0";
    public static final String PAY_PARAM_ORIGIN_APK = "1";

    public final static String PAY_PARAM_APPID = "appId";
    /**
     * The key is literally "blance", and lookups must use this exact spelling to match.
     */
    public final static String PAY_PARAM_BLANCE = "blance";
    public final static String PAY_PARAM_VIP = "vip";
    public final static String PAY_PARAM_LEVEL = "level";
    public final static String PAY_PARAM_PARTY = "party";
    public final static String PAY_PARAM_ROLEID = "roleId";
    public final static String PAY_PARAM_ROLENAME = "roleName";
    public final static String PAY_PARAM_SERVERNAME = "serverName";
    public final static String PAY_PARAM_RECHARGEAMOUNT = "rechargeAmount";
    public final static String PAY_PARAM_TICKETAMOUNT = "ticketAmount";
    public final static String PAY_PARAM_EXTINFO = "extInfo";
    public final static String PAY_PARAM_PAYCHANNEL = "payChannel";     // 支付渠道
    /**
     * Holds the same "payChannels" string as RESP_PARAM_PAYCHANNELS, so either constant finds the
     * same map entry. It differs from PAY_PARAM_PAYCHANNEL only by the trailing "s".
     */
    public final static String PAY_PARAM_PAYCHANNELS = "payChannels";     // 支付渠道
    public final static String PAY_PARAM_ORDERFORM = "orderFrom";

    public final static String RESP_PARAM_ISENOUGH = "isEnough";

    // 是否使用折扣
    public final static String PAY_PARAM_ABLE = "able";
    public final static String PAY_PARAM_UNABLE = "unable";

    public final static String PAY_PARAM_ACTION_RECORD = "actionRecord";
    // 折扣数据
    public final static String PAY_PARAM_ACTIVITYID = "activityId";
    public final static String PAY_PARAM_TITLE = "title";
    public final static String PAY_PARAM_DATE = "date";
    public final static String PAY_PARAM_OBJECT = "object";
    public final static String PAY_PARAM_DESC = "desc";
    public final static String PAY_PARAM_ITEMS = "items";

    public final static String PAY_PARAM_TICKETHASCHANGED = "ticketHasChanged";
    public final static String PAY_PARAM_PIXEL = "pixel";

    /**
     * Uses snake_case ("payment_type", "vcoinpay_result") where its neighbours use camelCase, so
     * the key strings can't be rebuilt from the constant names.
     */
    public final static String PAY_PARAM_PAYMENTTYPE = "payment_type";
    public final static String PAY_PARAM_NEEDAMOUNT = "needAmount";
    public final static String PAY_PARAM_VCOINPAYRESULT = "vcoinpay_result";

    /**
     * The constant says APKVERSION but the key is "sdkVersion". PAY_PARAM_CARDAMOUNT below
     * likewise holds "selectAmount".
     */
    public final static String PAY_PARAM_APKVERSION = "sdkVersion";
    public final static String PAY_PARAM_CARDAMOUNT = "selectAmount";       // 选择卡面额
    public final static String PAY_PARAM_CARDNO = "cardNumber";             // 卡号
    public final static String PAY_PARAM_CARDPWD = "cardPasswd";            // 密码
    public final static String PAY_PARAM_CARDTYPE = "cardType";
    public final static String PAY_PARAM_RECHARGENUMBER = "rechargeOrderNumber";        // 充值订单号
    public final static String PAY_PARAM_RECHARGEORDERAMOUNT = "rechargeOrderAmount";   // 应充值面额
    public final static String PAY_PARAM_DEDUCTAMOUNT = "deductAmount";                 // 扣款面额

    public final static String RESP_PARAM_ADTINITPARAM = "adtInitParam";
    public final static String RESP_PARAM_NEEDINFO = "needInfo";
    public final static String RESP_PARAM_PAYRESULT = "payResult";

    public final static String RESP_PARAM_BALANCEAMT = "balanceAmt";            // 账户余额

    public final static String CARD_PAY_ORDERINFO = "orderInfo";
    /**
     * Card submit statuses are strings "0" to "2", so compare them with equals rather than as
     * numbers.
     */
    public final static String CARD_SUBMIT_SUCC = "0";              // 成功
    public final static String CARD_SUBMIT_REFUSE = "1";            // 暂未支持，提交失败
    public final static String CARD_SUBMIT_BALANCE_INVALID = "2";   // 余额不足

    // URL_ALIPAY_UPDATE: 支付宝服务端更新地址, URL_SELF_UPDATE: 支付插件更新检测地址
    public static final String URL_ALIPAY_UPDATE = "https://msp.alipay.com/x.htm";
    public static final String URL_SELF_UPDATE = "http://update.example/upapk/apk/query";
    public static final String URL_ALIPAY_REFUNDMENT = "https://www.alipay.com/cooperate/gateway.do";
    public final static String RESUNDMENT_SERVICE = "refund_fastpay_by_platform_nopwd";

    public static final String DEFAULT_CHARSET = "UTF-8";
    // 调用插件时传递的参数
    public static final String PAYMENT_EXTRA_NAME = "payment_params";

    // 付款插件包名
    public static final String PLUGIN_APK_PACKAGE_NAME = "com.vivo.sdkplugin";

    /**
     * User-facing text for a failed signature check, kept here so every caller shows the same
     * wording.
     */
    public static final String CHECK_SIGN_FAILED = "您的订单信息已被非法篡改";
    // **************更新相关内容：**************//
    // 版本检测所返回的值
    public static final int SELF_UPDATE = 210;
    public static final int SELF_NOUPDATE = 200;

    /****************** 返回码**********************/
    // 返回码：返回码(key)
    public static final String RESULT_PARAM_CODE = "result_code";
    // 返回码：状态(key)
    public static final String RESULT_PARAM_RESULT = "pay_result";
    // 返回码：直接返回的错误提示语(key)
    public static final String RESULT_PARAM_RESULT_MSG = "pay_msg";
    /**
     * Result codes are strings. "1000" and "4001" also have entries in alipayErrorMessages, so
     * getErrorMsg returns text for both.
     */
    public static final String RESULT_CODE_INVALID_PARAM = "1000";
    public static final String RESULT_CODE_INVALID_NETWORK = "4001";

    // ALIPAY ---
    // 用户点击“返回商户”或者“完成”按钮
    public static final String RESULT_CODE_GIVE_UP = "6001";
    // 检测网络状态失败
    public static final String RESULT_CODE_NET_ERROR = "6002";
    // 发生异常
    public static final String RESULT_CODE_OCCUR_EXCEPTION = "4000";
    // 需要更新
    public static final String RESULT_CODE_NEED_UPDATE = "6000";
    // 付款成功
    public static final String RESULT_CODE_SUCCE = "9000";
    // 付款失败
    public static final String RESULT_CODE_FAIL = "4006";

    // wait
    public static final String RESULT_CODE_WAIT = "8000";

    /**
     * This eight-digit code has no entry in alipayErrorMessages either, so getErrorMsg gives ""
     * for it.
     */
    public static final String TENPAY_CODE_NETWORK_ERROR = "66200000";

    // 支付宝的错误码
    public static final String ALIPAY_CODE_INVALID_ACCOUNT = "4003";
    /**
     * "4003", "4004" and "4005" here, and "4010" below, have messages in alipayErrorMessages, but
     * "4012" does not, so getErrorMsg("4012") returns "".
     */
    public static final String ALIPAY_CODE_UNBANDING = "4004";
    public static final String ALIPAY_CODE_BANDINGFAIL = "4005";
    public static final String ALIPAY_CODE_REBANDING = "4010";
    public static final String ALIPAY_CODE_INITAIL_ORDER_ERROR = "4012";

    // ---------- 错误码
    public static final int RESULT_CODE_WELCOME_ERROR = 0x70011;
    public static final int RESULT_CODE_WELCOME = 0x70001;

    // 调用支付接口传递的参数
    public static final int REQUEST_CODE_INIT = 0x40000;

    public static final String KEY_SDK_VERSION_CODE = "sdkVersionCode";

    /**
     * "1.2.0" appears both inside INTERFACE_APKVERSION and as INTERFACE_VERSION. They are separate
     * literals, so editing one doesn't update the other.
     */
    public static final String INTERFACE_APKVERSION = "union_sdk_1.2.0";
    public static final String INTERFACE_VERSION = "1.2.0";
    public static final int VAL_SDK_VERSION_CODE = 3;
    /**
     * Both version codes are 3. They are separate constants, so each must be changed on its own.
     */
    public static final int VAL_APK_VERSION_CODE_3 = 3;

    /**
     * These channel names are plain strings; only the constant names carry the MIN_PAY_AMOUNT
     * prefix.
     */
    public static final String MIN_PAY_AMOUNT_ALIPAY = "alipay";
    public static final String MIN_PAY_AMOUNT_UPPAY = "unionpay";
    public static final String MIN_PAY_AMOUNT_TENPAY = "tenpay";
    public static final String MIN_PAY_AMOUNT_CARDPAY = "cardpay";
    public static final String PHONE_CARD_TYPE = "phone_card_type";

    /*************** 支付类型 *****************/
    public static final int RESULT_SUCC = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCEL = 2;
    public final static int RESULT_VCOINFAIL = 3;

    /**
     * Type IDs are not contiguous: 3 is unused, CARD is 4 and TENPAY is 8. Dispatch on the named
     * constants, never on ranges or order.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_UPPAY = 2;
    public static final int PAY_TYPE_TENPAY = 8;
    public static final int PAY_TYPE_CARD = 4;      // 话费支付
    public static final int PAY_TYPE_JCARD = 5;     // 加速卡积分支付
    public static final int PAY_TYPE_VCOIN = 6;     // V币支付
    public static final int PAY_TYPE_WEIXIN = 7;

    // 回调码 支付宝客户端回调
    public static final int ALIPAY_ID = 0;
    public static final int RQF_ALIPAY = 1;
    public static final int PAY_PLUGIN_INSTALL_CHECK = 2;
    public static final int RQF_TENCENT = 3;

    // 微信支付
    public static final int RQF_WEIXIN = 7;

    /****************** 更新相关 *******************/
    public static final String ALIPAY_UPDATE_ACTION = "action";
    public static final String ALIPAY_UPDATE_TYPE = "update";
    public static final String ALIPAY_UPDATE_PLATFORM = "platform";
    public static final String ALIPAY_UPDATE_VERSION = "version";
    public static final String ALIPAY_UPDATE_PARTNER = "partner";
    public static final String ALIPAY_UPDATE_DATA = "data";

    // 版本检测参数
    public static final String SELF_UPDATE_PARAM_APPNAME = "appName";
    public static final String SELF_UPDATE_PARAM_VERCODE = "verCode";
    public static final String SELF_UPDATE_PARAM_IMEI = "imei";
    public static final String SELF_UPDATE_PARAM_MODEL = "model";
    public static final String SELF_UPDATE_PARAM_FLAG = "flag";
    public static final String SELF_UPDATE_PARAM_PVER = "pver";
    public static final String SELF_UPDATE_PARAM_ELAPSEDTIME = "elapsedtime";
    public static final String SELF_UPDATE_PARAM_FLAG_VALUE = "0";

    public static final String REQUEST_SOURCE_TAG = "cs";

    // 卡支付
    public final static String PAY_CARD_YD = "100001";
    public final static String PAY_CARD_LT = "100002";
    public final static String PAY_CARD_DX = "100003";
    public final static String PAY_CARD_JW = "100004";

    // 密钥
    public static final String SECURITY_KEY = "YOUR_SECURITY_KEY";

    // 合作方商户号
    public static final String PARTNER_TENCENT = "YOUR_TENPAY_PARTNER_ID";

    /****************** 数据统计相关 *******************/
    // 付款页面相关
    public final static String EVENT_PAY_SHOW = "payorder_show";
    public final static String EVENT_PAY_SUBMIT = "payorder_submit";
    public final static String EVENT_PAY_CANCEL = "payorder_cancel";
    public final static String EVENT_PAY_COUPON = "payorder_click_coupon";
    public final static String EVENT_PAY_RECHARGE = "payorder_click_recharge";

    // 优惠券使用
    public final static String EVENT_COUPON_SHOW = "couponlist_show";   // 优惠券订单展示
    public final static String EVENT_COUPON_CHOOSE = "couponlist_choose";   // 优惠券使用
    public final static String EVENT_COUPON_NOCHOOSE = "couponlist_nochoose"; // 优惠券不使用
    public final static String EVENT_COUPON_CANCEL = "couponlist_cancel";   // 优惠券取消

    // 自定义付款
    public final static String EVENT_AMOUNT_SHOW = "amount_show";     // 自定义金额显示
    public final static String EVENT_AMOUNT_SUBMIT = "amount_submit";   // 自定义金额提交
    public final static String EVENT_AMOUNT_RESULT = "amount_result";   // 自定义金额结果
    public final static String EVENT_AMOUNT_CANCEL = "amount_cancel";       // 自定义金额取消

    // 话费支付
    public final static String EVENT_CARDPAY_SHOW = "cardpay_show";   // 话费支付选择显示
    public final static String EVENT_CARDPAY_SUBMIT = "cardpay_submit"; // 话费支付提交
    public final static String EVENT_CARDPAY_RESULT = "cardpay_result"; // 话费支付结果
    public final static String EVENT_CARDPAY_CANCEL = "cardpay_cancel"; // 话费支付取消

    // 弹窗
    public final static String EVENT_POPUP_SHOW = "popups_show";
    public final static String EVENT_POPUP_DETAIL = "popups_click_details";
    public final static String EVENT_POPUP_NOSHOW = "popups_noshow";

    // network type
    public final static String NETWORK_WIFI = "wifi";

    /**************** 公钥 **************************/
    public final static String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMfnZdhehnR0rxACB027OuxcO//FrIYXWPZ8Pu hVtQH3AHQkDuDdtcMPC1CE4yknnKRFv+FnplR3BGbC86j4DhYjOCB/8/DzFz9qZgOpc1JrPBV9j3 QuIM7cYVhbgMWf2x3ASaGwLlCISetun4ARDKBbwcczN7uxqKUIUHUfFpHQIDAQAB";

    /**************** 支付插件相关 **************************/
    public final static String PLUGIN_NAME_ALIPAY = "alipay_plugin.apk";
    public final static String PLUGIN_NAME_ALIPAY_PN = "com.alipay.android.app";
    public final static String PLUGIN_NAME_UPPAY = "UPPayPluginEx.apk";
    public final static String PLUGIN_NAME_UPPAY_PN = "com.unionpay.uppay";
    public final static String PLUGIN_NAME_TENPAY = "TenpayService.apk";
    public final static String PLUGIN_NAME_TENPAY_PN = "com.tenpay.android.service";

    // MD5签名获取（支付宝及vcoin签名）
    public final static String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * A server address as the account side rewrites it (Contants.server: the system property
     * security.server, when set, takes the place of its scheme and host).
     */
    public static String serverUrl(String url) {
        return Contants.server(url);
    }

    /**
     * Raw Map from code string to message, filled in the static block. It needs casts on read
     * because it has no type parameters.
     */
    private static Map alipayErrorMessages;
    /**
     * Filled in the static block with a second table that reuses many of the same codes (for
     * example "1000" and "4005") with different text.
     */
    private static Map unionErrorMessages;

    /**
     * Looks up only alipayErrorMessages and returns "" instead of null for unknown codes. For
     * example, "9000" gives the success text and "8000" gives "". A null code also gives "",
     * because HashMap.containsKey(null) is false here.
     */
    public static String getErrorMsg(String errorCode) {

        // The cast is needed because the map is raw.
        if (alipayErrorMessages.containsKey(errorCode)) {
            return (String) alipayErrorMessages.get(errorCode);
        }
        return "";
    }

    static {
        // Runs once when the class loads, before any static method can be called, so both maps are
        // non-null whenever getErrorMsg runs.
        alipayErrorMessages = new HashMap();
        alipayErrorMessages.put("9000", "支付成功");
        alipayErrorMessages.put("1000", "支付参数不全，不能进行支付");
        alipayErrorMessages.put("2000", "安装支付宝安全支付控件失败");
        alipayErrorMessages.put("3006", "V币不足，请充值后才购买");
        alipayErrorMessages.put("4000", "支付系统异常");
        alipayErrorMessages.put("9999", "系统错误，请联系管理员");
        alipayErrorMessages.put("4001", "从服务器获取交易信息失败");
        alipayErrorMessages.put("4003", "支付宝账户被冻结或不允许支付");
        alipayErrorMessages.put("4004", "支付宝账户已解除绑定");
        alipayErrorMessages.put("4005", "支付宝账户绑定失败或没有绑定");
        alipayErrorMessages.put("4006", "订单支付失败");
        alipayErrorMessages.put("4010", "支付宝账户重新绑定");
        alipayErrorMessages.put("6000", "支付宝服务正在进行升级操作");
        alipayErrorMessages.put("6001", "用户中途取消支付支付操作");
        alipayErrorMessages.put("6002", "支付过程中网络连接异常");

        // Keys present here but missing from alipayErrorMessages, such as "3000" to "3005", never
        // reach getErrorMsg.
        unionErrorMessages = new HashMap();
        unionErrorMessages.put("9000", "支付成功");
        unionErrorMessages.put("1000", "兑换失败");
        unionErrorMessages.put("2000", "安装支付宝安全支付控件失败");
        unionErrorMessages.put("3000", "积分账户被冻结");
        unionErrorMessages.put("3001", "积分支付密码错误");
        unionErrorMessages.put("3002", "兑换卷编号或密码错误");
        unionErrorMessages.put("3003", "兑换卷已兑换");
        unionErrorMessages.put("3004", "兑换卷已过期");
        unionErrorMessages.put("3005", "积分帐号不存在");
        unionErrorMessages.put("4000", "系统异常");
        unionErrorMessages.put("9999", "系统错误，请联系管理员");
        unionErrorMessages.put("4001", "从服务器获取交易信息失败");
        unionErrorMessages.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
        unionErrorMessages.put("4004", "该用户已解除绑定");
        unionErrorMessages.put("4005", "绑定失败或没有绑定");
        unionErrorMessages.put("4006", "订单支付失败");
        unionErrorMessages.put("4010", "重新绑定账户");
        unionErrorMessages.put("6000", "支付服务正在进行升级操作");
        unionErrorMessages.put("6001", "用户中途取消支付操作");
    }

}
