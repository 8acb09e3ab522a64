/*
 * Collects the shared constants of an account client: request parameter names, data field tags,
 * server addresses built by joining a host, a path prefix and an operation path, numeric server
 * status codes, message ids, login types, conflict types and password-check results. The class is
 * abstract and implements HttpResponed, so a subclass can use every name unqualified and still
 * owes that interface's methods. Every field is static final except TEST_FLAG, the only mutable
 * state here; any code can change it at run time, and every reader of the class then sees the new
 * value. The values hold no behaviour of their own; their meaning comes from the code that sends
 * or compares them.
 */
package com.vivo.account.base;

import com.vivo.account.base.net.HttpResponed;

/**
 * Being abstract, the class cannot be instantiated directly, so it serves as a holder of names
 * plus the HttpResponed contract, and any subclass that is not itself abstract must supply that
 * interface's methods.
 */
public abstract class Contants implements HttpResponed {
    /**
     * Each PARAM_KEY constant is the literal name written into a request, so changing a value
     * changes what the server receives, not just a local label.
     */
    public static final String PARAM_KEY_EMMC_ID = "ec";
    public static final String PARAM_KEY_VACCSIGN = "vaccsign";
    public static final String PARAM_KEY_ACCOUNT_NUM = "account";
    public static final String PARAM_KEY_PASSWORD = "pwd";
    public static final String PARAM_KEY_EMAIL = "email";
    public static final String PARAM_KEY_TIME = "time";
    public static final String PARAM_KEY_MIEI = "imei";
    public static final String PARAM_KEY_MODEL_NUMBER = "model";
    public static final String PARAM_KEY_REQUEST_SOURCE = "cs";
    /**
     * PARAM_KEY_SERVICE_TYPE and PARAM_KEY_FROM both equal "from"; if both are put into the same
     * key-value map, the later put replaces the earlier one, so only one of the two values
     * survives.
     */
    public static final String PARAM_KEY_SERVICE_TYPE = "from";
    public static final String PARAM_KEY_DEVICE_IP = "cip";
    public static final String PARAM_KEY_REGISTER_TIME = "registerTime";
    public static final String PARAM_KEY_LOGIN_TIME = "loginTime";
    public static final String PARAM_KEY_PUBLIC_KEY = "cpk";
    public static final String PARAM_KEY_ALGORITHM_VERSION_LOGIN = "sVer";
    public static final String PARAM_KEY_FROM = "from";
    public static final String PARAM_KEY_PACAKGEFROM = "pacakgefrom"; // 包名+渠道统计所用
    public static final String PARAM_KEY_SDKEVENT_PACAKGEFROM = "p_n"; // 包名+渠道统计所用
    public static final String PARAM_KEY_VERIFY_DODE = "code";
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

    // 统计
    public static final String ACCOUNT_SDKEVENT_COMMIT_URL = "http://192.168.16.26:9000/analytics/usrsys/reportUsrsys";
    // 测试环境强制
    public static boolean TEST_FLAG = false;
    // 请求路径
    public static final String USRSYS_DOMAIN = "https://accounts.service.example";
    /**
     * Two hosts are used. COMMON_DOMAIN prefixes the reporting addresses that follow directly,
     * while USRSYS_DOMAIN prefixes the account addresses, most of them with DOMAIN_NAME inserted
     * after the host.
     */
    public static final String COMMON_DOMAIN = "http://stats.service.example";
    /**
     * DOMAIN_NAME holds a path segment placed between the host and the operation path; for example
     * ACCOUNT_LOGIN_URL is USRSYS_DOMAIN + "/v2" + "/login".
     */
    public static final String DOMAIN_NAME = "/v2";
    /**
     * These static final Strings are joined only from constants, so the compiler folds each into a
     * single literal and inlines it into every class that reads it. After editing a host or path,
     * every class using the constant must be recompiled, or it keeps the old address.
     */
    public static final String ACCOUNT_COMMIT_URL = COMMON_DOMAIN + "/usrsys/reportUsrsys";
    public static final String ACCOUNT_REPORTPLAYTIME_URL = COMMON_DOMAIN + "/usrsys/reportPlayTime";
    public static final String ACCOUNT_REPORTROLE_URL = COMMON_DOMAIN + "/usrsys/reportRole";
    public static final String ACCOUNT_REPORTFIRSTLOGIN_URL = COMMON_DOMAIN + "/usrsys/reportFirstLogin";
    public static final String ACCOUNT_REPORTACTIVATE_URL = COMMON_DOMAIN + "/usrsys/reportActivate";

