/*
 * Holds the shared account-service constants: request and response field names, handler message
 * codes, server status codes and endpoint URLs. Endpoint URLs are built once, at class
 * initialization, and textual order is what makes them work. The domain fields start empty. The
 * static block fills them according to TEST_FLAG. Only then do the final URL fields below it join
 * those domains to fixed paths. At that same moment, server() lets the system property
 * security.server redirect the feedback domain and the gift-page address.
 */
package com.vivo.account.base;

import com.vivo.account.base.activity.AccountAssistWebViewActivity;
import com.vivo.account.base.net.HttpResponed;

/**
 * Abstract, and it implements none of HttpResponed's methods itself, so every concrete subclass
 * must supply whatever that interface declares. Subclasses can also use all these names
 * unqualified.
 */
public abstract class Contants implements HttpResponed {
    /**
     * Request parameter names. Every String literal field here is a compile-time constant, so
     * callers have the value inlined and must be recompiled if one changes.
     */
    public static final String PARAM_KEY_EMMC_ID = "ec";
    public static final String PARAM_KEY_VACCSIGN = "s";
    public static final String PARAM_KEY_ACCOUNT_NUM = "account";
    public static final String PARAM_KEY_PASSWORD = "pwd";
    public static final String PARAM_KEY_EMAIL = "email";
    public static final String PARAM_KEY_TIME = "time";
    public static final String PARAM_KEY_MIEI = "imei";
    public static final String PARAM_KEY_MODEL_NUMBER = "model";
    public static final String PARAM_KEY_REQUEST_SOURCE = "cs";
    /**
     * Has the same value as PARAM_KEY_FROM below, so the two names refer to one and the same
     * request parameter.
     */
    public static final String PARAM_KEY_SERVICE_TYPE = "from";
    public static final String PARAM_KEY_DEVICE_IP = "cip";
    public static final String PARAM_KEY_REGISTER_TIME = "registerTime";
    public static final String PARAM_KEY_LOGIN_TIME = "loginTime";
    public static final String PARAM_KEY_PUBLIC_KEY = "cpk";
    public static final String PARAM_KEY_ALGORITHM_VERSION_LOGIN = "sVer";
    public static final String PARAM_KEY_FROM = "from";
    public static final String PARAM_KEY_PACAKGEFROM = "pacakgefrom";
    public static final String PARAM_KEY_SDKEVENT_PACAKGEFROM = "p_n";
    /**
     * Carries the verification code a user typed back to the server.
     */
    public static final String PARAM_KEY_VERIFY_DODE = "code"; // 验证码请求参数
    public static final String PARAM_KEY_NEW_ACCOUNT = "newAcc";
    public static final String PARAM_KEY_OLD_PASSWORD = "oldPwd";
    public static final String PARAM_KEY_NEW_PASSWORD = "newPwd";
    public static final String PARAM_KEY_USERNAME = "name";
    public static final String PARAM_KEY_INFO = "info";
    public static final String CHECK_PWDCONFLICT_PASSWORDKEY = "p";
    public static final String PARAM_KEY_GAMENAME = "gamename";
    public static final String PARAM_KEY_GAMEAREA = "gamearea";
    public static final String PARAM_KEY_ROLENAME = "rolename";
    public static final String PARAM_KEY_ROLELEVEL = "rolelevel";
    public static final String PARAM_KEY_ROLEPROFESSION = "roleprofession";
    public static final String PARAM_KEY_PAYRECORD = "payrecord";
    public static final String TAG_SDK_EVENT_DATA = "sdkeventdata";
    
    /**
     * The domain fields are non-final and start empty; the static block overwrites them before any
     * URL below is built. Reassigning one later changes only the field, not URL strings already
     * concatenated from it.
     */
    public static String USER_FEEDBACK_DOMAIN = "";
    public static String GAMEDYNAMIC_DOMAIN = "";
    public static String COMMON_DOMAIN_CONFIG = ""; // 公共服务
    public static String USRSYS_DOMAIN = "";
    public static String COMMON_DOMAIN = ""; // 公共服务
    public static String SELF_UPDATE_DEMAIN = "";
    public static String IS_OLD_USER_DEMAIN = "";

    public static final String VIVO_UNION_NAME = "VivoUnionApk.apk";
    /**
     * Read once, by the static block during class initialization. Setting it afterwards switches
     * no domain or URL, because those are fixed by then.
     */
    public static boolean TEST_FLAG = false;

