/*
 * Supplies the fixed strings and integer codes that account code shares: request parameter names,
 * JSON response field names, server endpoint addresses, server status codes, handler message codes
 * and dialog, screen and password-check codes. Most endpoint strings are built by joining a base
 * domain, an optional path prefix and a route, so each depends on base fields declared above it.
 * The class is abstract and implements HttpResponed, so it cannot be instantiated itself; a
 * subclass inherits every constant for use by simple name and must supply whatever that interface
 * still leaves abstract. Apart from one mutable flag, no field here holds changing state.
 */
package com.vivo.account.base;

import com.vivo.account.base.net.HttpResponed;

/**
 * Each final String here is set from a literal or from a join of other such fields, so each is a
 * compile-time constant. The compiler copies those values into every class that reads them, so
 * after changing one here, the classes that use it must be recompiled too or they keep the old
 * text.
 */
public abstract class Contants implements HttpResponed {
    /**
     * Request parameter names are the exact keys the server receives. Renaming a constant is
     * harmless, but editing its string changes what goes over the wire and must match the server
     * side.
     */
    public static final String PARAM_KEY_EMMC_ID = "ec";
    public static final String PARAM_KEY_VACCSIGN = "s";
    public static final String PARAM_KEY_ACCOUNT_NUM = "account";

    public static final String PARAM_KEY_PASSWORD = "pwd";
    public static final String PARAM_KEY_EMAIL = "email";
    public static final String PARAM_KEY_TIME = "time";
    public static final String PARAM_KEY_MIEI = "imei";
    public static final String PARAM_KEY_MODEL_NUMBER = "model";

    /**
     * 请求来源
     */
    public static final String PARAM_KEY_REQUEST_SOURCE = "cs";
    /**
     * Holds the same wire name as PARAM_KEY_FROM below. If both are put into one key-value map,
     * the second put replaces the first value, so only one of them reaches the server.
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

    public static final String PARAM_KEY_VERIFY_DODE = "code"; // getValidateCode接口传递的verifyCode

    public static final String PARAM_KEY_NEW_ACCOUNT = "newAcc";
    public static final String PARAM_KEY_OLD_PASSWORD = "oldPwd";
    public static final String PARAM_KEY_NEW_PASSWORD = "newPwd";
    public static final String PARAM_KEY_USERNAME = "name";

    public static final String PARAM_KEY_INFO = "info";

    public static final String CHECK_PWDCONFLICT_PASSWORDKEY = "p";

    // game data upload
    /** 游戏名 */
    public static final String PARAM_KEY_GAMENAME = "gamename";
    /**服务器名*/
    public static final String PARAM_KEY_GAMEAREA = "gamearea";
    /** 角色名 */
    public static final String PARAM_KEY_ROLENAME = "rolename";
    /** 角色等级 */
    public static final String PARAM_KEY_ROLELEVEL = "rolelevel";
    /** 角色职业 */
    public static final String PARAM_KEY_ROLEPROFESSION = "roleprofession";
    /** 充值记录 */
    public static final String PARAM_KEY_PAYRECORD = "payrecord";

    public static final String TAG_SDK_EVENT_DATA = "sdkeventdata";

    /**
     * Unlike most endpoints here, this address is a full literal rather than a join on a domain
     * constant, so editing COMMON_DOMAIN or USRSYS_DOMAIN does not move it.
     */
    public static final String ACCOUNT_SDKEVENT_COMMIT_URL =
            "http://192.168.16.26:9000/analytics/usrsys/reportUsrsys";

    /**
     * Also a full literal, so changing COMMON_DOMAIN leaves this address as it is even though it
     * sits in the same place among the reporting routes.
     */
    public static final String USER_PRIVATE_PROTOCOL_URL =
            "http://comm.example/userInfoFeedback/upload";

    /**
     * The only non-final field in the class, so it is shared mutable state for every reader.
     * Because it is not a compile-time constant, readers see its current runtime value rather than
     * a copy fixed when they were compiled. Nothing in this class reads or writes it.
     */
    public static boolean TEST_FLAG = false;
    /**
     * Base for most account endpoints below. It must stay declared above every field that joins
     * onto it, because Java rejects a forward reference by simple name inside a static field
     * initializer.
     */
    public static final String USRSYS_DOMAIN = "https://usrsys.example";;
    /**
     * Base for the reporting routes. Those routes are joined straight onto it without DOMAIN_NAME,
     * so they sit outside the versioned prefix.
     */
    public static final String COMMON_DOMAIN = "http://comm.example";