    /**
     * Each of these is USRSYS_DOMAIN + DOMAIN_NAME + an operation path, so changing DOMAIN_NAME
     * moves all of them at once.
     */
    public static final String ACCOUNT_ADDSUBACCOUNT_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/createSubAccount";
    public static final String ACCOUNT_CHANGESUBACCOUNT_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/changeSubAccount";
    public static final String ACCOUNT_EDITSUBACCOUNT_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/editSubAccount";
    public static final String ACCOUNT_FINDPASSWORD_BY_PHONE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdByPhoneNum";
    public static final String ACCOUNT_FINDPWDSUBGAMEINFO_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdSubGameInfo";
    public static final String ACCOUNT_FINDPWDFORVALIDATECODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdForValidateCode";
    public static final String ACCOUNT_REGISTE_SUBPHONECODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/subPhoneCode";
    public static final String ACCOUNT_REGISTE_SUBREGFORSDK_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/subRegForSDK";
    public static final String ACCOUNT_REGISTE_GETPHONECODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/getPhoneCode";
    public static final String ACCOUNT_REGISTE_GETREGCODEFORSDK_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/getRegCodeForSDK";
    public static final String ACCOUNT_REGISTE_SUBALL_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/subAll";
    public static final String ACCOUNT_REGISTE_FINISHONEKEYREG_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/finishOneKeyReg";
    /**
     * This constant lacks the _URL suffix but is built the same way and holds a full address like
     * its neighbours.
     */
    public static final String ACCOUNT_REGISTE_GETMSGNUMBERFORONEKEYREG = USRSYS_DOMAIN + DOMAIN_NAME + "/register/getMsgNumberForOneKeyReg";
    public static final String ACCOUNT_REGISTE_GETPHONENUMOFONEKEY_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/getPhoneNumOfOneKey";
    public static final String ACCOUNT_REGISTE_ONEKEYREGFORSDK_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/oneKeyRegForSDK";
    /**
     * ACCOUNT_GETTOKEN_URL skips DOMAIN_NAME, so it does not move when the path prefix changes.
     * The same holds for ACCOUNT_FINDPASSWORD_URL, ACCOUNT_REGISTE_PROTOCOL_URL and
     * PCS_TOKEN_SAVE_URL.
     */
    public static final String ACCOUNT_GETTOKEN_URL = USRSYS_DOMAIN + "/auth/user/info";
    public static final String ACCOUNT_ISEXISTTEMPUSER_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/isExistTempUser";
    public static final String ACCOUNT_GETSUBACCOUNTINFO_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/getSubAccountInfo";
    public static final String ACCOUNT_LOGIN_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/login";
    public static final String ACCOUNT_REGISTE_TEMP_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/temReg";
    public static final String ACCOUNT_NAME_REGISTE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/nameReg";
    public static final String ACCOUNT_EMAIL_REGISTE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/emailReg";

    public static final String ACCOUNT_REGISTE_COMMIT_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/register";
    public static final String ACCOUNT_REGISTE_GET_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/getValidateCode";
    public static final String ACCOUNT_FINDPASSWORD_COMMIT_ACCOUNT_NUM_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/isExistUserV25";
    public static final String ACCOUNT_FINDPASSWORD_BY_EMAIL_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdByEmail";
    public static final String ACCOUNT_FINDPASSWORD_BY_QUESTION_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdByQue";
    public static final String ACCOUNT_RESETPASSWORD_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/resetPwd";
    public static final String ACCOUNT_FINDPASSWORD_URL = USRSYS_DOMAIN + "/found/byemail";
    public static final String ACCOUNT_REGISTE_PROTOCOL_URL = USRSYS_DOMAIN + "/pro/regpro";
    public static final String ACCOUNT_REGISTE_CHECK_EXIST = USRSYS_DOMAIN + DOMAIN_NAME + "/register/userExist";
    /**
     * A MIME type with a charset parameter naming UTF-8 as the text encoding.
     */
    public static final String CONTENT_TYPE = "text/html; charset=UTF-8";