    // 系统属性 security.server（如 http://127.0.0.1:8080）设置时，以它替换服务器地址的协议、主机和端口，保留路径和参数
    public static String server(String url) {
        // Read on every call, but the only call sites here run in the static block, so the
        // property must be set before this class is first initialized.
        String base = System.getProperty("security.server");
        if (base == null || base.length() == 0 || url == null || !url.matches("(?s)https?://.*")) {
            return url;
        }
        // Starts just past the scheme separator and walks over host and port until the first '/',
        // '?' or '#', or the end. For an input ending in "/h5/gift-certificate.html", the scan
        // stops at "/h5" and everything from there on is kept.
        int path = url.indexOf("://") + 3;
        while (path < url.length() && "/?#".indexOf(url.charAt(path)) < 0) {
            path++;
        }
        // Strips one trailing slash from the override so the kept path starts cleanly. With an
        // override ending in ":8080/", the gift page becomes that override minus the slash plus
        // "/h5/gift-certificate.html". A URL with no path, like the bare feedback domain, yields
        // just the trimmed override.
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + url.substring(path);
    }

    static {
        // Runs after the fields declared above and before the final URL fields below, so those
        // URLs see the domains chosen here. Moved below them, every URL would be built from empty
        // strings.
        if (TEST_FLAG != false) {
            USRSYS_DOMAIN = "http://203.0.113.10:8400"; 
            COMMON_DOMAIN = "http://192.168.2.233:2102"; 
            COMMON_DOMAIN_CONFIG = "http://203.0.113.10:8051"; //公共服务domain
            GAMEDYNAMIC_DOMAIN = "http://203.0.113.10:51266"; 
            USER_FEEDBACK_DOMAIN = "http://203.0.113.10:2111"; 
            SELF_UPDATE_DEMAIN = "http://203.0.113.10:2111"; 
            IS_OLD_USER_DEMAIN = "http://192.168.2.233:2102"; 
            // Assigning a static field of another class initializes that class first if it has not
            // been initialized yet.
            AccountAssistWebViewActivity.giftpackageurl ="http://192.168.2.230:1204/h5/gift-certificate.html"; //礼包地址
        } else {
            COMMON_DOMAIN = "http://common.internal.example"; //公共服务domain
            USRSYS_DOMAIN = "https://accounts.example";
            COMMON_DOMAIN_CONFIG = "https://billing.example"; //公共服务domain
            GAMEDYNAMIC_DOMAIN = "http://games.example";
            // Only this domain and the gift-page address go through server(). All other domains,
            // and every URL built from them, ignore security.server.
            USER_FEEDBACK_DOMAIN = server("http://common.internal.example");
            SELF_UPDATE_DEMAIN = "http://common.internal.example";
            IS_OLD_USER_DEMAIN = "http://common.internal.example";
            AccountAssistWebViewActivity.giftpackageurl =server("http://hf.games.example/h5/gift-certificate.html"); // 礼包地址
        }
    }


    /**
     * Concatenated at class initialization from whatever the domain fields hold once the static
     * block has run. Not a compile-time constant, so callers read the field at run time.
     */
    public static final String IS_OLD_USER_CHECK_URL = IS_OLD_USER_DEMAIN + "/usrsys/sdk/isactivate";
    /**
     * The only URL field that follows the security.server override, because its domain went
     * through server(). With an override set, the value is the trimmed override plus
     * "/userInfoFeedback/upload".
     */
    public static final String USER_PRIVATE_PROTOCOL_URL =  USER_FEEDBACK_DOMAIN + "/userInfoFeedback/upload";
    /**
     * Outside test mode, SELF_UPDATE_DEMAIN holds the same literal the feedback domain was derived
     * from. It is not passed through server(), though, so an override moves feedback uploads but
     * not this update query.
     */
    public static final String CHECK_APP_UPDATE_URL = SELF_UPDATE_DEMAIN + "/upapk/apk/query";
    /**
     * A compile-time constant, inlined into callers, that most user-system URLs below place
     * between the domain and the path.
     */
    public static final String DOMAIN_NAME = "/v2";

    // 数据上报地址
    public static final String ACCOUNT_COMMIT_URL = COMMON_DOMAIN + "/usrsys/reportUsrsys";
    // 上报游戏时长地址
    public static final String ACCOUNT_REPORTPLAYTIME_URL = COMMON_DOMAIN
            + "/usrsys/reportPlayTime";
    /**
     * The reporting URLs all hang off COMMON_DOMAIN, which only TEST_FLAG selects; security.server
     * does not affect them.
     */
    public static final String ACCOUNT_REPORTROLE_URL = COMMON_DOMAIN
            + "/usrsys/reportRole";
    public static final String ACCOUNT_REPORTFIRSTLOGIN_URL = COMMON_DOMAIN
            + "/usrsys/reportFirstLogin";
    public static final String ACCOUNT_REPORTACTIVATE_URL = COMMON_DOMAIN
            + "/usrsys/reportActivate";
    

