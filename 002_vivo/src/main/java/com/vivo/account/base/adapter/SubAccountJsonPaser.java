/*
 * Turns a JSON reply into a list of SubAccount objects read from its subinfo array. Parsing
 * happens once in the constructor, and getSubAccount returns the result.
 */
package com.vivo.account.base.adapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubAccountJsonPaser {
	
	public SubAccountJsonPaser(String backinfo) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(backinfo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Invalid JSON leaves accounts as the empty list, because field initializers run before
		// the constructor body even though the field is declared below it.
		if (jsonObj == null) {
			return;
		}
		
		try {
			accounts = parseAccounts(jsonObj.getJSONArray("subinfo"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private ArrayList accounts = new ArrayList();


	public ArrayList getSubAccount() {
		return accounts;
	}

	private static ArrayList parseAccounts(JSONArray jSONArray) {

		ArrayList<SubAccount> accounts = new ArrayList<SubAccount>();
		int i = 0;
		String nickname, openid, subid, token,lastlogintime,subRole,subLevel;

		int size = jSONArray.length();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        for (i = 0; i < size; i++) {
        	// The reply carries no token, so each account gets an empty one, with showAddButton
        	// false.
        	token="";
			try {
				
				lastlogintime = (jSONArray.getJSONObject(i).getString("logintimedesc"));
				nickname = (jSONArray.getJSONObject(i).getString("nickname"));
				openid = (jSONArray.getJSONObject(i).getString("openid"));
				subid = (jSONArray.getJSONObject(i).getString("subid"));
				subRole =  (jSONArray.getJSONObject(i).getString("subrole"));
				subLevel = (jSONArray.getJSONObject(i).getString("sublevel"));
				
			    accounts.add(new SubAccount(lastlogintime,nickname,openid,subid,token,false,subRole,subLevel));
			} catch (JSONException e) {
				// A missing key or a non-object entry stops parsing, and the accounts parsed
				// before it are still returned.
				e.printStackTrace();
				return accounts;
			}

		}
		return accounts;
	}
}