    /**
     * Worked out as 30 * 24 * 60 * 60 = 2,592,000, which is thirty days if counted in seconds. The
     * product is computed in int and only then widened to long. It fits easily here, but a span
     * large enough to pass 2,147,483,647 would wrap before the widening, so a longer span needs a
     * long operand such as 30L.
     */
    public static final long VALID_TIME = 30 * 24 * 60 * 60;
    /**
     * Named values for a reconnect count: 0 for the no-retry case and 1 for the ordinary case. The
     * value is a count, not a flag.
     */
    public static final int HTTP_RECONNECT_TIME_NO_RETRY = 0;
    public static final int HTTP_RECONNECT_TIME = 1;
    /**
     * KEY_ACCOUNT_AUTHTOKEN has the same text as TAG_ACCOUNT_AUTHTOKEN, so the string "authtoken"
     * serves both as a KEY_ name and as a TAG_ name.
     */
    public static final String KEY_ACCOUNT_ID = "accountId";
    public static final String KEY_ACCOUNT_NAME = "authAccount";
    public static final String KEY_ACCOUNT_PASSWORD = "password";
    public static final String KEY_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String KEY_REGISTRATION_RESULT = "RegistrationResult";
    public static final String KEY_LOGIN_RESULT = "LoginResult";
    public static final String KEY_ACCOUNT_EMAIL = "accountEmail";
    public static final String KEY_SWITCH_ACCOUNT = "switchAccount";// 是否之前已经存过在账号(账号切换)

    public static final String TAG_STAT = "stat";
    public static final String TAG_REPORTFIRSTLOGIN = "reportFirstLogin";
    public static final String TAG_REPORTACTIVATE = "reportActivate";
    /**
     * TAG_ constants are plain strings, so a mismatch with the name used on the other side shows
     * up only as a missing value at run time, never as a compile error.
     */
    public static final String TAG_ACCOUNT_ID = "id";
    public static final String TAG_ACCOUNT_TOKEN = "token";

    public static final String TAG_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String TAG_ACCOUNT_MAINAUTHTOKEN = "mainauthtoken";
    public static final String TAG_ACCOUNT_ACCESS_TOKEN = "access_token";
    /**
     * TAG_SUBID has the same text as KEY_SUBACCOUNTID, and TAG_ACCOUNT_ACCESS_TOKEN the same as
     * ACCESS_TOKEN. Equal strings compare equal, so code cannot tell which of the paired constants
     * produced a key.
     */
    public static final String TAG_SUBID = "subid";
    public static final String TAG_SUBINFO = "subinfo";
    public static final String TAG_MESSAGE = "msg";
    public static final String TAG_CLIENTUUID = "clientuuid";
    public static final String TAG_UUID = "uuid";
    public static final String TAG_USERID = "userid";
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
    public static final String TAG_OPEN_ID = "openid";
    public static final String TAG_NEED_NOTIFY = "needNotify";
    public static final String TAG_VISITOR = "visitor";
    public static final String TAG_NUMBER = "number";
    public static final String TAG_EMMC_ID = "emmcId";

    /**
     * The auth-token type string is the account type string with "AuthToken" appended; editing one
     * does not update the other.
     */
    public static final String ACCOUNT_TYPE = "BBKOnLineService";
    public static final String AUTHTOKEN_TYPE_FOR_ONLINE_SERVICE = "BBKOnLineServiceAuthToken";

    // ////////////////Error Codes///////////////
    public static final int SERVER_STAT_NICKNAME_ERROR = 440;
    /**
     * All server status codes are distinct except SERVER_ACCOUNT_NUM_EXIST, which aliases
     * SERVER_USERNAME_EXIST. Both are 512, so a switch cannot list the two as separate case
     * labels, and any check for one also matches the other.
     */
    public static final int SERVER_STAT_SMS_ERROR = 404;
    public static final int SERVER_LOGIN_PWDERROR = 400;
    public static final int SERVER_STAT_SUCCESS = 200;
    public static final int SERVER_SENDEMAIL_FAILED = 552;
    public static final int SERVER_EMAIL_NOEXIST = 551;
    public static final int SERVER_REGISTER_FAILED = 511;
    public static final int SERVER_USERNAME_EXIST = 512;
    public static final int SERVER_ACCOUNT_NUM_EXIST = SERVER_USERNAME_EXIST;
    public static final int SERVER_EMAIL_EXIST = 513;
    public static final int SERVER_USERNAME_ILLEGAL = 514;
    public static final int SERVER_VERIFY_PASSWORD_FAILED = 522;
    public static final int SERVER_SENT_VERIFY_CODE_FAILED = 554;