    /**
     * The pattern repeated below is USRSYS_DOMAIN, then "/v2", then the path, giving for example
     * the domain followed by "/v2/main/cinfo/get".
     */
    public static final String CHAT_SERVICE_URL = USRSYS_DOMAIN +DOMAIN_NAME+ "/main/cinfo/get";
    // 添加子账号接口地址
    public static final String ACCOUNT_ADDSUBACCOUNT_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/sub/create";
    // 切换子账号接口地址
    public static final String ACCOUNT_CHANGESUBACCOUNT_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/sub/change";
    // 编辑子账号接口地址
    public static final String ACCOUNT_EDITSUBACCOUNT_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/sub/edit";	
    /**
     * Shares the "/main/sub/" prefix with the create, change and edit sub-account URLs above.
     */
    public static final String ACCOUNT_GETSUBACCOUNTINFO_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/sub/get";

    //通过手机号找回密码
    public static final String ACCOUNT_FINDPASSWORD_BY_PHONE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/findPwdByPhoneNum";

    /**
     * With the two find-password URLs around it, this builds on the user-system domain and "/v2"
     * prefix as well.
     */
    public static final String ACCOUNT_FINDPWDSUBGAMEINFO_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/findPwdSubGameInfo";

    public static final String ACCOUNT_FINDPWDFORVALIDATECODE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/findPwdForValidateCode";

    // 手机帐号注册，验证码提交地址
    public static final String ACCOUNT_REGISTE_SUBPHONECODE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/subPhoneCode";
    /**
     * The "/register/" URLs follow the same domain-plus-"/v2" pattern; only their final path
     * segment differs.
     */
    public static final String ACCOUNT_REGISTE_SUBREGFORSDK_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/subRegForSDK";
    // 手机注册验证码请求地址
    public static final String ACCOUNT_REGISTE_GETPHONECODE_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/getPhoneCode";
    // SDK手机注册验证码请求地址
    public static final String ACCOUNT_REGISTE_GETREGCODEFORSDK_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/getRegCodeForSDK";
    public static final String ACCOUNT_REGISTE_SUBALL_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/subAll";

    public static final String ACCOUNT_REGISTE_FINISHONEKEYREG_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/finishOneKeyReg";
    //sdk一键登录获取短信信息
    public static final String ACCOUNT_REGISTE_GETMSGNUMBERFORONEKEYREG = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/getMsgNumberForOneKeyReg";

    // sdk一键登录获取登录手机号码
    public static final String ACCOUNT_REGISTE_GETPHONENUMOFONEKEY_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/getPhoneNumOfOneKey";

    public static final String ACCOUNT_REGISTE_ONEKEYREGFORSDK_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/oneKeyRegForSDK";
    
    /**
     * Unlike most user-system URLs, this one omits DOMAIN_NAME, so its path sits directly under
     * the domain.
     */
    public static final String ACCOUNT_GETTOKEN_URL =USRSYS_DOMAIN+ "/auth/user/validateToken";

    //查询是否存在临时用户
    public static final String ACCOUNT_ISEXISTTEMPUSER_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/isExistTempUser";

    /**
     * Login path: the domain followed by "/v2/login".
     */
    public static final String ACCOUNT_LOGIN_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/login";

    public static final String ACCOUNT_REGISTE_TEMP_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/temReg";

    public static final String ACCOUNT_NAME_REGISTE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/nameReg";
    public static final String ACCOUNT_EMAIL_REGISTE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/emailReg";
    public static final String ACCOUNT_REGISTE_COMMIT_VERIFY_CODE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/register";
    public static final String ACCOUNT_REGISTE_GET_VERIFY_CODE_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/getValidateCode";

    public static final String VERIFY_PWD_QUESTION_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/pwdque/verify";
    public static final String ACCOUNT_FINDPASSWORD_COMMIT_ACCOUNT_NUM_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/fpw";
    public static final String ACCOUNT_FINDPASSWORD_BY_EMAIL_URL =USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/findPwdByEmail";
    public static final String ACCOUNT_FINDPASSWORD_BY_QUESTION_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/pwdque/get";
    public static final String ACCOUNT_RESETPASSWORD_URL = USRSYS_DOMAIN +DOMAIN_NAME
            + "/main/pwd/reset";
    /**
     * Like the token check, this URL and the registration-protocol URL after it leave out the
     * "/v2" prefix.
     */
    public static final String ACCOUNT_FINDPASSWORD_URL = USRSYS_DOMAIN + "/found/byemail";
    public static final String ACCOUNT_REGISTE_PROTOCOL_URL = USRSYS_DOMAIN + "/pro/regpro";
    public static final String ACCOUNT_REGISTE_CHECK_EXIST = USRSYS_DOMAIN +DOMAIN_NAME
            + "/register/userExist";
    public static final String ACCOUNT_BIND_UPDATE_PASSWORD_URL = USRSYS_DOMAIN+ DOMAIN_NAME
            + "/main/updatePwd";
    public static final String ACCOUNT_VARIFYASSWORD_URL = USRSYS_DOMAIN+ DOMAIN_NAME
            + "/main/verifyPwd";
    public static final String ACCOUNT_BIND_UPDATE_GET_VERIFY_CODE_URL = USRSYS_DOMAIN+ DOMAIN_NAME
            + "/main/phone/code/get";
    public static final String ACCOUNT_BIND_UPDATE_PHONE_NUM_URL = USRSYS_DOMAIN+ DOMAIN_NAME
            + "/main/bandOrUpdatePhone";
    public static final String ACCOUNT_COMMIT_ANSWER_URL = USRSYS_DOMAIN+ DOMAIN_NAME
            + "/main/pwdque/sub";
    public static final String ACCOUNT_GET_QUESTION_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/getSysQuestion";

