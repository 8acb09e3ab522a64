/*
 * Keeps the account's state in a private SharedPreferences file. Every setter writes one key and
 * commits synchronously, and every getter falls back to an empty string or false. The password is
 * encrypted with SimpleCrypto and then Base64-encoded, and getPassword reverses both steps. Login
 * state is derived from these keys: password login needs an account number and a password, while
 * token login needs an account number and a main token with no password. The helpers at the end
 * read security-question sets held as JSON arrays of objects with num, question and answer.
 */
package com.vivo.account.base.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.SimpleCrypto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBKAccountManager {
	private Context context;
	private SharedPreferences preferences;
	/**
	 * One editor is created here and reused by every setter on this instance.
	 */
	private SharedPreferences.Editor editor;

	public BBKAccountManager(Context context) {
		this.context = context;
		// MODE_PRIVATE limits the file to this app's uid.
		this.preferences = this.context.getSharedPreferences("VivoBaseAccount", Context.MODE_PRIVATE);
		this.editor = this.preferences.edit();
	}

	/**
	 * True only when both the account number and the decrypted password are non-empty.
	 */
	public boolean isLogin() {
		String accountName = getAccountNum();
		String password = getPassword();
		return accountName == null || accountName.isEmpty() || password == null || password.isEmpty() ? false : true;
	}

	/**
	 * Example: account "123", empty password and main token "t" give true; any non-empty password
	 * makes it false.
	 */
	public boolean isTokenLogin() {
		String accountName = getAccountNum();
		String password = getPassword();
		return accountName == null || accountName.isEmpty() || (password != null && !password.isEmpty() && password != "") || getMainToken() == null
				|| getMainToken().isEmpty() ? false : true;
	}

	/**
	 * Only the account number is checked, so password and token sessions both count.
	 */
	public boolean hasLogined() {
		String accountName = getAccountNum();
		return !(accountName == null || accountName == null || accountName.isEmpty());
	}

	/**
	 * Clears account number, temp uuid and password only; open ids, tokens, nickname and the
	 * report flags stay stored.
	 */
	public void removeAccount() {
		setAccountNum("");
		setTempUuid("");
		setPassword("");
	}

	/**
	 * Each setter commits separately. If password encryption throws, setPassword swallows it, so
	 * the account number and open id are still saved.
	 */
	public void saveAccount(String accountNum, String password, String openid) {
		Log.i("BBKAccountManager", new StringBuilder("accountNum").append(accountNum).append("openId").append(openid).toString());
		setAccountNum(accountNum);
		setPassword(password);
		setOpenId(openid);
	}

	/**
	 * Defaults to false when never set, as do the two report flags below.
	 */
	public boolean getVisitor() {
		boolean visitor = preferences.getBoolean("visitor", false);
		return visitor;
	}

	public void setVisitor(boolean visitor) {
		editor.putBoolean("visitor", visitor);
		editor.commit();
	}

	public String getOpenId() {
		String openId = preferences.getString("openid", "");
		return openId;
	}

	public void setOpenId(String openid) {
		editor.putString("openid", openid);
		editor.commit();
	}

	public String getmainOpenId() {
		String mainOpenId = preferences.getString("mainopenid", "");
		return mainOpenId;
	}

	public void setmainOpenId(String openid) {
		editor.putString("mainopenid", openid);
		editor.commit();
	}

	public String getMainToken() {
		String authToken = preferences.getString("mainauthtoken", "");
		return authToken;
	}

	public void setMainToken(String authtoken) {
		editor.putString("mainauthtoken", authtoken);
		editor.commit();
	}

	public String getToken() {
		String authToken = preferences.getString("authtoken", "");
		return authToken;
	}

	public void setToken(String authtoken) {
		editor.putString("authtoken", authtoken);
		editor.commit();
	}

	public String getGameNickName() {
		String gamennickName = preferences.getString("nickname", "");
		return gamennickName;
	}

	public void setGameNickName(String gamennickName) {
		editor.putString("nickname", gamennickName);
		editor.commit();
	}

	public boolean getreportFirstLogin() {
		boolean reportFirstLogin = preferences.getBoolean("reportFirstLogin", false);
		return reportFirstLogin;
	}
	public void setreportFirstLogin(boolean reportFirstLogin) {
		editor.putBoolean("reportFirstLogin", reportFirstLogin);
		editor.commit();
	}
	public boolean getReportActivate() {
		boolean reportActivate = preferences.getBoolean("reportActivate", false);
		return reportActivate;
	}
	public void setReportActivate(boolean reportActivate) {
		editor.putBoolean("reportActivate", reportActivate);
		editor.commit();
	}
	public String getAccountId() {
		String accountId = preferences.getString("id", "");
		return accountId;
	}

	public void setAccountId(String accountId) {
		editor.putString("id", accountId);
		editor.commit();
	}

	public String getAccountNum() {
		String accountName = preferences.getString("accountNum", "");
		return accountName;
	}

	/**
	 * removeAccount passes an empty string here, which isLogin, isTokenLogin and hasLogined all
	 * read as logged out.
	 */
	public void setAccountNum(String appName) {
		editor.putString("accountNum", appName);
		editor.commit();
	}

	public void setTempUuid(String tempUuid) {
		editor.putString("tempUuid", tempUuid);
		editor.commit();
	}

	public String getTempUuid() {
		String accountName = preferences.getString("tempUuid", "");
		return accountName;
	}

	/**
	 * The cached id is read first, and only an empty value triggers FunctionUtils.getEmmcId. A
	 * non-empty result is cached, while an empty one is returned without storing, so the next call
	 * tries the lookup again.
	 */
	public String getEmmcId() {
		String emmcid = preferences.getString("emmcId","");
		if (TextUtils.isEmpty(emmcid)) {
			emmcid = FunctionUtils.getEmmcId();
			if (!TextUtils.isEmpty(emmcid)) {
				setEmmcId(emmcid);

			}
		}
		return emmcid;
	}

	public void setEmmcId(String emmcId) {
		editor.putString("emmcId", emmcId);
		editor.commit();
	}

	/**
	 * An empty stored value skips decoding and returns an empty string. If decoding throws, the
	 * stored text is returned; if decryption throws, the Base64-decoded text is returned, because
	 * pass was already reassigned.
	 */
	public String getPassword() {
		String pass = preferences.getString("password", "");
		if (pass != null && !pass.isEmpty() && pass != "") {
			try {
				pass = new String(Base64.decode(pass, Base64.DEFAULT));
				pass = SimpleCrypto.decrypt("REPLACE_WITH_KEY", pass);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pass;
	}

	public void setPassword(String appName) {
		try {
			// If encryption or encoding throws, nothing is written and the previous password stays
			// stored.
			String encryptPass = SimpleCrypto.encrypt("REPLACE_WITH_KEY", appName).trim();
			String enc = Base64.encodeToString(encryptPass.getBytes(), Base64.DEFAULT);
			editor.putString("password", enc);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancelBgThread() {
		Log.d("BBKAccountManager", "cancelBgThread");
	}

	/**
	 * 从question_num对应的JSON字符串questionString
	 * 中获得当前问题，question_num用于唯一确定问题。
	 * 
	 * @param question_num
	 *            问题唯一标识
	 * @param questionString
	 *            包含问题集合的JSON字符串
	 * @return 一个字符串。如果成功获得相应的问题，则返回该问题，否则返回null。
	 */
	public String getQuestion(int question_num, String questionString) {
		Log.d("BBKAccountManager", new StringBuilder("question_num=").append(question_num).toString());

		if (null == questionString) {
			return null;
		}

		String question = null;
		try {
			JSONArray array = new JSONArray(questionString);
			// Linear search in which the first entry with a matching num wins. Example:
			// [{"num":1,"question":"A"},{"num":2,"question":"B"}] with 2 returns "B". An earlier
			// entry lacking num throws, which ends the search with null.
			for (int index = 0; index < array.length(); index++) {
				JSONObject object = array.getJSONObject(index);
				int num = object.getInt("num");
				if (num == question_num) {
					question = object.getString("question");
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return question;
	}

	/**
	 * 从问题集合的JSON字符串中获得问题个数
	 * 
	 * @param questionString
	 *            包含问题集合的JSON字符串
	 * @return 一个整型数值，表示问题个数。如果questionString为null或非法，则返回0
	 */
	public int getQuestionNum(String questionString) {
		int questionNum = 0;
		if (null == questionString) {
			return 0;
		}
		try {
			JSONArray array = new JSONArray(questionString);
			for (int index = 0; index < array.length(); index++) {
				// Counting stops at the first null element, so [q1, null, q2] gives 1;
				// trimQuestions removes such nulls beforehand.
				if (array.isNull(index)) {
					break;
				}
				questionNum++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return questionNum;
	}

	/**
	 * 验证输入答案是否正确
	 * 
	 * @param answer
	 *            用户输入答案
	 * @param question_num
	 *            问题唯一标识
	 * @param questionString
	 *            当前所有安全问答的JSON串
	 * @return 答案正确返回true，否则返回false。
	 */
	public boolean verifyAnswer(String answer, int question_num, String questionString) {
		boolean verifySuccess = false;
		try {
			JSONArray array = new JSONArray(questionString);
			for (int index = 0; index < array.length(); index++) {
				JSONObject object = array.getJSONObject(index);
				int num = object.getInt("num");
				if (num == question_num) {
					String real_answer = object.getString("answer");
					// The comparison is exact and case-sensitive, with no trimming, and answer
					// must not be null. Only the first entry whose num matches is checked.
					if (answer.equals(real_answer)) {
						verifySuccess = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return verifySuccess;
	}

	/**
	 * 过滤JSONArray中的null内容，本函式用以防止出现null对象。
	 * 
	 * @param questionArray
	 *            问题集合。
	 * @return 一个删除了所有Null字符串的问题集合JSON字符串，出错返回null。
	 */
	public String trimQuestions(JSONArray questionArray) {
		try {
			JSONArray array = new JSONArray();
			// Copies every element that is not null or JSONObject.NULL and keeps the order, so [a,
			// null, b] becomes "[a,b]".
			for (int nIndex = 0; nIndex < questionArray.length(); nIndex++) {
				if (!questionArray.isNull(nIndex)) {
					array.put(questionArray.get(nIndex));
				}
			}
			return array.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