    /**
     * Codes from MERGE_ONLY upward are offsets from 600. The four merge cases run from 600 to 603,
     * the three login-assist cases from 604 to 606, and the four cannot-merge and verify cases
     * from 607 to 610, so moving MERGE_ONLY shifts all eleven together. They stay clear of the
     * status codes above, whose largest value is 554.
     */
    public static final int MERGE_ONLY = 600;
    public static final int MODIFY_NAME_OR_MERGE = MERGE_ONLY + 1;
    public static final int MODIFY_EMAIL_OR_MERGE = MERGE_ONLY + 2;
    public static final int MODIFY_NAME_EMAIL_OR_MERGE = MERGE_ONLY + 3;

    public static final int LOGIN_ASSIST_USE_NAME = MERGE_ONLY + 4;
    public static final int LOGIN_ASSIST_USE_EMAIL = MERGE_ONLY + 5;
    public static final int LOGIN_ASSIST_USER_FROM = MERGE_ONLY + 6;

    public static final int UPDATE_NAME_BUT_CANNOT_MERGE = MERGE_ONLY + 7;
    public static final int UPDATE_EMAIL_BUT_CANNOT_MERGE = MERGE_ONLY + 8;
    public static final int UPDATE_NAME_EMAIL_BUT_CANNOT_MERGE = MERGE_ONLY + 9;
    public static final int MERGED_VERFIFY_EMAIL = MERGE_ONLY + 10;

    // pcs登录相关
    public static final String PCS_TOKEN_SAVE_URL = USRSYS_DOMAIN + "/token/save";
    /**
     * FROM_PHONE and FROM_PC are the strings "0" and "1", not ints, so they must be compared with
     * equals on String values rather than numerically.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TOKEN = "token";
    public static final String TOKEN_SRC = "src";
    public static final String TYPE = "type";
    public static final String PCS_TOKEN = "pcstoken";
    public static final String TOKEN_CS = "cs";
    public static final String FROM_PHONE = "0";
    public static final String FROM_PC = "1";

    public static final int CHANGE_PASSWORD = 0; // change login password from account manager changepsw activity
    public static final int SET_PASSWORD = 1; // set login password from settings (secret) activity
    public static final int CHANGE_CONF_PASSWORD = 2; // change password for conflict

    public static final String PCS_LOGINED = "pcs_logined"; // 是否通过pcstoken登录上vivo再进行手机绑定，默认为未登录
    public static final String TAG_PHONE_PWD = "accountpwd";

    /**
     * Message ids count up from MSG_BASE = 0, so MSG_LOGIN is 1 and MSG_SERVER_USERNAME_EXIST is
     * 54. Each value from 1 to 54 is used exactly once, so a new id must take the next free number
     * (55) or it will match an existing message.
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
    /**
     * This id is defined from MSG_MERGE_BIND_EMAIL_SUCCESS rather than MSG_BASE, giving 45 + 1 =
     * 46, which fills the gap before 47. If that neighbour's value changes, this one moves with it
     * and can collide with MSG_COMMIT_FAILED_NOT_SHOW.
     */
    public static final int MSG_ACCOUNT_NUM_EXIST = MSG_MERGE_BIND_EMAIL_SUCCESS + 1;
    public static final int MSG_COMMIT_FAILED_NOT_SHOW = MSG_BASE + 47;
    public static final int MSG_REQUEST_ERROR = MSG_BASE + 48;
    public static final int MSG_CHECK_PWDCONFLICT_SUCCESS = MSG_BASE + 49;
    public static final int MSG_TEMP_LOGIN_SUCCESS = MSG_BASE + 50;
    public static final int MSG_NETWORK_GET_MSGSTSTE_CONNECT_FAILED = MSG_BASE + 51;
    public static final int MSG_SERVER_LOGIN_PWDERROR = MSG_BASE + 52;
    public static final int MSG_SERVER_STAT_SMS_ERROR = MSG_BASE + 53;
    public static final int MSG_SERVER_USERNAME_EXIST = MSG_BASE + 54;

    public static final String AUTHTOKEN_TYPE_FOR_PCS_ACCOUNT = "PcsAuthToken";