    /**
     * A media-type string naming UTF-8 as the charset.
     */
    public static final String CONTENT_TYPE = "text/html; charset=UTF-8";
    /**
     * Evaluates to 2,592,000, which is 30 days counted in seconds. The product is computed in int
     * and widened to long. Multiplying by 1000 inside this expression would reach 2,592,000,000
     * and overflow int before widening, so any such factor must be applied as a long.
     */
    public static final long VALID_TIME = 30 * 24 * 3600;

    /**
     * Retry counts: 0 means a request is sent once with no retry, and 1 allows a single retry.
     */
    public static final int HTTP_RECONNECT_TIME_NO_RETRY = 0; // 请求不重试
    public static final int HTTP_RECONNECT_TIME = 1;

    public static final String KEY_ACCOUNT_ID = "accountId";
    public static final String KEY_ACCOUNT_NAME = "authAccount";
    public static final String KEY_ACCOUNT_PASSWORD = "password";
    /**
     * Same string as TAG_ACCOUNT_AUTHTOKEN below, so a lookup by either name finds the same entry.
     */
    public static final String KEY_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String KEY_REGISTRATION_RESULT = "RegistrationResult";
    public static final String KEY_LOGIN_RESULT = "LoginResult";
    public static final String KEY_ACCOUNT_EMAIL = "accountEmail";
    public static final String KEY_SWITCH_ACCOUNT = "switchAccount";

    /**
     * Field names. Several repeat other values: TAG_ACCOUNT_ACCESS_TOKEN equals ACCESS_TOKEN,
     * TAG_PWD equals PARAM_KEY_PASSWORD, and TAG_ACCOUNT_NUM equals PARAM_KEY_ACCOUNT_NUM.
     */
    public static final String TAG_STAT = "stat";
    public static final String TAG_REPORTFIRSTLOGIN = "reportFirstLogin";
    public static final String TAG_REPORTACTIVATE = "reportActivate";
    public static final String TAG_ACCOUNT_ID = "id";
    public static final String TAG_ACCOUNT_TOKEN = "token";
    public static final String TAG_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String TAG_ACCOUNT_MAINAUTHTOKEN = "mainauthtoken";
    public static final String TAG_ACCOUNT_ACCESS_TOKEN = "access_token";
    /**
     * Same string as KEY_SUBACCOUNTID further down.
     */
    public static final String TAG_SUBID = "subid";
    public static final String TAG_SUBINFO = "subinfo";
    public static final String TAG_MESSAGE = "msg";
    public static final String TAG_CLIENTUUID = "clientuuid";
    public static final String TAG_UUID = "uuid";
    public static final String TAG_USERID = "userid";
    public static final String TAG_PWD = "pwd";
    public static final String TAG_NAME = "name";
    public static final String TAG_ISREMINDUPGRADE = "isRemindUpgrade";
    public static final String TAG_ISFORCEUPGRADE = "isForceUpgrade";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_PHONE_NUM = "phonenum";
    public static final String TAG_NUM = "num";
    public static final String TAG_QUESTION = "question";
    public static final String TAG_QUESTIONS = "questions";
    public static final String TAG_ANSWER = "answer";
    public static final String TAG_ACCOUNT_NUM = "account";
    public static final String TAG_UPPWD = "uppwd";
    public static final String TAG_SYSTEM_QUESTION = "sysquestion";
    public static final String TAG_FILE = "file";
    public static final String TAG_AVATAR_URL = "avatarURL";
    public static final String TAG_UPEMAIL = "upemail";
    public static final String TAG_HAS_EMAIL = "hasEmail";
    public static final String TAG_HAS_PWDPRO = "hasPwdPro";
    public static final String TAG_HAS_PHONENUM = "hasPhoneNum";
    public static final String TAG_LOCALE = "locale";
    public static final String TAG_NOTIFY_MSG = "notify_msg";
    public static final String TAG_ACCOUNT_NAME_TYPE = "accountNameType";
    public static final String TAG_VIVO_TOKEN = "vivoToken";
    public static final String TAG_TOKEN_UPTIME = "tokenUpTime";
    public static final String TAG_MERGED_ID = "mid";
    public static final String TAG_MERGED_PWD = "mpwd";
    public static final String TAG_GATE_WAY = "gateway";
    public static final String TAG_NEW_PASSWORD = "newpwd";
    public static final String TAG_MERGEABLE = "mergeable";
    public static final String TAG_MAIN_OPEN_ID = "mainopenid";
    public static final String TAG_AUTOLOGIN = "autologin";
    public static final String TAG_OPEN_ID = "openid";
    public static final String TAG_ORIENTATION = "Orientation";
    /**
     * A single-letter key, used exactly as the value stands.
     */
    public static final String TAG_LOGIN_SK = "sk";

