/*
 * Holds the string and integer constants shared by the account code: request parameter names,
 * server endpoint URLs, JSON field tags read from responses, server status codes, handler message
 * codes, intent and preference keys, and several small enumerations. The class is abstract and
 * implements HttpResponed without defining its callbacks, so it is never instantiated itself. Its
 * constants are reached statically, as the login responders do with Contants.TAG_STAT or
 * Contants.MSG_LOGIN_SUCCESS. The responders parse server JSON with the TAG_ names, compare stat
 * with SERVER_STAT_SUCCESS and post MSG_ codes to a handler. A value changed here must therefore
 * stay in step with both the server protocol and whatever code handles those messages.
 */
package com.vivo.account.base;

import com.vivo.account.base.net.HttpResponed;

public abstract class Contants implements HttpResponed{
    
    //param
    public static final String PARAM_KEY_ACCOUNT_NUM = "account";
    public static final String PARAM_KEY_PASSWORD = "pwd";
    public static final String PARAM_KEY_EMAIL = "email";
    public static final String PARAM_KEY_MIEI = "imei";
    public static final String PARAM_KEY_MODEL_NUMBER = "model";
    public static final String PARAM_KEY_REQUEST_SOURCE = "cs";
    /**
     * Request parameter names as the server expects them on the wire; PARAM_KEY_SERVICE_TYPE and
     * PARAM_KEY_FROM both hold "from", so they address the same request field and cannot carry two
     * different values in one request.
     */
    public static final String PARAM_KEY_SERVICE_TYPE = "from";
    public static final String PARAM_KEY_DEVICE_IP = "cip";
    public static final String PARAM_KEY_REGISTER_TIME = "registerTime";
    public static final String PARAM_KEY_LOGIN_TIME = "loginTime";
    public static final String PARAM_KEY_PUBLIC_KEY = "cpk"; //public key
    public static final String PARAM_KEY_ALGORITHM_VERSION_LOGIN = "sVer";
    public static final String PARAM_KEY_FROM = "from";   //0:phone 1:pc
    public static final String PARAM_KEY_VERIFY_DODE = "code";
    public static final String PARAM_KEY_NEW_ACCOUNT = "newAcc";
    public static final String PARAM_KEY_OLD_PASSWORD = "oldPwd";
    public static final String PARAM_KEY_NEW_PASSWORD = "newPwd";
    public static final String PARAM_KEY_USERNAME = "name";
    public static final String PARAM_KEY_INFO = "info";
    
    public static final String CHECK_PWDCONFLICT_PASSWORDKEY = "p";

    //url
    public static boolean TEST_FLAG = false;
    /**
     * Each endpoint below is this base joined with a path when the class loads, and most also
     * insert DOMAIN_NAME, so ACCOUNT_LOGIN_URL is the base followed by /v2/login. All parts are
     * final string constants, so every URL is a compile-time constant that is inlined into the
     * code reading it, and changing the base means recompiling those callers.
     */
    public static final String USRSYS_DOMAIN = "https://account-server.example";
    public static final String DOMAIN_NAME = "/v2";
    public static final String ACCOUNT_LOGIN_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/login";
    public static final String ACCOUNT_REGISTE_TEMP_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/temReg";
    public static final String ACCOUNT_NAME_REGISTE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/nameReg";
    public static final String ACCOUNT_EMAIL_REGISTE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/emailReg";
    public static final String ACCOUNT_REGISTE_COMMIT_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/register";
    public static final String ACCOUNT_REGISTE_GET_VERIFY_CODE_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/register/getValidateCode";
    public static final String ACCOUNT_FINDPASSWORD_COMMIT_ACCOUNT_NUM_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/isExistUser";
    public static final String ACCOUNT_FINDPASSWORD_BY_EMAIL_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdByEmail";
    public static final String ACCOUNT_FINDPASSWORD_BY_QUESTION_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/findPwdByQue";
    public static final String ACCOUNT_RESETPASSWORD_URL = USRSYS_DOMAIN + DOMAIN_NAME + "/main/resetPwd";
    
    /**
     * These two paths and PCS_TOKEN_SAVE_URL further down leave out DOMAIN_NAME, so they resolve
     * directly under the base rather than under /v2.
     */
    public static final String ACCOUNT_FINDPASSWORD_URL = USRSYS_DOMAIN + "/found/byemail";
    public static final String ACCOUNT_REGISTE_PROTOCOL_URL = USRSYS_DOMAIN + "/pro/regpro";
    public static final String ACCOUNT_REGISTE_CHECK_EXIST = USRSYS_DOMAIN + DOMAIN_NAME + "/register/userExist";