    /**
     * These keys differ in case from similar names above, for example "passWord" here against
     * "password" in KEY_ACCOUNT_PASSWORD. Lookups are case-sensitive, so the two never match.
     */
    public static final String LOGIN_TYPE = "loginType";
    public static final String USER_NAME = "userName";
    public static final String PASS_WORD = "passWord";

    // 登录类型
    public static final int VIVO_LOGIN = 0;
    /**
     * Login types run from 0 to 4, each distinct. Value 0 is also used by other zero-based groups
     * such as ACCOUNT_LOGIN_SUCCESS and DLG_LOADING, so a number is only meaningful within its own
     * group.
     */
    public static final int PCS_LOGIN = 1;
    public static final int VIVO_PCS_LOGIN = 2;
    public static final int VIVO_AUTO_LOGIN = 3;
    public static final int ACCOUNT_RELOGIN = 4;

    // 登录账号过程中缓存验证pcs token
    public static final String VERIFY_PCS_TOKEN_KEY = "verify_pcs_token_key";
    /**
     * These two marker strings differ only in their first word. Code that tells them apart must
     * compare the whole string, not a shared suffix.
     */
    public static final String INVALID_PCS_TOKEN_VALUE = "invalid_pcs_token_value";
    public static final String VALID_PCS_TOKEN_VALUE = "valid_pcs_token_value";