    public static final String TAG_NEED_NOTIFY = "needNotify";
    public static final String TAG_VISITOR = "visitor";
    public static final String TAG_NUMBER = "number";
    public static final String TAG_EMMC_ID = "emmcId";
    public static final String KEY_NICKNAME = "nickname";
    /**
     * Equal to TAG_SUBID, just as KEY_PASSWORD below equals KEY_ACCOUNT_PASSWORD, so each pair
     * names one key.
     */
    public static final String KEY_SUBACCOUNTID = "subid";
    public static final String KEY_ACCOUNTNUM = "accountNum";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TEMP_UUID = "tempUuid";
   
    
    public static final String KEY_GAME_MAIN_DESTROY = "gameMainDestroy"; // 游戏退出时
    
    /**
     * Account-type and token-type strings; they must match exactly wherever these types are
     * registered or looked up.
     */
    public static final String ACCOUNT_TYPE = "BBKOnLineService";
    public static final String AUTHTOKEN_TYPE_FOR_ONLINE_SERVICE = "BBKOnLineServiceAuthToken";

    /**
     * These reuse HTTP-like numbers, with 404 and 400 given account-specific meanings here.
     */
    public static final int SERVER_STAT_NICKNAME_ERROR = 440;
    public static final int SERVER_STAT_SMS_ERROR = 404;
    public static final int SERVER_LOGIN_PWDERROR = 400;

    /**
     * Success code. Of the failure codes below, SERVER_USERNAME_EXIST and SERVER_ACCOUNT_NUM_EXIST
     * are both 512: one switch can list only one of them as a case label, and a 512 status matches
     * both names.
     */
    public static final int SERVER_STAT_SUCCESS = 200;
    // 发送邮件失败
    public static final int SERVER_SENDEMAIL_FAILED = 552;

    // 邮箱未注册
    public static final int SERVER_EMAIL_NOEXIST = 551;
    // 注册失败
    public static final int SERVER_REGISTER_FAILED = 511;
    // 用户名重复
    public static final int SERVER_USERNAME_EXIST = 512;
     // 用户名重复
    public static final int SERVER_ACCOUNT_NUM_EXIST = 512;

    // 邮箱已注册
    public static final int SERVER_EMAIL_EXIST = 513;
    // 用户名不合法
    public static final int SERVER_USERNAME_ILLEGAL = 514;
    // 验证密码失败
    public static final int SERVER_VERIFY_PASSWORD_FAILED = 522;
    // 发送验证码失败
    public static final int SERVER_SENT_VERIFY_CODE_FAILED = 554;

    /**
     * Merge and login-assist result codes run contiguously from 600 to 610, above the 5xx failure
     * codes, so they cannot collide with them.
     */
    public static final int MERGE_ONLY = 600;
    public static final int MODIFY_NAME_OR_MERGE = 601;
    public static final int MODIFY_EMAIL_OR_MERGE = 602;
    public static final int MODIFY_NAME_EMAIL_OR_MERGE = 603;
    public static final int LOGIN_ASSIST_USE_NAME = 604;
    public static final int LOGIN_ASSIST_USE_EMAIL = 605;
    public static final int LOGIN_ASSIST_USER_FROM = 606;
    public static final int UPDATE_NAME_BUT_CANNOT_MERGE = 607;
    public static final int UPDATE_EMAIL_BUT_CANNOT_MERGE = 608;
    public static final int UPDATE_NAME_EMAIL_BUT_CANNOT_MERGE = 609;
    public static final int MERGED_VERFIFY_EMAIL = 610;

    /**
     * A fixed full URL not built from any domain field, so neither TEST_FLAG nor security.server
     * changes it.
     */
    public static final String PCS_TOKEN_SAVE_URL = "https://accounts.internal.example/token/save";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TOKEN = "token";
    public static final String TOKEN_SRC = "src";
    public static final String TYPE = "type";
    public static final String PCS_TOKEN = "pcstoken";
    public static final String TOKEN_CS = "cs";

    /**
     * Request-origin values are strings, not ints, so they compare with equals rather than ==.
     */
    public static final String FROM_PHONE = "0";
    public static final String FROM_PC = "1";


    /**
     * Password-change modes 0 to 2; CHANGE_CONF_PASSWORD covers the secondary password.
     */
    public static final int CHANGE_PASSWORD = 0;
    public static final int SET_PASSWORD = 1;
    public static final int CHANGE_CONF_PASSWORD = 2; // 修改二次密码

    /**
     * 登录状态
     */
    public static final String PCS_LOGINED = "pcs_logined";