    /**
     * Path prefix placed between USRSYS_DOMAIN and a route. For example, CHAT_SERVICE_URL becomes
     * USRSYS_DOMAIN followed by "/v2" and then "/main/cinfo/get". ACCOUNT_GETTOKEN_URL,
     * ACCOUNT_FINDPASSWORD_URL and ACCOUNT_REGISTE_PROTOCOL_URL skip the prefix, so they do not
     * change when it does.
     */
    public static final String DOMAIN_NAME = "/v2";

    public static final String ACCOUNT_COMMIT_URL = COMMON_DOMAIN + "/usrsys/reportUsrsys";
    public static final String ACCOUNT_REPORTPLAYTIME_URL = COMMON_DOMAIN
            + "/usrsys/reportPlayTime";
    public static final String ACCOUNT_REPORTROLE_URL = COMMON_DOMAIN + "/usrsys/reportRole";
    public static final String ACCOUNT_REPORTFIRSTLOGIN_URL = COMMON_DOMAIN
            + "/usrsys/reportFirstLogin";
    public static final String ACCOUNT_REPORTACTIVATE_URL = COMMON_DOMAIN
            + "/usrsys/reportActivate";
    public static final String CHAT_SERVICE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/cinfo/get";
    public static final String ACCOUNT_ADDSUBACCOUNT_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/sub/create";
    public static final String ACCOUNT_CHANGESUBACCOUNT_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/sub/change";
    public static final String ACCOUNT_EDITSUBACCOUNT_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/sub/edit";
    public static final String ACCOUNT_GETSUBACCOUNTINFO_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/sub/get";
    public static final String ACCOUNT_FINDPASSWORD_BY_PHONE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/findPwdByPhoneNum";
    public static final String ACCOUNT_FINDPWDSUBGAMEINFO_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/findPwdSubGameInfo";
    public static final String ACCOUNT_FINDPWDFORVALIDATECODE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/findPwdForValidateCode";
    public static final String ACCOUNT_REGISTE_SUBPHONECODE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/subPhoneCode";
    public static final String ACCOUNT_REGISTE_SUBREGFORSDK_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/subRegForSDK";
    public static final String ACCOUNT_REGISTE_GETPHONECODE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/getPhoneCode";
    public static final String ACCOUNT_REGISTE_GETREGCODEFORSDK_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/getRegCodeForSDK";
    public static final String ACCOUNT_REGISTE_SUBALL_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/subAll";
    public static final String ACCOUNT_REGISTE_FINISHONEKEYREG_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/finishOneKeyReg";
    /**
     * This name has no _URL suffix, but the field is still a complete endpoint address, built the
     * same way as its neighbours from domain, prefix and route.
     */
    public static final String ACCOUNT_REGISTE_GETMSGNUMBERFORONEKEYREG = USRSYS_DOMAIN
            + DOMAIN_NAME + "/register/getMsgNumberForOneKeyReg";
    public static final String ACCOUNT_REGISTE_GETPHONENUMOFONEKEY_URL = USRSYS_DOMAIN
            + DOMAIN_NAME + "/register/getPhoneNumOfOneKey";
    public static final String ACCOUNT_REGISTE_ONEKEYREGFORSDK_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/oneKeyRegForSDK";
    /**
     * Joined without DOMAIN_NAME, so its route hangs directly off the domain root rather than
     * under the versioned prefix.
     */
    public static final String ACCOUNT_GETTOKEN_URL = USRSYS_DOMAIN + "/auth/user/validateToken";
    public static final String ACCOUNT_ISEXISTTEMPUSER_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/isExistTempUser";
    public static final String ACCOUNT_LOGIN_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/login";
    /**
     * 游客登录
     */
    public static final String ACCOUNT_REGISTE_TEMP_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/temReg";
    /**
     * 用户名注册
     */
    public static final String ACCOUNT_NAME_REGISTE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/nameReg";
    /**
     * 邮箱注册
     */
    public static final String ACCOUNT_EMAIL_REGISTE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/emailReg";
    public static final String ACCOUNT_REGISTE_COMMIT_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/register";
    public static final String ACCOUNT_REGISTE_GET_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/getValidateCode";
    public static final String VERIFY_PWD_QUESTION_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/pwdque/verify";
    public static final String ACCOUNT_FINDPASSWORD_COMMIT_ACCOUNT_NUM_URL = USRSYS_DOMAIN
            + DOMAIN_NAME + "/main/fpw";
    public static final String ACCOUNT_FINDPASSWORD_BY_EMAIL_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/findPwdByEmail";
    public static final String ACCOUNT_FINDPASSWORD_BY_QUESTION_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/pwdque/get";
    public static final String ACCOUNT_RESETPASSWORD_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/pwd/reset";
    /**
     * Like ACCOUNT_GETTOKEN_URL, this route and the protocol route on the next line are not under
     * DOMAIN_NAME.
     */
    public static final String ACCOUNT_FINDPASSWORD_URL = USRSYS_DOMAIN + "/found/byemail";
    public static final String ACCOUNT_REGISTE_PROTOCOL_URL = USRSYS_DOMAIN + "/pro/regpro";
    /**
     * 查询账户是否存在
     */
    public static final String ACCOUNT_REGISTE_CHECK_EXIST = USRSYS_DOMAIN + DOMAIN_NAME
            + "/register/userExist";

