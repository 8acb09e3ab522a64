/*
 * Keeps one account's login state and settings in a private SharedPreferences file, through paired
 * getters and setters that each commit at once, and decides from those stored values whether a
 * login exists. The password is the only value transformed on the way in and out: setPassword
 * encrypts it with SimpleCrypto and then Base64-encodes it, and getPassword undoes both steps in
 * reverse order. Security questions are kept as a JSON array string of objects with num, question
 * and answer fields. verifyPassword is the one network call: it posts the hashed password, and the
 * result arrives later as a message on the handler given to the two-argument constructor.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.SimpleCrypto;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBKAccountManager {
    Context context;
    /**
     * Null when the one-argument constructor is used; verifyPassword and VerifyPasswordCallback
     * both use it, so callers of those need the two-argument constructor.
     */
    Handler handler;
    /**
     * One editor is kept for the object's whole life; every setter puts its value and commits at
     * once, so the next getter already sees the write.
     */
    private SharedPreferences.Editor editor;// 修改属性信息
    private SharedPreferences preferences;// 属性信息

    public BBKAccountManager(Context c) {
        context = c;
        // Mode 0 is Context.MODE_PRIVATE; every getter and setter below reads and writes this one
        // file, so two instances built on the same context share all state.
        preferences = context.getSharedPreferences("VivoBaseAccount", 0);
        editor = preferences.edit();
    }

    public BBKAccountManager(Context context, Handler accountHandler) {
        this(context);
        handler = accountHandler;
    }

    /** 账号是否存在且有密码或token */
    public boolean isLogin() {
        String name = getAccountNum();
        String passwordStr = getPassword();
        String mainToken = getMainToken();
        String token = getToken();
        // Secrets are logged only as *** or empty, so the log shows which credentials exist
        // without their values.
        VivoLog.e("BBKAccountManager", "accountNum: " + name + " password: " + (TextUtils.isEmpty(passwordStr) ? "" : "***")
                + "-----mainToken: " + (TextUtils.isEmpty(mainToken) ? "" : "***")
                + " token: " + (TextUtils.isEmpty(token) ? "" : "***"));
        // Needs a non-empty account number plus at least one of password, main token or token;
        // account "a" with only a token gives true, while tokens with an empty account give false.
        // The non-short-circuit | gives the same result as || here because all three strings are
        // already read.
        boolean accountExist = !TextUtils.isEmpty(name)
                && (!TextUtils.isEmpty(passwordStr) | !TextUtils.isEmpty(mainToken) | !TextUtils.isEmpty(token));
        return accountExist;
    }

    public boolean isTokenLogin() {
        boolean accountExist = false;
        String name = getAccountNum();
        String passwordStr = getPassword();
        // True only for a token login: account present, no stored password, and a non-empty main
        // token; the plain token is not consulted.
        if (name != null && !name.isEmpty() && (passwordStr == null || passwordStr.isEmpty() || passwordStr == "") && getMainToken() != null
                && !getMainToken().isEmpty()) {
            accountExist = true;
        }
        return accountExist;
    }

    /** 是否登陆过 */
    public boolean hasLogined() {
        String accountNum = getAccountNum();
        // Only the account number is checked, so this stays true while it is stored even if no
        // password or token remains.
        if (accountNum == null || accountNum.isEmpty())
            return false;
        return true;
    }

    /**
     * 将存储在shareprefence中的accountNum、tempuuid、password置空
     */
    public void removeAccount() {
        // Tokens, open id and uuid are left in place; isLogin still turns false because it needs a
        // non-empty account number.
        setAccountNum("");
        setTempUuid("");
        setPassword("");
    }

    /**
     * 保存账号信息
     */
    public void saveAccount(String account, String password, String openId) {
        Log.i("BBKAccountManager", "accountNum" + account + "password" + (TextUtils.isEmpty(password) ? "" : "***") + "openId" + openId);
        // Each setter commits on its own, so the three values are written in three separate
        // commits.
        setAccountNum(account);
        setPassword(password);
        setOpenId(openId);
    }

    /**
     * 若传入的账号与保存的账号相同，清空保存的账号和密码
     */
    public void clearSpAccount(String account) {

        // Clears only when the argument matches the stored account, so a different account saved
        // in the meantime is kept; a null or empty argument does nothing.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(getAccountNum()) && account.equals(getAccountNum())) {
            VivoLog.e("-----------delete sp account-------------" + account);
            setAccountNum("");
            setPassword("");
        }
    }

    public boolean getHasLoginSuccHis() {
        return preferences.getBoolean("loginSuccHis", false);
    }

    public void setHasLoginSuccHis(boolean loginSuccHis) {
        editor.putBoolean("loginSuccHis", loginSuccHis);
        editor.commit();
    }

    public boolean getVisitor() {
        return preferences.getBoolean("visitor", false);
    }

    public void setGameIsFirstIn(boolean isFirst) {
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public boolean getGameIsFirstIn() {
        // Defaults to true, so this reports a first entry until setGameIsFirstIn(false) has been
        // stored.
        return preferences.getBoolean("isFirst", true);
    }

    public void setVisitor(boolean visitor) {
        editor.putBoolean("visitor", visitor);
        editor.commit();
    }

    public void setPhoneName(String phoneName) {
        editor.putString("phonename", phoneName);
        editor.commit();
    }

    public String getPhoneName() {
        return preferences.getString("phonename", "");
    }

    public String getQuesTion() {
        return preferences.getString("question", "");
    }

    public void setQuesTion(String question) {
        editor.putString("question", question);
        editor.commit();
    }

    public String getLoginSk() {
        return preferences.getString("sk", "");
    }

    public void setLoginSk(String sk) {
        editor.putString("sk", sk);
        editor.commit();
    }

    public Boolean getAutoLogin() {
        // Defaults to true when never set.
        return preferences.getBoolean("autologin", true);
    }

    public void setAutoLogin(Boolean autoLogin) {
        editor.putBoolean("autologin", autoLogin);
        editor.commit();
    }

    public void setApkPluginStarted(boolean isStarted) {
        editor.putBoolean("apk_plugin_started", isStarted);
        editor.commit();
    }

    public boolean getApkPluginStarted() {
        // Defaults to true when never set.
        return preferences.getBoolean("apk_plugin_started", true);
    }

    public String getOpenId() {
        return preferences.getString("openid", "");
    }

    public void setOpenId(String openId) {
        editor.putString("openid", openId);
        editor.commit();
    }

    public int getOrientation() {
        return preferences.getInt("Orientation", 0);
    }

    public void setOrientation(int orientation) {
        editor.putInt("Orientation", orientation);
        editor.commit();
    }

    public String getmainOpenId() {
        return preferences.getString("mainopenid", "");
    }

    public void setmainOpenId(String mainOpenId) {
        editor.putString("mainopenid", mainOpenId);
        editor.commit();
    }

    public String getMainToken() {
        return preferences.getString("mainauthtoken", "");
    }

    public void setMainToken(String mainToken) {
        editor.putString("mainauthtoken", mainToken);
        editor.commit();
    }

    public String getToken() {
        return preferences.getString("authtoken", "");
    }

    public void setToken(String token) {
        editor.putString("authtoken", token);
        editor.commit();
    }

    public String getGameNickName() {
        return preferences.getString("nickname", "");
    }

    public void setGameNickName(String nickName) {
        editor.putString("nickname", nickName);
        editor.commit();
    }

    public boolean getreportFirstLogin() {
        return preferences.getBoolean("reportFirstLogin", false);
    }

    public void setreportFirstLogin(boolean status) {
        editor.putBoolean("reportFirstLogin", status);
        editor.commit();
    }

    public boolean getReportActivate() {
        return preferences.getBoolean("reportActivate", false);
    }

    public void setReportActivate(boolean status) {
        editor.putBoolean("reportActivate", status);
        editor.commit();
    }

    public void setNoticeOutThree(Boolean autoLogin) {
        editor.putBoolean("notice_out_three", autoLogin);
        editor.commit();
    }

    public boolean getNoticeOutThree() {
        // Defaults to true when never set.
        return preferences.getBoolean("notice_out_three", true);
    }

    public void setLastNoticeTime(long time) {
        editor.putLong("last_install_notice_time", time);
        editor.commit();
    }

    public long getlastNoticeTime() {
        // With no stored time the current time is returned, so a check like now minus this value
        // gives about 0 on first use instead of a huge gap.
        return preferences.getLong("last_install_notice_time", System.currentTimeMillis());
    }

    public String getAccountId() {
        return preferences.getString("id", "");
    }

    public void setAccountId(String accountId) {
        editor.putString("id", accountId);
        editor.commit();
    }

    public void setLoginSuccess(boolean isLogin) {
        editor.putBoolean("gameLoginSuccess", isLogin);
        editor.commit();
    }

    public boolean getLoginSuccess() {
        return preferences.getBoolean("gameLoginSuccess", false);
    }

    public String getAccountNum() {
        return preferences.getString("accountNum", "");
    }

    public void setAccountNum(String accountNum) {
        editor.putString("accountNum", accountNum);
        editor.commit();
    }

    public int getCoordinatex() {
        // Returns -1 while no coordinate has been stored, which sets an unset position apart from
        // 0.
        return preferences.getInt("coordinatex", -1);
    }

    public void setCoordinatex(int coordinatex) {
        editor.putInt("coordinatex", coordinatex);
        editor.commit();
    }

    public int getCoordinatey() {
        return preferences.getInt("coordinatey", -1);
    }

    public void setCoordinatey(int coordinatey) {
        editor.putInt("coordinatey", coordinatey);
        editor.commit();
    }

    public void setTempUuid(String tempUuid) {
        editor.putString("tempUuid", tempUuid);
        editor.commit();
    }

    public String getTempUuid() {
        return preferences.getString("tempUuid", "");
    }

    public void setUuid(String id) {
        editor.putString("uuid", id);
        editor.commit();
    }

    public String getUuid() {
        return preferences.getString("uuid", "");
    }

    public String getEmmcId() {
        // The cached value is used first and FunctionUtils is asked only when it is empty; a
        // non-empty result is stored so later calls skip the lookup, while an empty one is not
        // cached and is looked up again next time.
        String emmcId = preferences.getString("emmcId", "");
        if (TextUtils.isEmpty(emmcId)) {
            emmcId = FunctionUtils.getEmmcId();
            if (!TextUtils.isEmpty(emmcId)) {
                setEmmcId(emmcId);
            }
        }
        return emmcId;
    }

    public void setEmmcId(String emmcId) {
        editor.putString("emmcId", emmcId);
        editor.commit();
    }

    public void setAppId(String id) {
        editor.putString("appId", id);
        editor.commit();
    }

    public String getAppId() {
        return preferences.getString("appId", "");
    }

    public String getPassword() {
        String password = preferences.getString("password", "");
        // Only a non-empty stored value is decoded; a missing key returns "" straight away.
        if (password != null && !password.isEmpty() && password != "") {
            try {
                String key = "1234567890123456";
                String perference_pwd = password;
                // Decoding comes before decryption, the mirror of setPassword, which encrypts
                // first and Base64-encodes second.
                password = new String(Base64.decode(perference_pwd, Base64.DEFAULT));
                password = SimpleCrypto.decrypt(key, password);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the value held at that point is returned: the stored text if Base64
                // decoding failed, or the decoded text if decryption failed.
                return password;
            }
        }

        return password;
    }

    public void setPassword(String password) {
        // An empty or null password removes the key, so getPassword then returns "" and isLogin
        // relies on the tokens.
        if (TextUtils.isEmpty(password)) {
            editor.remove("password");
            editor.commit();
            return;
        }
        try {
            // key需要16位
            String key = "1234567890123456";
            String encryStr = SimpleCrypto.encrypt(key, password);
            encryStr = encryStr.trim();
            // The bytes use the platform default charset, and getPassword rebuilds the string with
            // new String under the same default; Base64.DEFAULT may add line breaks, which decode
            // accepts.
            String encodedStr = Base64.encodeToString(encryStr.getBytes(), Base64.DEFAULT);
            editor.putString("password", encodedStr);
            editor.commit();
        } catch (Exception e) {
            // If encryption throws, nothing is committed and the previously stored password stays.
            e.printStackTrace();
        }

    }

    public void setGameMainDestroy(boolean isDestory) {
        editor.putBoolean("gameMainDestroy", isDestory);
        editor.commit();
    }

    public boolean getGameMainDestroy() {
        return preferences.getBoolean("gameMainDestroy", true);
    }

    public void cancelBgThread() {
        Log.d("BBKAccountManager", "cancelBgThread");
    }

    /**
     * 获取保存的问题
     * 
     * @param number
     * @param questions
     * @return
     */
    public String getQuestion(int number, String questions) {
        Log.d("BBKAccountManager", "question_num=" + number);
        JSONArray jsonArray = null;
        String question_str = null;
        // Returns null for a null list, and also when no entry has that num or parsing fails
        // before a match.
        if (questions == null) {
            return question_str;
        }
        try {
            jsonArray = new JSONArray(questions);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // An entry without a numeric num throws, which ends the search through the catch.
                int num = jsonObject.getInt("num");
                if (num == number) {
                    question_str = jsonObject.getString("question");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return question_str;
    }

    /**
     * 获取保存的问题的个数
     * 
     * @return
     */
    public int getQuestionNum(String questions) {
        JSONArray jsonArray = null;
        int question_number = 0;
        if (questions == null) {
            return question_number;
        }
        try {
            jsonArray = new JSONArray(questions);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Counts leading non-null entries and stops at the first null, so [q1, null, q3]
                // gives 1; trimQuestions can remove such gaps first.
                if (!jsonArray.isNull(i)) {
                    question_number++;
                } else
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return question_number;
    }

    // 校验密码
    public Map verifyPassword(String passwordInputed) {
        String uuid = getUuid();
        // Falls back to the stored account id when no uuid is stored.
        if (uuid == null | uuid == "" | TextUtils.isEmpty(uuid)) {
            uuid = getAccountId();
        }
        if (uuid == null) {
            Message msg = null;
            Log.e("BBKAccountManager", "no uuid error");
            msg = handler.obtainMessage();
            msg.what = 41;
            return null;
        }
        HashMap map = new HashMap();
        map.put("uuid", uuid);
        map.put("e", "1");
        // Only the 32-character MD5 of the input is sent, not the typed password.
        map.put("pwd", MD5.encode32(passwordInputed));
        HttpConnect connect = new HttpConnect(context, null, null);
        VerifyPasswordCallback callback = new VerifyPasswordCallback();
        // The answer arrives later through VerifyPasswordCallback as message 39 or 40 on the
        // handler; the returned map holds only the request parameters, not the result.
        connect.connect(Contants.ACCOUNT_VARIFYASSWORD_URL, null, map, 1, 1, null, callback);
        return map;
    }

    /*
     * 校验指定编号问题的答案
     */
    public boolean verifyAnswer(String answer, int number, String questions) {
        JSONArray jsonArray = null;
        String answer_str = null;
        boolean answer_rightness = false;
        try {
            jsonArray = new JSONArray(questions);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int num = jsonObject.getInt("num");
                if (num == number) {
                    answer_str = jsonObject.getString("answer");
                    // Exact, case-sensitive match; only the first entry with the given num is
                    // checked.
                    if (answer.equals(answer_str))
                        answer_rightness = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return answer_rightness;
    }

    /**
     * 获取保存的问题中指定编号问题的答案
     * 
     * @param number
     * @return
     */
    public String getAnswer(int number) {
        JSONArray jsonArray = null;
        String question_str = null;
        // Unlike getQuestion and verifyAnswer, the list comes from the stored question preference
        // rather than a parameter.
        String questions = getQuesTion();
        try {
            jsonArray = new JSONArray(questions);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int num = jsonObject.getInt("num");
                if (num == number) {
                    question_str = jsonObject.getString("answer");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return question_str;
    }

    /**
     * 将安全问题中的空项去除，返回string
     * 
     * @param questionArray
     * @return
     */
    public String trimQuestions(JSONArray questionArray) {
        String questionString = null;
        try {
            JSONArray jsonArray = new JSONArray();
            // Null entries are skipped and the rest keep their order, so [a, null, b] becomes
            // [a,b]; a JSONException makes the result null.
            for (int i = 0; i < questionArray.length(); i++) {
                if (!questionArray.isNull(i)) {
                    jsonArray.put(questionArray.get(i));
                }
            }
            questionString = jsonArray.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return questionString;
    }

    /** Hands verifyPassword's answer to the handler: 39 when the server accepts the password, 40 otherwise. */
    final class VerifyPasswordCallback implements HttpResponed {

        @Override
        public void respond(HttpConnect connect, Object tag, int connStatus, String in) {
            // Starts as 40 so a status other than 300, a null body or unparsable JSON all reach
            // the handler as failure.
            Message msg = handler.obtainMessage(40);
            if (connStatus == 300 && in != null) {
                try {
                    JSONObject json = new JSONObject(in);
                    // Only stat 200 in the body gives 39; the server's msg text goes in obj for
                    // either outcome.
                    msg.what = json.optInt("stat") == 200 ? 39 : 40;
                    msg.obj = json.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            handler.sendMessage(msg);
        }

        /**
         * Bitmap responses are not used for this request and are ignored.
         */
        @Override
        public void respond(HttpConnect connect, Object tag, int connStatus, Bitmap in) {
        }
    }
}