    public static final String CONTENT_TYPE = "text/html; charset=UTF-8";
    /**
     * 30 × 24 × 60 × 60 = 2,592,000, the number of seconds in thirty days; the product is computed
     * in int and only then widened to long, so adding larger factors here could overflow int
     * before the widening happens.
     */
    public static final long VALID_TIME = 30 * 24 * 60 * 60;
    public static final int HTTP_RECONNECT_TIME = 1;
    

    // Account preferences key
    public static final String KEY_ACCOUNT_ID = "accountId";
    public static final String KEY_ACCOUNT_NAME = "authAccount";
    public static final String KEY_ACCOUNT_PASSWORD = "password";
    /**
     * Same text as TAG_ACCOUNT_AUTHTOKEN, so a stored preference entry and the JSON token field
     * share the name "authtoken".
     */
    public static final String KEY_ACCOUNT_AUTHTOKEN = "authtoken";
    public static final String KEY_REGISTRATION_RESULT = "RegistrationResult";
    public static final String KEY_LOGIN_RESULT = "LoginResult";
    public static final String KEY_ACCOUNT_EMAIL = "accountEmail";
    public static final String KEY_SWITCH_ACCOUNT = "switchAccount";
    // JSON Tags
    public static final String TAG_STAT = "stat";
    public static final String TAG_ACCOUNT_ID = "id";
    /**
     * The login responders use this tag both to read the token from the server reply and as the
     * key in the JSON string they post as msg.obj, so the receiver reads the token back under
     * "authtoken".
     */
    public static final String TAG_ACCOUNT_AUTHTOKEN = "authtoken";
    /**
     * The login responders read this field only when stat is not SERVER_STAT_SUCCESS, and post its
     * text as the failure message object.
     */
    public static final String TAG_MESSAGE = "msg";
    /**
     * VivoLoginResponder copies this field into the message Bundle under the same key;
     * TempLoginResponder reads and stores it with the literal "uuid", which equals this text, so
     * renaming it here changes only one of the two.
     */
    public static final String TAG_UUID = "uuid";
    /**
     * TempLoginResponder reads this field twice, once through this constant and once through the
     * literal "name", so changing the constant here would move only the first of those reads.
     */
    public static final String TAG_NAME = "name";
    /**
     * In VivoLoginResponder an empty email is one of the conditions that set needNotify, and a
     * non-empty one is masked before the display name is chosen.
     */
    public static final String TAG_EMAIL = "email";
    public static final String TAG_PHONE_NUM = "phonenum";
    public static final String TAG_NUM = "num";
    public static final String TAG_QUESTION = "question";
    public static final String TAG_QUESTIONS = "questions";
    public static final String TAG_ANSWER = "answer";
    /**
     * Besides naming a JSON field, TempLoginResponder uses it as the Bundle key for the returned
     * "name" value, so a message receiver finds the temporary account name under "account".
     */
    public static final String TAG_ACCOUNT_NUM = "account";
    public static final String TAG_UPPWD = "uppwd";
    public static final String TAG_SYSTEM_QUESTION = "sysquestion";
    public static final String TAG_FILE = "file";
    public static final String TAG_AVATAR_URL = "avatarURL";
    public static final String TAG_UPEMAIL = "upemail";
    public static final String TAG_HAS_EMAIL = "hasEmail";
    /**
     * Read as an int by VivoLoginResponder, where only the value 1 counts as having password
     * protection.
     */
    public static final String TAG_HAS_PWDPRO = "hasPwdPro";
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
    public static final String TAG_OPEN_ID = "openid";
    /**
     * Not read from the server in the responders; VivoLoginResponder computes this flag locally
     * and stores it in the message Bundle under this key.
     */
    public static final String TAG_NEED_NOTIFY = "needNotify";
    /**
     * Arrives from the server as an int where 1 means visitor, but VivoLoginResponder posts it
     * under this same key as a boolean; KEY_ISVISITOR holds the same text.
     */
    public static final String TAG_VISITOR = "visitor";

    // Account
    public static final String ACCOUNT_TYPE = "BBKOnLineService";
    public static final String AUTHTOKEN_TYPE_FOR_ONLINE_SERVICE = "BBKOnLineServiceAuthToken";

