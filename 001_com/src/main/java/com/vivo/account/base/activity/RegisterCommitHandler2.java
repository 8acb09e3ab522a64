/*
 * Main-thread dispatcher for phone-registration results, keyed by msg.what. It stores a successful
 * sub-account login, returns a pcstoken or its failure to the caller, and shows network, loading
 * and fetch toasts. After a successful fetch it starts GetSubAccountCenter. Most branches first
 * dismiss the loading dialog through the activity's static helpers.
 */
package com.vivo.account.base.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.vivo.account.base.GetSubAccountCenter;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCommitHandler2 extends Handler {

	private PhoneRegisterCommitActivity activity;

	/**
	 * Built without a Looper, so it binds to the creating thread's looper and must be constructed
	 * on a thread that has one.
	 */
	private RegisterCommitHandler2(
			PhoneRegisterCommitActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; only the activity is kept.
	 */
	RegisterCommitHandler2(PhoneRegisterCommitActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d("PhoneRegisterCommitActivity", "msg.what=" + msg.what);
		switch (msg.what) {
		// Reached on stat 200 from RegisterCommitHttpCallback, where msg.obj is the raw JSON body
		// and only the first subinfo entry is read. If the array is empty or parsing fails, all
		// three values stay empty strings, yet the login still goes ahead.
		case 14:
			activity.bbkAccountManager.setHasLoginSuccHis(true);
			String openId = "";
			String gameNickName = "";
			String userToken = "";
			String data = (String) msg.obj;
			try {
				JSONObject dataObject = new JSONObject(data);
				JSONArray jsonArray = dataObject.getJSONArray("subinfo");
				if (jsonArray.length() > 0) {
					gameNickName = jsonArray.getJSONObject(0).getString("nickname");
					
					openId = jsonArray.getJSONObject(0).getString("openid");
					userToken = jsonArray.getJSONObject(0).getString("authtoken");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The setters must run before vivoAccountLogin, because that call reads the values
			// back through the getters.
			activity.bbkAccountManager.setGameNickName(gameNickName);
			activity.bbkAccountManager.setOpenId(openId);
			activity.bbkAccountManager.setToken(userToken);

			activity.vivoAccountManager.vivoAccountLogin(
					activity.bbkAccountManager.getAccountNum(),
					activity.bbkAccountManager.getOpenId(),
					activity.bbkAccountManager.getToken());
			activity.bbkAccountManager.setAutoLogin(true);
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			// Result code 5 is set before finish so that the caller receives it.
			activity.setResult(5);
			activity.finish();
			break;
		case 15:
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			break;
		// pcstoken is added to params and the whole map is returned. Code 5 below returns params
		// without it, and code 6 also marks the cancel.
		case 4:
			Log.d("PhoneRegisterCommitActivity", "MSG_GET_PCSTOKEN_SUCCESS");
			activity.params.put("pcstoken", (String) msg.obj);
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			activity.returnResult(activity.params);
			activity.finish();
			break;
		case 5:
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			Toast.makeText(
					activity,
					MResource.getIdByName(activity.getApplication(), "string",
							"vivo_login_pcs_failed"), Toast.LENGTH_SHORT)
					.show();
			activity.returnResult(activity.params);
			activity.finish();
			break;
		case 13:
			Log.d("PhoneRegisterCommitActivity",
					"Contants.MSG_NETWORK_CONNECT_FAILED");
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			PhoneRegisterCommitActivity.showNetworkErrorDialog(activity, 100);
			break;
		case 6:
			Log.d("PhoneRegisterCommitActivity", "MSG_GET_PCSTOKEN_CANCELED");
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			PhoneRegisterCommitActivity.markPcsCancled(activity, true);
			activity.returnResult(activity.params);
			Toast.makeText(
					activity,
					MResource.getIdByName(activity.getApplication(), "string",
							"vivo_login_pcs_canceled"), Toast.LENGTH_SHORT)
					.show();
			activity.finish();
			break;
		case 22:
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			// isLoading is raised by code 22 and lowered by code 21; both show msg.obj as a long
			// toast.
			activity.isLoading = true;
			String startLoadingString = (String) msg.obj;
			Toast.makeText(activity, startLoadingString, Toast.LENGTH_LONG)
					.show();
			break;

		case 21:
			activity.isLoading = false;
			String cancelString = (String) msg.obj;
			Toast.makeText(activity, cancelString, Toast.LENGTH_LONG).show();
			break;

		// Event 006 is logged only for visitors, with value 0 here and value 1 on code 9.
		case 10:
			if(activity.bbkAccountManager.getVisitor()){
				FunctionUtils.saveEventValues("006", "0", activity.context);
			}
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			String getfailString = (String) msg.obj;
			Toast.makeText(activity, getfailString, Toast.LENGTH_LONG).show();
			break;
		case 9:
			if(activity.bbkAccountManager.getVisitor()){
				FunctionUtils.saveEventValues("006", "1", activity.context);
			}
			// The visitor check above runs before setVisitor(false), or code 9 would never record
			// its event; the temp uuid and temp user are cleared first.
			activity.bbkAccountManager.setTempUuid("");
			FunctionUtils.deleteTempUser(activity);
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			String getSuccessString = (String) msg.obj;
			Toast.makeText(activity, getSuccessString, Toast.LENGTH_LONG).show();
			activity.bbkAccountManager.setVisitor(false);
			// GetSubAccountCenter receives verifyCodeHandler, the same handler
			// RegisterCommitHttpCallback posts to.
			new GetSubAccountCenter(activity, activity.verifyCodeHandler).getSubAccount();
			break;
			
		// Also reached by what 0, which RegisterCommitHttpCallback sends when connStatus is
		// neither 300 nor 202.
		default:
			PhoneRegisterCommitActivity.dismissLoadingDialog(activity);
			Log.e("PhoneRegisterCommitActivity", "UnSupport UIHandler msg");
			break;
		}
	}
}