    public static final String ACCOUNT_BIND_UPDATE_PASSWORD_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/updatePwd";
    public static final String ACCOUNT_VARIFYASSWORD_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/verifyPwd";
    public static final String ACCOUNT_BIND_UPDATE_GET_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/phone/code/get";
    public static final String ACCOUNT_BIND_UPDATE_PHONE_NUM_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/bandOrUpdatePhone";
    public static final String ACCOUNT_COMMIT_ANSWER_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/pwdque/sub";
    public static final String ACCOUNT_GET_QUESTION_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/getSysQuestion";
    /**
     * A MIME type that carries its own charset parameter, so the whole string can serve as a
     * Content-Type value without adding anything.
     */
    public static final String CONTENT_TYPE = "text/html; charset=UTF-8";
    /**
     * The cast applies to 30 before the multiplications, so the product is computed in long: 30 *
     * 24 * 3600 = 2,592,000, which is thirty days of 86,400 seconds each.
     */
    public static final long VALID_TIME = (long) 30 * 24 * 3600; // unit second

    /**
     * The two retry settings are plain ints, 0 and 1, and the zero one is named for no retry.
     * Nothing here checks that a caller passes one of them.
     */
    public static final int HTTP_RECONNECT_TIME_NO_RETRY = 0;
    public static final int HTTP_RECONNECT_TIME = 1;

    // account keys.
    public static final String KEY_ACCOUNT_ID = "accountId";
    public static final String KEY_ACCOUNT_NAME = "authAccount";
    /**
     * Holds the same string as KEY_PASSWORD further down. In one key-value store, both constants
     * therefore address the same entry.
     */
    public static final String KEY_ACCOUNT_PASSWORD = "password";
    /**
     * Holds the same string as TAG_ACCOUNT_AUTHTOKEN, so a value read from a response under that
     * tag can be stored and found again under this key without renaming.
     */
    public static final String KEY_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String KEY_REGISTRATION_RESULT = "RegistrationResult";
    public static final String KEY_LOGIN_RESULT = "LoginResult";
    public static final String KEY_ACCOUNT_EMAIL = "accountEmail";

    public static final String KEY_SWITCH_ACCOUNT = "switchAccount";

    // JSON stats
    public static final String TAG_STAT = "stat";
    // reportFirstLogin
    public static final String TAG_REPORTFIRSTLOGIN = "reportFirstLogin";
    // reportActivate
    public static final String TAG_REPORTACTIVATE = "reportActivate";

