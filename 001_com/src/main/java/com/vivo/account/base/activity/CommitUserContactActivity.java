/*
 * Collects a phone number and a second contact value, together with game, role and recharge
 * details passed in the launching intent, and submits them to the server. Focus listeners and text
 * watchers on the two inputs are built with this activity. commitIfValid continues only when
 * phoneValid and exchangeValid are both true. It then shows a progress dialog, starts a worker
 * HandlerThread if needed and posts message 19 to it. commitUserContact builds the request
 * parameters and passes the reply to CommitUserContactResponseListener.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class CommitUserContactActivity extends Activity {
	Button titleRightButton;
    /**
     * Created on the first valid commit and reused by later commits.
     */
    HandlerThread verifyThread = null;
    CommitVerifyHandler verifyHandler = null;
    Handler uiHandler = null;
    CommitUserContactActivity self = this;
    String uuid, account, imei, gameName, roleName, roleLevel, roleClasses, gameArea, rechargeAmount, rechargeTime, rechargeNum;
    /**
     * Both flags start false, and commitIfValid does nothing until both are true.
     */
    boolean phoneValid = false;
    boolean exchangeValid = false;
    EditText phoneInput;
    EditText exchangeInput;
    private Intent intent;
    private Button titleLeftButton;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this.getApplication(), "layout", "vivo_commit_user_contact_layout"));
		titleLeftButton = (Button)this.findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		titleRightButton = (Button)this.findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
		titleRightButton.setEnabled(false);
		//Get Intent and get the game and role data passed in.
		intent = getIntent();
		// Every request field except the two typed inputs comes from these extras, and a missing
		// key leaves its field null.
		Bundle extras = intent.getExtras();
		imei = extras.getString("mIMEI"); 
		gameName= extras.getString("mGameName");
		roleName= extras.getString("mRoleName");
		roleLevel= extras.getString("mRoleLevel");
		roleClasses= extras.getString("mRoleClasses");
		gameArea= extras.getString("mTheHall");
		rechargeAmount = extras.getString("mrechargeamount");
		rechargeTime = extras.getString("mrechargetime");
		rechargeNum = extras.getString("mrechargenum");
    	uuid = extras.getString("uuid");
	    account = extras.getString("account");

		phoneInput = (EditText)findViewById(MResource.getIdByName(getApplication(), "id", "phone_num_input"));
		exchangeInput = (EditText)findViewById(MResource.getIdByName(getApplication(), "id", "exchange_num_input"));
		phoneInput.setOnFocusChangeListener(new CommitPhoneFocusListener(this));
		phoneInput.addTextChangedListener(new CommitPhoneTextWatcher(this));
		exchangeInput.setOnFocusChangeListener(new CommitExchangeFocusListener(this));
		exchangeInput.addTextChangedListener(new CommitExchangeTextWatcher(this));
		titleRightButton.setEnabled(false);
		
		titleLeftButton.setOnClickListener(new CommitTitleLeftClickListener(this));
		titleRightButton.setOnClickListener(new CommitTitleRightClickListener(this));
		// Created up front. commitIfValid builds a new one only if this reference is null.
		uiHandler = new CommitUserContactUiHandler(this);
	}

	final void showDialogSafely(int id){
	    if (!isFinishing()) {
	        showDialog(id);
	    }
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		switch (id) {
		case 0:
			VivoProgressDialog progressDialog = new VivoProgressDialog(this,
					getString(MResource.getIdByName(this.getApplication(), "string", "vivo_loading_string")));
			// Back presses on the loading dialog go to CommitProgressKeyListener.
			progressDialog.setOnKeyListener(new CommitProgressKeyListener(this));
			return progressDialog;
		case 100:
			DialogUtil dialogUtil = new DialogUtil(this, this);
			dialogUtil.createDialog(100);
			break;
		// The tip alert is built and shown directly. Because null is returned, no dialog is kept
		// for id 3, so each request builds a new one.
		case 3:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(
					MResource.getIdByName(this.getApplication(), "string", "vivo_cue")));
			builder.setMessage(getString(
					MResource.getIdByName(this.getApplication(), "string", "vivo_commit_user_contact_tip")));
			builder.setPositiveButton(
					MResource.getIdByName(this.getApplication(), "string", "vivo_ok_label"),
                    new CommitTipOkClickListener(this));
			builder.show();
			return null;
		default:
			break;
		}
		return super.onCreateDialog(id, args);
	}

	// Sends the game, role and contact data to the server
	Map<String, String> commitUserContact(){
		HashMap<String, String> params = new HashMap<String, String>();
		Log.i("CommitUserContactActivity", "mGameName" + gameName + "mTheHall" + gameArea);
		params.put("uuid", uuid);
		params.put("account", account);
		params.put("gamename", gameName);
		params.put("imei", imei);
		params.put("gamearea", gameArea);
		params.put("rolename", roleName);
		params.put("rolelevel", roleLevel);
		params.put("roleprofession", roleClasses);
		// The three recharge values are joined with no separator: amount "30", time "10" and
		// number "2" give "30102". A null part appears as the text "null".
		params.put("payrecord", String.valueOf(rechargeAmount) + rechargeTime + rechargeNum);
		String phone = phoneInput.getText().toString().trim();
		// The text of the exchange input is sent under the key "email".
		params.put("email", exchangeInput.getText().toString().trim());
		params.put("phonenum", phone);
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect(Contants.ACCOUNT_FINDPWDSUBGAMEINFO_URL, null, params, 0, 0, null, new CommitUserContactResponseListener(this));
		return params;
	}

	void dismissProgressDialog(int id){
		try {
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	// Starts the commit once both inputs are valid
	void commitIfValid(){
		// The progress dialog is shown before the network check.
		if (exchangeValid && phoneValid) {
			showDialogSafely(0);
			if (verifyThread == null) {
				verifyThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
				verifyThread.start();
				verifyHandler = new CommitVerifyHandler(this, verifyThread.getLooper());
			}
			if (uiHandler == null) {
				uiHandler = new CommitUserContactUiHandler(this);
			}
			// Connection type 0 shows the no-network dialog and skips posting to the worker.
			if (NetworkUtilities.getConnectionType(this) == 0) {
				showDialogSafely(100);
				return;
			}
			// Posts message 19 to the worker handler, which runs on verifyThread's looper.
			verifyHandler.sendEmptyMessage(19);
		}
	}
}