    // Server stats
    public static final int SERVER_STAT_SUCCESS = 200;
    /**
     * Values the server returns in the stat field; the login responders test only for
     * SERVER_STAT_SUCCESS (200), and any other stat makes them post MSG_LOGIN_FAILED with the
     * server's msg text.
     */
    public static final int SERVER_SENDEMAIL_FAILED = 552;
    public static final int SERVER_EMAIL_NOEXIST = 551;
    public static final int SERVER_REGISTER_FAILED = 511;
    public static final int SERVER_USERNAME_EXIST = 512;
    /**
     * Same value as SERVER_USERNAME_EXIST (512), so a stat of 512 cannot tell the two cases apart,
     * and both constants cannot appear as case labels in one switch.
     */
    public static final int SERVER_ACCOUNT_NUM_EXIST = 512;
    public static final int SERVER_EMAIL_EXIST = 513;
    public static final int SERVER_USERNAME_ILLEGAL = 514;
    public static final int SERVER_VERIFY_PASSWORD_FAILED = 522;
    public static final int SERVER_SENT_VERIFY_CODE_FAILED = 554;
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
     * Like ACCOUNT_FINDPASSWORD_URL and ACCOUNT_REGISTE_PROTOCOL_URL, built from the base without
     * DOMAIN_NAME.
     */
    public static final String PCS_TOKEN_SAVE_URL = USRSYS_DOMAIN + "/token/save";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TOKEN = "token";
    public static final String TOKEN_SRC = "src";
    public static final String TYPE = "type";
    public static final String PCS_TOKEN = "pcstoken";
    public static final String TOKEN_CS = "cs";
    
    /**
     * String forms of the values for the "from" parameter, matching the 0 = phone, 1 = pc note on
     * PARAM_KEY_FROM; they are strings, so they compare with equals, not with the int codes used
     * elsewhere.
     */
    public static final String FROM_PHONE = "0";
    public static final String FROM_PC = "1";
    
    
    public static final int CHANGE_PASSWORD = 0;
    public static final int SET_PASSWORD = 1;
    public static final int CHANGE_CONF_PASSWORD = 2;
    
    public static final String PCS_LOGINED = "pcs_logined";
    /**
     * Handler message codes are MSG_BASE plus a fixed offset, so with MSG_BASE = 0 they run from 1
     * (MSG_LOGIN) to 50 (MSG_TEMP_LOGIN_SUCCESS) with each value used once. A new code needs a
     * fresh offset, since handlers branch on msg.what and a repeated value would be routed to the
     * other case. The responders post MSG_LOGIN_SUCCESS (2), MSG_LOGIN_FAILED (3) and
     * MSG_TEMP_LOGIN_SUCCESS (50).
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
    /**
     * Posted by TempLoginResponder on success; its failures reuse MSG_LOGIN_FAILED, so a handler
     * cannot tell a failed temporary login from a failed regular one by msg.what alone.
     */
    public static final int MSG_TEMP_LOGIN_SUCCESS = MSG_BASE + 50;

    public static final String AUTHTOKEN_TYPE_FOR_PCS_ACCOUNT = "PcsAuthToken";
    public static final String LOGIN_TYPE = "loginType";
    public static final String USER_NAME = "userName";
    public static final String PASS_WORD = "passWord";
    public static final int VIVO_LOGIN = 0;
    public static final int PCS_LOGIN = 1;
    public static final int VIVO_PCS_LOGIN = 2;
    public static final int VIVO_AUTO_LOGIN = 3;
    public static final int ACCOUNT_RELOGIN = 4;
    public static final String VERIFY_PCS_TOKEN_KEY = "verify_pcs_token_key";
    public static final String INVALID_PCS_TOKEN_VALUE = "invalid_pcs_token_value";
    public static final String VALID_PCS_TOKEN_VALUE = "valid_pcs_token_value";
    
    //account login mode
    public static final int ACCOUNT_LOGIN_DEFAULT_ERROR = -1;
    /**
     * Default error is -1 and success is 0, so a plain non-zero test catches every failure but
     * does not say which one.
     */
    public static final int ACCOUNT_LOGIN_SUCCESS = 0;
    public static final int ACCOUNT_LOGIN_EMPTY_ERROR = 1;
    public static final int ACCOUNT_LOGIN_NO_NETWORK_ERROR = 2;
    
    //dialog id
    public static final int DLG_LOADING = 0;
    public static final int DLG_CHECK_EMAIL = 1;
    /**
     * Dialog ids and activity request codes are separate number spaces in the Android APIs, so
     * DLG_NO_NETWORK sharing 100 with REQUEST_CODE_SET_NEWTWORK does not clash.
     */
    public static final int DLG_NO_NETWORK = 100;
    
    //startActivityForResult request code
    public static final int REQUEST_CODE_SET_NEWTWORK = 100;
 
    public static final int ID_PHONE_NUM = 0;
    public static final int ID_EMAIL = 1;
    public static final int ID_USERNAME = 2;
    
    public static final String KEY_PHONE_NUM = "key_phone_num";
    public static final String KEY_EMAIL = "key_email";
  //key name
    public static final String KEY_USERNAME= "key_username";
 