    // Tag for response json.
    public static final String TAG_ACCOUNT_ID = "id";
    /**
     * Response field names must match what the server writes, letter for letter and in the same
     * case. A lookup with any other spelling finds nothing. This one holds the same string as
     * TOKEN in the parameter set below.
     */
    public static final String TAG_ACCOUNT_TOKEN = "token";
    public static final String TAG_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String TAG_ACCOUNT_MAINAUTHTOKEN = "mainauthtoken";
    /**
     * Holds the same string as ACCESS_TOKEN in the parameter set below, so either constant
     * addresses the same field.
     */
    public static final String TAG_ACCOUNT_ACCESS_TOKEN = "access_token";
    /**
     * Holds the same string as KEY_SUBACCOUNTID near the end of the class.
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
    /**
     * Holds the same string as PARAM_KEY_ACCOUNT_NUM, so the request key and the response tag for
     * the account number are one name.
     */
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
    public static final String TAG_LOGIN_SK = "sk";
    public static final String TAG_NEED_NOTIFY = "needNotify";
    public static final String TAG_VISITOR = "visitor";
    public static final String TAG_NUMBER = "number";
    /**
     * This tag differs from PARAM_KEY_EMMC_ID, so the value is sent under one name and read back
     * from responses under another. Using the wrong constant on either side finds nothing.
     */
    public static final String TAG_EMMC_ID = "emmcId";

    public static final String ACCOUNT_TYPE = "BBKOnLineService";
    public static final String AUTHTOKEN_TYPE_FOR_ONLINE_SERVICE = "BBKOnLineServiceAuthToken";

    // Json通信第一层相应状态码定义
    /**
     * 服务器返回昵称不合法（and 名称过长）
     */
    public static final int SERVER_STAT_NICKNAME_ERROR = 440;
    /**
     * Status codes are plain ints that must be matched exactly, not by range: 400, 404 and 440
     * each mark a different failure, and 200 is the only success value listed.
     */
    public static final int SERVER_STAT_SMS_ERROR = 404;
    /**
     * SERVER_USERNAME_EXIST and SERVER_ACCOUNT_NUM_EXIST below both equal 512. A switch may use
     * only one of them as a case label, and a 512 alone cannot show which was meant. The merge and
     * conflict codes form the contiguous block 600 to 610.
     */
    public static final int SERVER_LOGIN_PWDERROR = 400;
    /**
     * 服务器返回操作成功
     */
    public static final int SERVER_STAT_SUCCESS = 200;
    /**
     * 服务器返回发送邮件至联系邮箱失败
     */
    public static final int SERVER_SENDEMAIL_FAILED = 552;
    /**
     * 服务器返回该邮箱不存在
     */
    public static final int SERVER_EMAIL_NOEXIST = 551;

    /**
     * 服务器返回account注册失败
     */
    public static final int SERVER_REGISTER_FAILED = 511;
    /**
     * 服务器返回用户名重复
     */
    public static final int SERVER_USERNAME_EXIST = 512;

    /**
     * 服务器返回账号重复
     */
    public static final int SERVER_ACCOUNT_NUM_EXIST = 512;

    /**
     * 服务器返回邮箱重复
     */
    public static final int SERVER_EMAIL_EXIST = 513;
    /**
     * 用户名不合法
     */
    public static final int SERVER_USERNAME_ILLEGAL = 514;
    /**
     * 输入密码和提示邮箱不匹配
     */
    public static final int SERVER_VERIFY_PASSWORD_FAILED = 522;
    /**
     * 服务器发送验证码至联系方式失败(因系统或其它原因)
     */
    public static final int SERVER_SENT_VERIFY_CODE_FAILED = 554;
    /**
     * 两个violanet旧帐号需要合并（提示已检测当前帐号已与官网帐号进行关联，是否继续）
     */
    public static final int MERGE_ONLY = 600;
    /**
     * 服务器返回用户已存在，请修改昵称或继续合并
     */
    public static final int MODIFY_NAME_OR_MERGE = 601;
    /**
     * 邮箱已存在，请修改邮箱或继续合并
     */
    public static final int MODIFY_EMAIL_OR_MERGE = 602;
    /**
     * 服务器返回用户名和邮箱都已存在，请修改用户名和邮箱或继续合并
     */
    public static final int MODIFY_NAME_EMAIL_OR_MERGE = 603;
    /**
     * 服务器返回用户已存在，请使用该用户名登录,不能下一步进行操作
     */
    public static final int LOGIN_ASSIST_USE_NAME = 604;
    /**
     * 邮箱已存在，请使用该邮箱登录
     */
    public static final int LOGIN_ASSIST_USE_EMAIL = 605;
    /**
     * 密码错误，请使用原用户名
     */
    public static final int LOGIN_ASSIST_USER_FROM = 606;
    /**
     * 用户名重复，请修改用户名
     */
    public static final int UPDATE_NAME_BUT_CANNOT_MERGE = 607;
    /**
     * 邮箱已存在，请修改绑定邮箱
     */
    public static final int UPDATE_EMAIL_BUT_CANNOT_MERGE = 608;
    /**
     * 服务器返回用户名和邮箱都已存在，请修改用户名和邮箱
     */
    public static final int UPDATE_NAME_EMAIL_BUT_CANNOT_MERGE = 609;
    /**
     * 服务器返回请去邮箱验证并合并帐号(可发送该邮箱完成合并)
     */
    public static final int MERGED_VERFIFY_EMAIL = 610;

