/*
 * Keeps the signed-in account in the private "VivoBaseAccount" preferences and parses JSON arrays
 * of security questions. The account number and a temporary uuid are stored as plain strings. The
 * password is encrypted with SimpleCrypto on write and decrypted on read, using the same key both
 * times. Every setter commits at once through the one Editor created in the constructor, so later
 * getters see the write. The question helpers work only on the JSON text passed to them and never
 * touch the stored preferences.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.vivo.account.base.Utils.SimpleCrypto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBKAccountManager {
    private Context context;
    private SharedPreferences preferences;
    private Editor editor;
    /**
     * The same key goes to SimpleCrypto.encrypt in setPassword and to SimpleCrypto.decrypt in
     * getPassword, so the two must agree for a stored password to read back.
     */
    private String skey = "YOUR_16_BYTE_KEY";

    public BBKAccountManager(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE; the Editor is taken once here and shared by every
        // setter.
        this.preferences = this.context.getSharedPreferences("VivoBaseAccount", 0);
        this.editor = this.preferences.edit();
    }

    public boolean isLogin() {
    	String accountNum = this.getAccountNum();
        String password = this.getPassword();
        // Both values are read before testing, so the password is decrypted even when the account
        // is empty; the result is true only when both are non-empty.
        return  accountNum == null  || "".equals(accountNum) ? false : (password == null || "".equals(password) ? false : true);
    }
    public boolean hasLogined() {
		String accountNum = getAccountNum();
		// Unlike isLogin, only the account number is checked, so this stays true when no password
		// was saved.
		return accountNum == null || "".equals(accountNum) ? false : true;
	}

    /**
     * These are two separate commits: if encryption fails in setPassword, the new account number
     * is still saved and the old password stays.
     */
    public void saveAccount(String account_NUm, String password) {
        this.setAccountNum(account_NUm);
        this.setPassword(password);
    }

    public String getAccountNum() {
        // A missing key yields "" rather than null.
        String accountNum = this.preferences.getString("accountNum", "");
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.editor.putString("accountNum", accountNum);
        // commit() writes synchronously and its boolean result is ignored.
        this.editor.commit();
    }
    
    public void setTempUuid(String uuid) {
        // Stored unencrypted, and this class never clears it.
        this.editor.putString("tempUuid", uuid);
        this.editor.commit();
    }
    
    public String getTempUuid() {
        String uuid = this.preferences.getString("tempUuid", "");
        return uuid;
    }

    public String getPassword() {
        String password = this.preferences.getString("password", "");

        try {
            // Decryption runs on every call, so a missing entry reaches decrypt as "". If decrypt
            // throws, the error is logged and the stored text is returned unchanged.
            password = SimpleCrypto.decrypt(this.skey, password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return password;
    }

    public void setPassword(String password) {
        try {
            // Only the encrypted form is written; if encryption throws, nothing is stored and the
            // previous value remains.
            String e = SimpleCrypto.encrypt(this.skey, password);
            this.editor.putString("password", e);
            this.editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    

    public void cancelBgThread() {
        // Only logs, since this class holds no thread; FindPasswordActivity.cancelBgThread calls
        // it during teardown.
        Log.d("BBKAccountManager", "cancelBgThread");
    }
    
    /**
     * <p>根据问题号获取密保问题，格式如下：
     * [{"question":"密保问题1","num":1},{"question":"密保问题2","num":2},{"question":"密保问题3","num":3}]
     * @param question_num 问题号
     * @param questionArray 密保问题
     * @return 对应的问题，找不到时为null
     */
    public String getQuestion(int question_num, String questionArray){
    	String question = null;
        Log.d("BBKAccountManager", "question_num="+question_num);
    	// A null array gives null. Malformed JSON, or an element without an int "num" before the
    	// match, is logged and also ends in null.
    	if(questionArray==null){
    		return null;
    	}
    	JSONArray jsonArray ;
    	try{
    		jsonArray  = new JSONArray(questionArray);
    		// Linear scan that stops at the first element whose "num" equals question_num; with
    		// the documented array, question_num 2 returns the second entry's question.
    		for(int i=0; i<jsonArray.length(); i++){
    			JSONObject jobj = jsonArray.getJSONObject(i);
				int num = jobj.getInt("num");
    			if(num == question_num){
    				question =  jobj.getString("question");
    				break;
    			}
    		}
    	}catch (JSONException e) {
    		e.printStackTrace();
		}
		return question;
    }
    
    /**
     * <p>从json格式的数组中获取question的数量
     * @param questions
     * @return
     */
    public int getQuestionNum(String questions){
    	JSONArray array;
    	int num = 0;
        if (questions == null) {
        	return num;
        }
        try {
            array = new JSONArray(questions);
        	// Counts elements from the start up to the first JSON null, so
        	// [{"num":1},null,{"num":3}] gives 1. "[]" or a null argument gives 0, and malformed
        	// text is logged and returns whatever was counted so far.
        	for(int i=0; i<array.length(); i++){
    			if(i>array.length() || array.isNull(i)){
					break;
				}
    			num ++;
    		}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return num;
    }
    
    /**
     * <p>判断用户输入的密保问题的答案是否正确
     * @param answer 用户输入的答案
     * @param question_num 问题号
     * @param questionArray 密保问题
     * @return true表示正确
     */
    public boolean verifyAnswer(String answer, int question_num, String questionArray){
    	boolean rv = false;
    	JSONArray jsonArray;
    	try{
    		jsonArray = new JSONArray(questionArray);
    		for(int i=0; i<jsonArray.length(); i++){
    			JSONObject jobj = jsonArray.getJSONObject(i);
    			// Only the first element whose "num" matches is compared, and its "answer" must
    			// equal the input exactly, case and spaces included. A missing number, a missing
    			// "answer" key or malformed JSON all give false.
    			if(jobj.getInt("num")==question_num){
    				String localAnswer =  jobj.getString("answer");
    				if(answer.equals(localAnswer)) {
    					rv = true;
    				}
    				break;
    			}
    		}
    	}catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return rv;
    }
    
    /**
     * <p>修剪存储密保问题的json数组，即重放到一个新的数组
     * @param array
     * @return
     */
    public String trimQuestions(JSONArray array){
    	String result = null;
    	JSONArray jarray;
		try {
			jarray = new JSONArray();
		  	// Copies every non-null element, in order, into a new array, so [a,null,b] becomes
		  	// [a,b]. This matters because getQuestionNum stops counting at the first null.
		  	for(int i = 0; i < array.length(); i++){
	    		if(!array.isNull(i)){
	    			jarray.put(array.get(i));
	    		}
	    	}
		  	result = jarray.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return result;
    }
    
}
