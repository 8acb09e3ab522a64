/*
 * Keeps one account's number, temporary id and password in a private SharedPreferences file and
 * answers login-state queries from them. setPassword stores the password encrypted with
 * SimpleCrypto under the fixed key field and then Base64-encodes the hex; getPassword reverses
 * both steps. Every setter commits at once through one shared Editor. The question helpers parse a
 * JSON array of objects carrying num, question and answer, passed in as a string, and never touch
 * stored state.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;
import android.util.Log;

import com.vivo.account.base.Utils.SimpleCrypto;
import com.vivo.account.base.net.HttpConnect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main class for account service
 * Defines all the necessary data
 * Uses Shared Preferences for caching purposes
 */
public class BBKAccountManager {

    private final String tag = "BBKAccountManager";

    private HttpConnect connect;
    /**
     * Key for SimpleCrypto; changing it stops passwords that are already stored from decrypting
     * back to their original text.
     */
    private final String key = "REPLACE_WITH_KEY";

    private SharedPreferences preferences;
    /**
     * One Editor created in the constructor serves every setter, and each put is followed by
     * commit, which writes synchronously.
     */
    private Editor editor;

    private Context context;

    /**
     * Constructor for this class
     * Simply initializes the preferences and editor class
     */
    public BBKAccountManager(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences("VivoBaseAccount", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    /**
     * Check whether there is account info for this app
     */
    public boolean isLogin() {
        String accountNum = getAccountNum();
        String password = getPassword();
        // True only when both the number and the decrypted password are non-empty; a cleared
        // account reads back "" for both.
        return (accountNum == null || accountNum.isEmpty()) || (password == null || password.isEmpty()) ? false
                : true;
    }

    /**
     * Check if the user has an account or has he logined before
     */
    public boolean hasLogined() {
        String accountNum = getAccountNum();
        return (accountNum == null || accountNum.isEmpty()) ? false : true;
    }

    /**
     * Remove account by setting everything to empty
     */
    public void removeAccount() {
        setAccountNum("");
        setTempUuid("");
        setPassword("");
    }

    /**
     * Save the account information
     */
    public void saveAccount(String accountNum, String password) {
        // The two setters make separate commits; if password encryption fails, the new number is
        // saved while the old password stays.
        setAccountNum(accountNum);
        setPassword(password);
    }

    /**
     * Get for account number
     */
    public String getAccountNum() {
        return this.preferences.getString("accountNum", "");
    }

    /**
     * Set account number with a value
     */
    public void setAccountNum(String accountNum) {
        this.editor.putString("accountNum", accountNum);
        this.editor.commit();
    }

    /**
     * Set temporary unique id with value
     */
    public void setTempUuid(String tempUuid) {
        this.editor.putString("tempUuid", tempUuid);
        this.editor.commit();
    }

    /**
     * Get temporary unique id
     */
    public String getTempUuid() {
        return this.preferences.getString("tempUuid", "");
    }

    /**
     * Get password
     */
    public String getPassword() {
        // When nothing is stored, the default "" is used, and the result stays "" whichever later
        // step fails.
        String password = this.preferences.getString("password", "");
        try {
            password = new String(Base64.decode(password, Base64.DEFAULT));
            // If this throws, the method returns the Base64-decoded hex string rather than the
            // clear text, because password has already been overwritten.
            password = SimpleCrypto.decrypt(this.key, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return password;
    }

    /**
     * Set password
     */
    public void setPassword(String password) {
        try {
            String tmp = SimpleCrypto.encrypt(this.key, password);
            tmp = tmp.trim();
            // Base64.DEFAULT wraps long lines and ends with a newline; Base64.decode in
            // getPassword skips that whitespace when reading.
            tmp = Base64.encodeToString(tmp.getBytes(), Base64.DEFAULT);
            this.editor.putString("password", tmp);
            this.editor.commit();
        } catch (Exception e) {
            // On any failure nothing is put or committed, so the previously stored password stays.
            e.printStackTrace();
        }
    }

    /**
     * Cancels the running connection, if any
     */
    public void cancelBgThread() {
        Log.d(this.tag, "cancelBgThread");
        if (this.connect != null)
            this.connect.cancelConnect();
    }

    /**
     * Get question
     */
    public String getQuestion(int questionNum, String questions) {
        Log.d(this.tag, "question_num=" + questionNum);
        if (questions == null)
            return null;
        // Returns the text of the first entry whose num matches, or null when questions is null,
        // nothing matches, or parsing fails before a match.
        String result = null;
        try {
            JSONArray questionsArray = new JSONArray(questions);
            for (int i = 0; i < questionsArray.length(); i++) {
                JSONObject data = questionsArray.getJSONObject(i);
                if (data.getInt("num") == questionNum) {
                    result = data.getString("question");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts the number of questions that can be asked
     */
    public int getQuestionNum(String questions) {
        if (questions == null)
            return 0;
        int result = 0;

        try {
            JSONArray questionsArray = new JSONArray(questions);
            // Counts only the leading run of non-null entries: [q1, null, q2] gives 1, while the
            // output of trimQuestions is counted in full.
            for (int i = 0; i < questionsArray.length(); i++) {
                if (questionsArray.isNull(i))
                    break;
                result++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Verify the entered answer for security questions while trying to change password
     */
    public boolean verifyAnswer(String answer, int questionNum, String questions) {
        boolean result = false;

        try {
            JSONArray questionsArray = new JSONArray(questions);
            for (int i = 0; i < questionsArray.length(); i++) {
                JSONObject data = questionsArray.getJSONObject(i);
                // Only the first entry with a matching num is compared, by exact case-sensitive
                // equality; later entries with the same num are never checked.
                if (data.getInt("num") == questionNum) {
                    if (answer.equals(data.getString("answer")))
                        result = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copy the questions into a json array without null entries
     */
    public String trimQuestions(JSONArray data) {
        String result = null;
        try {
            JSONArray trimData = new JSONArray();
            for (int i = 0; i < data.length(); i++) {
                // Keeps the order and drops every null, so [q1, null, q2] becomes [q1, q2]; the
                // result is null only if reading an entry throws.
                if (!data.isNull(i))
                    trimData.put(data.get(i));
            }
            result = trimData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
