/*
 * Stores the current account in the private SharedPreferences file "VivoBaseAccount": account
 * number, a temporary uuid, a visitor flag, the main openid, and the password, which is encrypted
 * with SimpleCrypto and then Base64-encoded. Each setter commits at once, so values are on disk
 * when it returns. Login state is derived from these values: isLogin needs both account and
 * password, hasLogined only the account. The question helpers work on a JSON array string of
 * objects with "num", "question" and "answer" fields, and trimQuestions produces the null-free
 * array that getQuestionNum counts fully.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;
import android.util.Log;

import com.vivo.account.base.Utils.SimpleCrypto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBKAccountManager {

    private Context context;
    private SharedPreferences preferences;
    /**
     * One editor is created in the constructor and reused by every setter.
     */
    private Editor editor;

    public BBKAccountManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("VivoBaseAccount", 0);
        editor = preferences.edit();
    }

    public boolean isLogin() {
        String accountNum = getAccountNum();
        String pwd = getPassword();
        return !(accountNum == null || accountNum.isEmpty() || pwd == null || pwd.isEmpty());
    }

    public boolean hasLogined() {
        String accountNum = getAccountNum();
        return accountNum != null && !accountNum.isEmpty();
    }

    /**
     * Clears by writing empty strings rather than removing keys, and the empty password still goes
     * through encryption.
     */
    public void removeAccount() {
        setAccountNum("");
        setTempUuid("");
        setPassword("");
    }

    public void saveAccount(String accountNum, String password) {
        setAccountNum(accountNum);
        setPassword(password);
    }

    public boolean getVisitor() {
        return preferences.getBoolean("visitor", false);
    }

    public void setVisitor(boolean visitor) {
        editor.putBoolean("visitor", visitor);
        editor.commit();
    }

    public String getMainOpenid() {
        return preferences.getString("mainopenid", "");
    }

    public void setMainOpenid(String mainOpenid) {
        editor.putString("mainopenid", mainOpenid);
        editor.commit();
    }

    public String getAccountNum() {
        return preferences.getString("accountNum", "");
    }

    public void setAccountNum(String accNum) {
        editor.putString("accountNum", accNum);
        editor.commit();
    }

    public void setTempUuid(String uuid) {
        editor.putString("tempUuid", uuid);
        editor.commit();
    }

    public String getTempUuid() {
        return preferences.getString("tempUuid", "");
    }

    /**
     * Reverses setPassword: Base64 decode, then decrypt. If either step throws, the value reached
     * so far is returned, so a failed decrypt yields the decoded ciphertext rather than an empty
     * string.
     */
    public String getPassword() {
        String str = preferences.getString("password", "");
        try {
            str = new String(Base64.decode(str, 0));
            str = SimpleCrypto.decrypt("CRYPTO_KEY_PLACEHOLDER", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public void setPassword(String password) {
        try {
            String encryptedStr = SimpleCrypto.encrypt("CRYPTO_KEY_PLACEHOLDER", password);
            // The ciphertext is trimmed before encoding; flag 0 is Base64.DEFAULT, the same flag
            // getPassword decodes with.
            encryptedStr = Base64.encodeToString(encryptedStr.trim().getBytes(), 0);
            editor.putString("password", encryptedStr);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelBgThread() {
        Log.d("BBKAccountManager", "cancelBgThread");
    }

    /**
     * Returns the "question" text of the first entry whose "num" equals question_num, or null when
     * the string is null, nothing matches, or the JSON cannot be parsed.
     */
    public String getQuestion(int question_num, String questionString) {
        Log.d("BBKAccountManager", "question_num=" + question_num);
        try {
            if (questionString != null) {
                JSONArray jsonArray = new JSONArray(questionString);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int num = jsonObject.getInt("num");
                    if (num == question_num) {
                        return jsonObject.getString("question");
                    }
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Counts entries from the start until the first null one; for [a, b, null, c] the loop stops
     * at index 2 and returns 2. Returns 0 for null or unparsable input.
     */
    public int getQuestionNum(String questionString) {
        int q = 0;
        try {
            if (questionString != null) {
                JSONArray jsonArray = new JSONArray(questionString);

                for (int i = 0; i < jsonArray.length() && !jsonArray.isNull(i); q++) {
                    i++;
                }
            } else {
                return 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return q;
    }

    /**
     * The comparison is exact and case-sensitive; false when no entry has this num or parsing
     * fails.
     */
    public boolean verifyAnswer(String answer, int question_num, String questionString) {
        try {
            JSONArray jsonArray = new JSONArray(questionString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int num = jsonObject.getInt("num");
                if (num == question_num) {
                    return answer.equals(jsonObject.getString("answer"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Copies the non-null entries in order, so [a, null, b] becomes "[a,b]"; returns null if
     * reading an element fails.
     */
    public String trimQuestions(JSONArray jsonArray) {
        try {
            JSONArray jArray = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (!jsonArray.isNull(i)) {
                    jArray.put(jsonArray.get(i));
                }
            }
            return jArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