 // result code of password correct
    public static final int PASSWORD_EMPTY_WRONG = 1;
    /**
     * Password check results run from 1 to 8, but PASSWORD_SUCCESS is 7 and
     * CONFIRM_PASSWORD_EMPTY_WRONG (8) comes after it, so success must be tested by equality, not
     * by comparing against a range.
     */
    public static final int PASSWORD_FORMAT_LESS_WRONG = 2;
    public static final int PASSWORD_FORMAT_MORE_WRONG = 3;
    public static final int PASSWORD_UNFINISHED = 4;
    public static final int PASSWORD_FORMAT_CHARACTER_WRONG = 5;
    public static final int PASSWORD_CONFIRM_WRONG = 6;
    public static final int PASSWORD_SUCCESS = 7;
    public static final int CONFIRM_PASSWORD_EMPTY_WRONG = 8;
    
   // password security level
    public static final int PASSWORD_SECURITY_LEVEL_LOW = 0;
    public static final int PASSWORD_SECURITY_LEVEL_MID = 1;
    public static final int PASSWORD_SECURITY_LEVEL_HIGH = 2;
    
 // Key of update username intent
    public static final String KEY_UPDATE_USERNAME = "key_update_username";

 // Key of conf type intent
    public static final String KEY_CONF_TYPE = "key_conf_type";
    // conf type
    public static final int TYPE_LOGIN_CONF_NAME = 1; // 登录时账号和用户名不一致
    public static final int TYPE_LOGIN_CONF_EMAIL = 2; // 登录时账号和邮箱不一致
    public static final int TYPE_LOGIN_CONF_NAME_AND_EMAIL = 3; // 登录时账号和用户名、邮箱不一致
    public static final int TYPE_LOGIN_CONF_NAME_OR_EMAIL = 4; // 登录需判断用户名和邮箱
    public static final int TYPE_FIND_CONF_EMAIL = 5; // 找回密码，邮箱确认
    public static final int TYPE_FIND_CONF_NAME = 6; // 找回密码，用户名确认
    // Key of conf info list intent
    public static final String KEY_CONF_INFOLIST = "key_conf_infolist";
    // Key of confirm info type, name or email
    public static final String KEY_CONFIRM_INFO_TYPE = "key_confirm_info_type";
    public static final int CONFIRM_INFO_TYPE_NAME = 1;
    public static final int CONFIRM_INFO_TYPE_EMAIL = 2;
 // Key of user's name's type
    public static final String KEY_ACCOUNT_TYPE = "utype";
    public static final String KEY_MERGED_TYPE = "mtype";
    public static final int ACCOUNT_TYPE_VIVO = 1;
    public static final int ACCOUNT_TYPE_BBS = 2;
    // Key of conf info intent
    public static final String KEY_CONF_INFO = "key_conf_info";
 // Key of need change password
    public static final String KEY_NEED_CHANGE_PWD = "key_need_change_pwd";
    public static final String KEY_CONF_USER = "cuser";
    public static final String KEY_NORMAL_USER = "user";
    public static final String KEY_CONF_USER1 = "cuser1";
    public static final String KEY_CONF_USER2 = "cuser2";
    public static final String KEY_FROM_FIND_PASSWD = "key_from_find_passwd";
    // Key for setting activity result data
    public static final String KEY_ACTIVITY_RESULT_DATA = "key_activity_result_data";
    public static final String ACTION_UPDATE_VERIFY_CODE = "android.intent.action.UPDATE_VERIFY_CODE";
    public static final int REQUEST_CODE_SOLVE_CONF = 1000;
    //本地存储
    public static final String PREFERENCES_VIVO_BASE_ACCOUNT = "VivoBaseAccount";
    public static final String VERSION_CODE_KEY = "verCode";
    /**
     * Kept as the string "2", so it is stored and compared as text rather than as a number.
     */
    public static final String VERSION_CODE_VAL = "2";
    public static final String TEST_TAG = "TestLogTAG";
    /**
     * Same text as TAG_VISITOR, so a preference stored under this key and the visitor JSON field
     * share the name "visitor".
     */
    public static final String KEY_ISVISITOR = "visitor";
    public static final String KEY_SHOW_TEMPLOGIN = "showTempLogin";
    public static final String KEY_MAINOPENID = "mainopenid";
    public static final String KEY_ACCOUNTNUM = "accountNum";
    /**
     * Same text as KEY_ACCOUNT_PASSWORD; if both are used in one preferences file, they read and
     * write the same entry.
     */
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TEMP_UUID = "tempUuid";
    
   
    
}