    /**
     * java.lang.String is the same type as String elsewhere in this class.
     */
    public static final java.lang.String TAG_PHONE_PWD = "accountpwd";

    /**
     * Handler message codes are offsets from MSG_BASE, giving 1 through 56 here. Changing MSG_BASE
     * shifts them all together and keeps them distinct from one another.
     */
    public static final int MSG_BASE = 0;
    public static final int MSG_LOGIN = MSG_BASE + 1;
    public static final int MSG_LOGIN_SUCCESS = MSG_BASE + 2;
    public static final int MSG_LOGIN_FAILED = MSG_BASE + 3;
    public static final int MSG_GET_PCSTOKEN_SUCCESS = MSG_BASE + 4;
    public static final int MSG_GET_PCSTOKEN_FAILED = MSG_BASE + 5;
    public static final int MSG_GET_PCSTOKEN_CANCELED = MSG_BASE + 6;

    public static final int MSG_REGISTE_ACCOUNT = MSG_BASE + 7;
    public static final int MSG_UPDATE_ACCOUNT = MSG_BASE + 8;
    public static final int MSG_REGISTE_ACCOUNT_SUCCESS = MSG_BASE + 9;
    public static final int MSG_REGISTE_ACCOUNT_FAILED = MSG_BASE + 10;
    public static final int MSG_UPDATE_ACCOUNT_SUCCESS = MSG_BASE + 11;
    public static final int MSG_UPDATE_ACCOUNT_FAILED = MSG_BASE + 12;
    public static final int MSG_NETWORK_CONNECT_FAILED = MSG_BASE + 13;
    public static final int MSG_SAVE_PCSTOKEN_SUCCESS = MSG_BASE + 14;
    public static final int MSG_SAVE_PCSTOKEN_FAIL = MSG_BASE + 15;

    public static final int MSG_REGISTE_USERNAME_ILLEGAL = MSG_BASE + 16;
    public static final int MSG_REGISTE_CIMMIT_INFO_SUCCESS = MSG_BASE + 17;
    public static final int MSG_REGISTE_CIMMIT_INFO_FAILED = MSG_BASE + 18;

    public static final int MSG_CIMMIT_VERIFY_CODE = MSG_BASE + 19;

    public static final int MSG_GET_VERIFY_CODE = MSG_BASE + 20;
    public static final int MSG_GET_VERIFY_CODE_SUCCESS = MSG_BASE + 21;
    public static final int MSG_GET_VERIFY_CODE_FAILED = MSG_BASE + 22;

    public static final int MSG_BIND_EMAIL = MSG_BASE + 23;
    public static final int MSG_BIND_EMAIL_SUCCESS = MSG_BASE + 24;
    public static final int MSG_BIND_EMAIL_FAILED = MSG_BASE + 25;
    public static final int MSG_UPLOAD_AVATAR = MSG_BASE + 26;
    public static final int MSG_COMMIT_SUCCESS = MSG_BASE + 27;
    public static final int MSG_COMMIT_FAILED = MSG_BASE + 28;

    public static final int MSG_BIND_PHONE = MSG_BASE + 29;
    public static final int MSG_BIND_PHONE_SUCCESS = MSG_BASE + 30;
    public static final int MSG_BIND_PHONE_FAILED = MSG_BASE + 31;
    public static final int MSG_COMMIT_VERIFY_CODE_SUCCESS = MSG_BASE + 32;
    public static final int MSG_COMMIT_VERIFY_CODE_FAILED = MSG_BASE + 33;
    public static final int MSG_GET_ACCOUNT_INFO_SUCCESS = MSG_BASE + 34;
    public static final int MSG_GET_ACCOUNT_INFO_FAILED = MSG_BASE + 35;
    public static final int MSG_GET_QUESTION_SUCCESS = MSG_BASE + 36;
    public static final int MSG_GET_QUESTION_FAILED = MSG_BASE + 37;

    public static final int MSG_VERIFY_PASSWORD = MSG_BASE + 38;
    public static final int MSG_VERIFY_PASSWORD_SUCCESS = MSG_BASE + 39;
    public static final int MSG_VERIFY_PASSWORD_FAILED = MSG_BASE + 40;
    public static final int MSG_NO_UUID_ERROR = MSG_BASE + 41;
    public static final int MSG_ACCOUNT_CONF = MSG_BASE + 42;
    public static final int MSG_MERGE_SUCCESS = MSG_BASE + 43;
    public static final int MSG_VERFIFY_EMAIL_SUCCESS = MSG_BASE + 44;
    public static final int MSG_MERGE_BIND_EMAIL_SUCCESS = MSG_BASE + 45;

    public static final int MSG_ACCOUNT_NUM_EXIST = MSG_BASE + 46;
    public static final int MSG_COMMIT_FAILED_NOT_SHOW = MSG_BASE + 47;
    public static final int MSG_REQUEST_ERROR = MSG_BASE + 48;
    