    // nd_frame update token
    public static final String PCS_TOKEN_SAVE_URL = "https://usrsys-inner.example/token/save";

    // parameters set
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TOKEN = "token";
    public static final String TOKEN_SRC = "src";
    public static final String TYPE = "type";
    public static final String PCS_TOKEN = "pcstoken";
    /**
     * Holds the same string as PARAM_KEY_REQUEST_SOURCE, so both constants produce the same
     * request key.
     */
    public static final String TOKEN_CS = "cs";
    /**
     * These source values are the strings "0" and "1", not ints. Compare them with equals: an int
     * will never match, and a string built at runtime need not be the same object as the literal.
     */
    public static final String FROM_PHONE = "0";
    public static final String FROM_PC = "1";

    // for login dialog
    public static final int CHANGE_PASSWORD = 0;
    /**
     * Login dialog modes are the plain ints 0 to 2. Any other value matches none of them.
     */
    public static final int SET_PASSWORD = 1;
    public static final int CHANGE_CONF_PASSWORD = 2;

    // for account manager
    public static final String PCS_LOGINED = "pcs_logined";

    public static final String TAG_PHONE_PWD = "accountpwd";
    // 异步消息执行状态
    public static final int MSG_BASE = 0;
    /**
     * Message codes run without gaps from MSG_BASE + 1 to MSG_BASE + 56, which is 1 to 56 while
     * MSG_BASE is 0. Changing MSG_BASE shifts this whole block, but the two codes fixed at 55 and
     * 56 near the end of the class would stay where they are.
     */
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
    public static final int MSG_NETWORK_GET_MSGSTSTE_CONNECT_FAILED = MSG_BASE + 51;
    public static final int MSG_SERVER_LOGIN_PWDERROR = MSG_BASE + 52;
    public static final int MSG_SERVER_STAT_SMS_ERROR = MSG_BASE + 53;
    public static final int MSG_SERVER_USERNAME_EXIST = MSG_BASE + 54;
    /**
     * With MSG_BASE at 0 this is 55, the same value as MSG_WEBVIEW_PROGRESS_WHAT. A handler that
     * receives both cannot tell them apart by the number alone.
     */
    public static final int MSG_LOGIN_TEMP_USER_UPDATE = MSG_BASE + 55;
    /**
     * With MSG_BASE at 0 this is 56, the same value as MSG_GETACCOUNTINFO, so the same overlap
     * applies.
     */
    public static final int MSG_TEMP_LOGIN_FAIL = MSG_BASE + 56;