    /**
     * The default of -1 lies outside the 0 to 2 range of the other results, so a variable
     * initialised to it shows that no other result has been set.
     */
    public static final int ACCOUNT_LOGIN_DEFAULT_ERROR = -1;
    public static final int ACCOUNT_LOGIN_SUCCESS = 0;
    public static final int ACCOUNT_LOGIN_EMPTY_ERROR = 1;
    public static final int ACCOUNT_LOGIN_NO_NETWORK_ERROR = 2;
    public static final int DLG_LOADING = 0;
    public static final int DLG_CHECK_EMAIL = 1;
    public static final int DLG_NO_NETWORK = 100;
    /**
     * REQUEST_CODE_SET_NEWTWORK is defined as DLG_NO_NETWORK, so changing the dialog id to
     * anything other than 100 also changes this request code.
     */
    public static final int REQUEST_CODE_SET_NEWTWORK = DLG_NO_NETWORK;
    // 标识验证方式
    public static final int ID_PHONE_NUM = 0;
    public static final int ID_EMAIL = 1;
    public static final int ID_USERNAME = 2;
    // 验证方式，账号，邮箱，或手机
    public static final String KEY_PHONE_NUM = "key_phone_num";
    public static final String KEY_EMAIL = "key_email";
    public static final String KEY_USERNAME = "key_username";
    // 验证密码用到的一些常数
    public static final int PASSWORD_EMPTY_WRONG = 1;
    /**
     * Password check results form a chain from 1: PASSWORD_EMPTY_WRONG is 1, PASSWORD_SUCCESS is 7
     * and CONFIRM_PASSWORD_EMPTY_WRONG is 8. Inserting a value in the middle renumbers every value
     * after it.
     */
    public static final int PASSWORD_FORMAT_LESS_WRONG = PASSWORD_EMPTY_WRONG + 1;
    public static final int PASSWORD_FORMAT_MORE_WRONG = PASSWORD_FORMAT_LESS_WRONG + 1;
    public static final int PASSWORD_UNFINISHED = PASSWORD_FORMAT_MORE_WRONG + 1;
    public static final int PASSWORD_FORMAT_CHARACTER_WRONG = PASSWORD_UNFINISHED + 1;
    public static final int PASSWORD_CONFIRM_WRONG = PASSWORD_FORMAT_CHARACTER_WRONG + 1;
    public static final int PASSWORD_SUCCESS = PASSWORD_CONFIRM_WRONG + 1;
    public static final int CONFIRM_PASSWORD_EMPTY_WRONG = PASSWORD_SUCCESS + 1;
    // 标识密码强度
    public static final int PASSWORD_SECURITY_LEVEL_LOW = 0;
    /**
     * The strength levels are ordered 0 < 1 < 2, so they can be compared numerically as well as by
     * equality.
     */
    public static final int PASSWORD_SECURITY_LEVEL_MID = 1;
    public static final int PASSWORD_SECURITY_LEVEL_HIGH = 2;
    // 修改昵称对话框的传递参数
    public static final String KEY_UPDATE_USERNAME = "key_update_username";
    // 待解决的账号冲突的类型
    public static final String KEY_CONF_TYPE = "key_conf_type";
    // 冲突类型 1.账号冲突 2.邮箱冲突 3.账号和邮箱冲突
    public static final int TYPE_LOGIN_CONF_NAME = 1;
    /**
     * Conflict types run from 1 to 6. The comment above lists only the first three; values 4 to 6
     * add the name-or-email case and two TYPE_FIND cases.
     */
    public static final int TYPE_LOGIN_CONF_EMAIL = 2;
    public static final int TYPE_LOGIN_CONF_NAME_AND_EMAIL = 3;
    public static final int TYPE_LOGIN_CONF_NAME_OR_EMAIL = 4;
    public static final int TYPE_FIND_CONF_EMAIL = 5;
    public static final int TYPE_FIND_CONF_NAME = 6;
    public static final String KEY_CONF_INFOLIST = "key_conf_infolist";
    // 确认信息对话框的类型
    public static final String KEY_CONFIRM_INFO_TYPE = "key_confirm_info_type";
    // 确认信息对话框的类型: 1.确认昵称 2.确认邮箱
    public static final int CONFIRM_INFO_TYPE_NAME = 1;
    public static final int CONFIRM_INFO_TYPE_EMAIL = 2;
    // 标识账号类型的key 1表示vivo版账号 2表示bbs版账号
    public static final String KEY_ACCOUNT_TYPE = "utype";
    // 标识merged = true表示该账号已经通过冲突校验，此时若是删除了邮箱等情况，则会不用再进行冲突
    public static final String KEY_MERGED_TYPE = "mtype";
    // vivo帐号
    public static final int ACCOUNT_TYPE_VIVO = 1;
    // bbs帐号
    public static final int ACCOUNT_TYPE_BBS = 2;
    // 账号冲突处理过程中，保存的账号冲突相关信息
    public static final String KEY_CONF_INFO = "key_conf_info";
    public static final String KEY_NEED_CHANGE_PWD = "key_need_change_pwd";
    // 用于更换密码的用户
    // 一般用户
    public static final String KEY_CONF_USER = "cuser"; // normal
    /**
     * KEY_NORMAL_USER is "user", while KEY_CONF_USER, marked normal, is "cuser". They are
     * different keys despite the shared label.
     */
    public static final String KEY_NORMAL_USER = "user";
    // 冲突用户1，比如vivo帐户或二代帐户
    public static final String KEY_CONF_USER1 = "cuser1";
    // 冲突用户2，比如histreet或BBS帐户
    public static final String KEY_CONF_USER2 = "cuser2";
    // 是否从找回密码之后回到登录界面的标识
    public static final String KEY_FROM_FIND_PASSWD = "key_from_find_passwd";
    // activity 返回的结果数据
    public static final String KEY_ACTIVITY_RESULT_DATA = "key_activity_result_data";
    // 接收更新销毁验证码消息的广播
    public static final String ACTION_UPDATE_VERIFY_CODE = "android.intent.action.UPDATE_VERIFY_CODE";

    // 请求解决账号合并冲突的requestcode
    public static final int REQUEST_CODE_SOLVE_CONF = 1000;
    /**
     * VERSION_CODE_VAL is the String "2.5", not a number, so comparing it lexicographically would
     * place "2.10" before "2.5".
     */
    public static final String PREFERENCES_VIVO_BASE_ACCOUNT = "VivoBaseAccount";
    public static final String VERSION_CODE_KEY = "verCode";
    public static final String VERSION_CODE_VAL = "2.5";

    public static final String TEST_TAG = "TestLogTAG"; // 写测试代码用

    // 登录界面判断是否显示临时用户入口
    public static final String KEY_SHOW_TEMPLOGIN = "showTempLogin";
    /**
     * KEY_SUBACCOUNTID equals TAG_SUBID ("subid"), and KEY_PASSWORD equals KEY_ACCOUNT_PASSWORD
     * ("password"). Values stored in one map under either name of a pair land on the same entry,
     * and the later write wins.
     */
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_SUBACCOUNTID = "subid";
    public static final String KEY_ACCOUNTNUM = "accountNum";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TEMP_UUID = "tempUuid";
}