    public static final int MSG_CHECK_PWDCONFLICT_SUCCESS = MSG_BASE + 49;
    public static final int MSG_TEMP_LOGIN_SUCCESS = MSG_BASE + 50;
    
    /**
     * Offsets 51 to 56 continue the sequence. Two later fields reuse 55 and 56, which end up equal
     * to MSG_LOGIN_TEMP_USER_UPDATE and MSG_TEMP_LOGIN_FAIL.
     */
    public static final int MSG_NETWORK_GET_MSGSTSTE_CONNECT_FAILED = MSG_BASE + 51;
    public static final int MSG_SERVER_LOGIN_PWDERROR = MSG_BASE + 52;
    public static final int MSG_SERVER_STAT_SMS_ERROR = MSG_BASE + 53;
    public static final int MSG_SERVER_USERNAME_EXIST = MSG_BASE + 54;
    public static final int MSG_LOGIN_TEMP_USER_UPDATE = MSG_BASE + 55;
    public static final int MSG_TEMP_LOGIN_FAIL = MSG_BASE + 56;

    public static final String AUTHTOKEN_TYPE_FOR_PCS_ACCOUNT = "PcsAuthToken";

    public static final String LOGIN_TYPE = "loginType";
    public static final String USER_NAME = "userName";
    public static final String PASS_WORD = "passWord";

    /**
     * Login-type values 0 to 4, sent under the LOGIN_TYPE key above.
     */
    public static final int VIVO_LOGIN = 0;
    public static final int PCS_LOGIN = 1;
    public static final int VIVO_PCS_LOGIN = 2;
    public static final int VIVO_AUTO_LOGIN = 3;
    public static final int ACCOUNT_RELOGIN = 4;


    /**
     * A key and its two possible string results for the PCS token check; compare the results with
     * equals.
     */
    public static final String VERIFY_PCS_TOKEN_KEY = "verify_pcs_token_key";
    public static final String INVALID_PCS_TOKEN_VALUE = "invalid_pcs_token_value";
    public static final String VALID_PCS_TOKEN_VALUE = "valid_pcs_token_value";

    /**
     * Login result codes: -1 is a general failure, 0 is success, and 1 and 2 are specific
     * failures.
     */
    public static final int ACCOUNT_LOGIN_DEFAULT_ERROR = -1;
    public static final int ACCOUNT_LOGIN_SUCCESS = 0;
    public static final int ACCOUNT_LOGIN_EMPTY_ERROR = 1;
    public static final int ACCOUNT_LOGIN_NO_NETWORK_ERROR = 2;

    /**
     * DLG_NO_NETWORK and REQUEST_CODE_SET_NEWTWORK are both 100. They stay apart only while one is
     * used as a dialog id and the other as a request code.
     */
    public static final int DLG_LOADING = 0;
    public static final int DLG_CHECK_EMAIL = 1;
    public static final int DLG_NO_NETWORK = 100;
    public static final int REQUEST_CODE_SET_NEWTWORK = 100;

    /**
     * Identifier kinds 0 to 2, each paired by name with one of the KEY_ strings that follow.
     */
    public static final int ID_PHONE_NUM = 0;
    public static final int ID_EMAIL = 1;
    public static final int ID_USERNAME = 2;

    public static final String KEY_PHONE_NUM = "key_phone_num";
    public static final String KEY_EMAIL = "key_email";
    public static final String KEY_USERNAME = "key_username";


    // 密码输入框状态
    // 空
    public static final int PASSWORD_EMPTY_WRONG = 1;
    // 长度少
    public static final int PASSWORD_FORMAT_LESS_WRONG = 2;
    // 长度多
    public static final int PASSWORD_FORMAT_MORE_WRONG = 3;
    // 未输遍历
    public static final int PASSWORD_UNFINISHED = 4;
    // 内容非法
    public static final int PASSWORD_FORMAT_CHARACTER_WRONG = 5;

    /**
     * Together with the states above, the password-field states 1 to 8 are all distinct, so each
     * maps to exactly one condition.
     */
    public static final int PASSWORD_CONFIRM_WRONG = 6;
    // 正确
    public static final int PASSWORD_SUCCESS = 7;

    /**
     * The confirmation field's empty state gets its own code, separate from PASSWORD_EMPTY_WRONG.
     */
    public static final int CONFIRM_PASSWORD_EMPTY_WRONG = 8;

    /**
     * Security levels rise numerically with the level named, from 0 (low) to 2 (high).
     */
    public static final int PASSWORD_SECURITY_LEVEL_LOW = 0;
    public static final int PASSWORD_SECURITY_LEVEL_MID = 1;
    public static final int PASSWORD_SECURITY_LEVEL_HIGH = 2;


    // 更新用户名
    public static final String KEY_UPDATE_USERNAME = "key_update_username";