    // nd_framework
    public static final String AUTHTOKEN_TYPE_FOR_PCS_ACCOUNT = "PcsAuthToken";
    public static final String LOGIN_TYPE = "loginType";
    public static final String USER_NAME = "userName";
    public static final String PASS_WORD = "passWord";
    /**
     * Login-type codes run from 0 to 4 with no gaps. They are plain ints, and nothing here rejects
     * a value outside that range.
     */
    public static final int VIVO_LOGIN = 0;
    public static final int PCS_LOGIN = 1;
    public static final int VIVO_PCS_LOGIN = 2;
    public static final int VIVO_AUTO_LOGIN = 3;
    public static final int ACCOUNT_RELOGIN = 4;
    public static final String VERIFY_PCS_TOKEN_KEY = "verify_pcs_token_key";
    public static final String INVALID_PCS_TOKEN_VALUE = "invalid_pcs_token_value";
    public static final String VALID_PCS_TOKEN_VALUE = "valid_pcs_token_value";
    /**
     * Login results use -1 for the default failure, 0 for success, and 1 and 2 for specific
     * failures. A caller must compare with the success value exactly and cannot treat every
     * non-negative result as success.
     */
    public static final int ACCOUNT_LOGIN_DEFAULT_ERROR = -1;
    public static final int ACCOUNT_LOGIN_SUCCESS = 0;
    public static final int ACCOUNT_LOGIN_EMPTY_ERROR = 1;
    public static final int ACCOUNT_LOGIN_NO_NETWORK_ERROR = 2;

    public static final int DLG_LOADING = 0;
    public static final int DLG_CHECK_EMAIL = 1;
    public static final int DLG_NO_NETWORK = 100;

    /**
     * Equals DLG_NO_NETWORK, so any code that routes dialog ids and request codes through one
     * switch has to keep the two apart some other way.
     */
    public static final int REQUEST_CODE_SET_NEWTWORK = 100;

    // 绑定管理、账号合并的跳转加引导
    public static final int ID_PHONE_NUM = 0;
    public static final int ID_EMAIL = 1;
    public static final int ID_USERNAME = 2;
    /**
     * These keys are named to match the ids 0, 1 and 2 above: phone number, email and username in
     * that order.
     */
    public static final String KEY_PHONE_NUM = "key_phone_num";
    public static final String KEY_EMAIL = "key_email";
    public static final String KEY_USERNAME = "key_username";

    // check passwd
    public static final int PASSWORD_EMPTY_WRONG = 1;
    /**
     * Password check results run from 1 to 8, with PASSWORD_SUCCESS at 7 and
     * CONFIRM_PASSWORD_EMPTY_WRONG at 8 after it. Success is not the highest value, so a check
     * must compare with PASSWORD_SUCCESS exactly rather than by range.
     */
    public static final int PASSWORD_FORMAT_LESS_WRONG = 2;
    public static final int PASSWORD_FORMAT_MORE_WRONG = 3;
    public static final int PASSWORD_UNFINISHED = 4;
    public static final int PASSWORD_FORMAT_CHARACTER_WRONG = 5;
    public static final int PASSWORD_CONFIRM_WRONG = 6;
    public static final int PASSWORD_SUCCESS = 7;
    public static final int CONFIRM_PASSWORD_EMPTY_WRONG = 8;
    /**
     * Security levels are a separate scale from 0 to 2, named low to high. Their numbers overlap
     * the check-result codes above, so the two kinds of value must not be mixed in one variable.
     */
    public static final int PASSWORD_SECURITY_LEVEL_LOW = 0;
    public static final int PASSWORD_SECURITY_LEVEL_MID = 1;
    public static final int PASSWORD_SECURITY_LEVEL_HIGH = 2;

    // 账号合并部分
    public static final String KEY_UPDATE_USERNAME = "key_update_username";
    public static final String KEY_CONF_TYPE = "key_conf_type";
    /**
     * Values 1 to 4 are named for login conflicts and 5 and 6 for find-password conflicts. They do
     * not overlap, so one int under KEY_CONF_TYPE can carry any of them.
     */
    public static final int TYPE_LOGIN_CONF_NAME = 1;
    public static final int TYPE_LOGIN_CONF_EMAIL = 2;
    public static final int TYPE_LOGIN_CONF_NAME_AND_EMAIL = 3;
    public static final int TYPE_LOGIN_CONF_NAME_OR_EMAIL = 4;
    public static final int TYPE_FIND_CONF_EMAIL = 5;
    public static final int TYPE_FIND_CONF_NAME = 6;
    public static final String KEY_CONF_INFOLIST = "key_conf_infolist";
    // 确认或设置邮箱type
    public static final String KEY_CONFIRM_INFO_TYPE = "key_confirm_info_type";
    public static final int CONFIRM_INFO_TYPE_NAME = 1;
    public static final int CONFIRM_INFO_TYPE_EMAIL = 2;
    // 注册字段 账号/论坛
    public static final String KEY_ACCOUNT_TYPE = "utype";
    public static final String KEY_MERGED_TYPE = "mtype";
    /**
     * Account type values start at 1, so a 0 read from an unset int field matches neither type.
     */
    public static final int ACCOUNT_TYPE_VIVO = 1;
    public static final int ACCOUNT_TYPE_BBS = 2;

    public static final String KEY_CONF_INFO = "key_conf_info";
    public static final String KEY_NEED_CHANGE_PWD = "key_need_change_pwd";
    // 账号合并部分
    public static final String KEY_CONF_USER = "cuser";
    /**
     * The plain user key and the three conflict keys are distinct strings, so all four can sit in
     * one map without overwriting each other.
     */
    public static final String KEY_NORMAL_USER = "user";
    public static final String KEY_CONF_USER1 = "cuser1";
    public static final String KEY_CONF_USER2 = "cuser2";

    public static final String KEY_FROM_FIND_PASSWD = "key_from_find_passwd";

    public static final String KEY_ACTIVITY_RESULT_DATA = "key_activity_result_data";

    /**
     * Intent actions match only by exact string, so the sender and the receiver's filter must both
     * use this constant for the broadcast to arrive.
     */
    public static final String ACTION_UPDATE_VERIFY_CODE = "android.intent.action.UPDATE_VERIFY_CODE";

    /**
     * Request code 1000 differs from REQUEST_CODE_SET_NEWTWORK at 100, so a result handler can
     * tell which started screen returned.
     */
    public static final int REQUEST_CODE_SOLVE_CONF = 1000;

    public static final String PREFERENCES_VIVO_BASE_ACCOUNT = "VivoBaseAccount";

    public static final String PREFERENCES_VIVO_REGISTER = "VivoRegister";

    public static final String VERSION_CODE_KEY = "verCode";

    public static final String VERSION_CODE_VAL = "4.1.2";

    public static final String TEST_TAG = "TestLogTAG";
    // visitor modify
    public static final String KEY_SHOW_TEMPLOGIN = "showTempLogin";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_SUBACCOUNTID = "subid";
    public static final String KEY_ACCOUNTNUM = "accountNum";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TEMP_UUID = "tempUuid";
    //pay

    public static final String COMMON_DOMAIN_CONFIG = "https://pay.example";

    /**
     * Grouped with the pay constants, but built from USRSYS_DOMAIN and DOMAIN_NAME like the
     * account routes, so it moves with those fields and not with COMMON_DOMAIN_CONFIG.
     */
    public static final String ACCOUNT_GET_ACCOUNT_INFO_URL = USRSYS_DOMAIN + DOMAIN_NAME
            + "/main/user/showSdk";
    /**
     * Built from COMMON_DOMAIN_CONFIG, which must stay declared above this field to avoid an
     * illegal forward reference.
     */
    public static final String ACCOUNT_VCOIN_QUERYBALANCE_URL = COMMON_DOMAIN_CONFIG
            + "/windows/queryuserbalance";
    public static final String ACCOUNT_CONFIG_URL = COMMON_DOMAIN_CONFIG
            + "/windows/config";

    public static final String TAG_PHONENAME = "phonename";
    /**
     * Fixed at 55 instead of being derived from MSG_BASE, so it collides with
     * MSG_LOGIN_TEMP_USER_UPDATE only while MSG_BASE stays 0.
     */
    public static final int MSG_WEBVIEW_PROGRESS_WHAT = 55;

    /**
     * Fixed at 56, equal to MSG_TEMP_LOGIN_FAIL for the same reason.
     */
    public static final int MSG_GETACCOUNTINFO = 56;

    /**
     * A full literal address, independent of every domain constant above.
     */
    public static final String ACCOUNT_CLIENTREQUEST_GAMEDYNAMIC_URL =
            "http://gamecenter.example/clientRequest/gameDynamic";

    /**
     * The ampersand is not a regex metacharacter, so this string can be passed to String.split
     * unchanged. For example, "a&&b" splits into "a", "" and "b", while "a&b&" gives only "a" and
     * "b" because trailing empty parts are dropped.
     */
    public static final String splitChar = "&";

}