    // 合帐类型
    public static final String KEY_CONF_TYPE = "key_conf_type";
   /**
    * Conflict types 1 to 6. The first four come from login and the last two from password
    * recovery.
    */
   public static final int TYPE_LOGIN_CONF_NAME = 1;
    public static final int TYPE_LOGIN_CONF_EMAIL = 2;
    public static final int TYPE_LOGIN_CONF_NAME_AND_EMAIL = 3;
    public static final int TYPE_LOGIN_CONF_NAME_OR_EMAIL = 4;
    public static final int TYPE_FIND_CONF_EMAIL = 5;
    public static final int TYPE_FIND_CONF_NAME = 6;

    // 帐号既有帐号信息
    public static final String KEY_CONF_INFOLIST = "key_conf_infolist";

    public static final String KEY_CONFIRM_INFO_TYPE = "key_confirm_info_type";

    /**
     * Numerically the same as TYPE_LOGIN_CONF_NAME and TYPE_LOGIN_CONF_EMAIL, but read under a
     * different key, KEY_CONFIRM_INFO_TYPE.
     */
    public static final int CONFIRM_INFO_TYPE_NAME = 1;
    public static final int CONFIRM_INFO_TYPE_EMAIL = 2;

    /**
     * Short keys "utype" and "mtype"; the utype values come from ACCOUNT_TYPE_VIVO and
     * ACCOUNT_TYPE_BBS below.
     */
    public static final String KEY_ACCOUNT_TYPE = "utype";
    public static final String KEY_MERGED_TYPE = "mtype";

    public static final int ACCOUNT_TYPE_VIVO = 1;
    public static final int ACCOUNT_TYPE_BBS = 2;

    public static final String KEY_CONF_INFO = "key_conf_info";

    public static final String KEY_NEED_CHANGE_PWD = "key_need_change_pwd";

    /**
     * Keys for the conflicting user records, one plain and two numbered, alongside the normal
     * user.
     */
    public static final String KEY_CONF_USER = "cuser";
    public static final String KEY_NORMAL_USER = "user";
    public static final String KEY_CONF_USER1 = "cuser1";
    public static final String KEY_CONF_USER2 = "cuser2";

    public static final String KEY_FROM_FIND_PASSWD = "key_from_find_passwd";

    public static final String KEY_ACTIVITY_RESULT_DATA = "key_activity_result_data";

    /**
     * A custom action string that must match exactly on both the sending and the receiving side.
     */
    public static final String ACTION_UPDATE_VERIFY_CODE = "android.intent.action.UPDATE_VERIFY_CODE";
    
    /**
     * Request code 1000 stays clear of 100, the other request code in this class.
     */
    public static final int REQUEST_CODE_SOLVE_CONF = 1000;
    /**
     * Names of the preference stores; renaming one opens a different, empty store.
     */
    public static final String PREFERENCES_VIVO_BASE_ACCOUNT = "VivoBaseAccount";
    public static final String PREFERENCES_VIVO_REGISTER = "VivoRegister";
    /**
     * A key and value pair with a dotted version string as its value.
     */
    public static final String VERSION_CODE_KEY = "verCode";
    public static final String VERSION_CODE_VAL = "4.2.1";
    public static final String PLUGIN_APK_PACKAGE_NAME = "com.vivo.sdkplugin";

    public static final String TEST_TAG = "TestLogTAG";
    
    public static final String KEY_SHOW_TEMPLOGIN = "showTempLogin";
    
   /**
    * Declared far below the static block but still after it, so it is built from the user-system
    * domain already chosen there.
    */
   public static final String ACCOUNT_GET_ACCOUNT_INFO_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/user/showSdk";
   /**
    * This URL and ACCOUNT_CONFIG_URL build on COMMON_DOMAIN_CONFIG, which security.server does not
    * redirect.
    */
   public static final String ACCOUNT_VCOIN_QUERYBALANCE_URL = COMMON_DOMAIN_CONFIG
            + "/windows/queryuserbalance";
	
	
   public static final String ACCOUNT_CONFIG_URL = COMMON_DOMAIN_CONFIG
            + "/windows/config";

    public static final java.lang.String TAG_PHONENAME = "phonename";
    /**
     * Separator character placed between joined values.
     */
    public static final String splitChar = "&";

    /**
     * Equals MSG_LOGIN_TEMP_USER_UPDATE (55), so a handler switching on what cannot list both as
     * cases and cannot tell the two apart.
     */
    public static final int MSG_WEBVIEW_PROGRESS_WHAT = MSG_BASE + 55;
    /**
     * Equals MSG_TEMP_LOGIN_FAIL (56), with the same effect on a handler as the code above.
     */
    public static final int MSG_GETACCOUNTINFO = MSG_BASE + 56;

    // 客户端查看游戏动态
    public static final String ACCOUNT_CLIENTREQUEST_GAMEDYNAMIC_URL = GAMEDYNAMIC_DOMAIN
            + "/clientRequest/gameDynamic";




}
