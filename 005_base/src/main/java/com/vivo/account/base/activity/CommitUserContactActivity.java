/*
 * Collects a phone number and an email and sends them together with the role and recharge details
 * read from the launching Intent. verifyReady and exchangeReady start false, and commitIfReady
 * acts only when both are true: it shows the progress dialog and posts code 19 to
 * CommitUserContactHandler on a background thread, unless there is no network. submitContactInfo
 * builds the request and hands the reply to CommitUserContactResponseHandler.
 * CommitUserContactUiHandler and dialog ids 0, 3 and 100 drive the screen.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

/**
 * 最终提交的页面，主要包括，用户手机号码和换绑邮箱
 */
public class CommitUserContactActivity extends Activity {

    Button rightButton;

    /**
     * Passed as the owning activity to each listener constructed in onCreate.
     */
    CommitUserContactActivity self = this;
    private Button leftButton;
    EditText phoneInput;
    EditText exchangeInput;
    /**
     * Submission stays blocked until both flags are set, and rightButton starts disabled as well.
     */
    boolean verifyReady = false;
    boolean exchangeReady = false;
    String mIMEI;
    String mGameName;
    String mRoleName;
    String mRoleLevel;
    String mRoleClasses;
    String mTheHall;
    String mrechargeamount;
    String mrechargetime;
    String mrechargenum;
    String uuid;
    String account;
    
    CommitUserContactHandler verifyHandler = null;
    HandlerThread verifyThread = null;
    private Intent intent;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getApplication(), "layout",
                "vivo_commit_user_contact_layout"));
        leftButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        rightButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
        rightButton.setEnabled(false);
        
        // -------------------------------------------------
        intent = getIntent();
        // getExtras returns null when the Intent carries no extras, so this screen must be
        // launched with them; each absent key reads as null.
        Bundle b = intent.getExtras();
        mIMEI = b.getString("mIMEI");
        mGameName = b.getString("mGameName");
        mRoleName = b.getString("mRoleName");
        mRoleLevel = b.getString("mRoleLevel");
        mRoleClasses = b.getString("mRoleClasses");
        mTheHall = b.getString("mTheHall");
        mrechargeamount = b.getString("mrechargeamount");
        mrechargetime = b.getString("mrechargetime");
        mrechargenum = b.getString("mrechargenum");
        uuid = b.getString("uuid");
        account = b.getString("account");
        // --------------------------------------------------
        phoneInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "phone_num_input"));
        exchangeInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "exchange_num_input"));
        phoneInput.setOnFocusChangeListener(new CommitUserContactFocusListener(self));
        phoneInput.addTextChangedListener(new CommitContactTextWatcher(self));
        exchangeInput.setOnFocusChangeListener(new CommitUserContactEmailFocusListener(self));
        exchangeInput.addTextChangedListener(new EmailTextWatcher2(self));
        rightButton.setEnabled(false);

        leftButton.setOnClickListener(new CommitContactCloseListener(self));
        rightButton.setOnClickListener(new CommitContactSubmitListener(self));
        // The handler is created after all views are wired; commitIfReady recreates it if it is
        // null.
        handler = new CommitUserContactUiHandler(self);
    }

    Handler handler = null;

    /**
     * Skips showDialog once the activity is finishing, so no dialog is attached to a window that
     * is being torn down.
     */
    final void showDialogSafely(int id) {
        if (!isFinishing()) {
            showDialog(id);
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        // Id 0 is the spinner shown during submission, and BackKeyDismissListener2 handles key
        // presses on it.
        if (id == 0) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getText(MResource.getIdByName(getApplication(), "string",
                    "vivo_loading_string")));
            progressDialog.setIndeterminate(true);
            progressDialog.setOnKeyListener(new BackKeyDismissListener2(self));
            return progressDialog;
        } else if(id==3){
        	// Id 3 builds and shows its own dialog and returns null, so the framework does not
        	// track it.
        	AlertDialog builder = new AlertDialog.Builder(this).setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_cue")))
                    .setMessage(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_user_contact_tip")))
                    .setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"), new DialogOkClickListener(this)).show();
        	return null;
        } else if(id == 100){
        	// Id 100 is requested when no connection exists; it is shown through DialogUtil, and
        	// the superclass result is then returned.
        	DialogUtil mDialogUtil = new DialogUtil(this, this);
        	mDialogUtil.createDialog(100);
        }
        return super.onCreateDialog(id, bundle);
    }

    // Sends the role and contact details to the server
    Map submitContactInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        Log.i("CommitUserContactActivity", "mGameName" + mGameName + "mTheHall" + mTheHall);
        params.put("uuid", uuid);
        params.put("account", account);
        params.put("gamename", mGameName);
        params.put("imei", mIMEI);
        params.put("gamearea", mTheHall);
        params.put("rolename", mRoleName);
        params.put("rolelevel", mRoleLevel);
        params.put("roleprofession", mRoleClasses);
        // payrecord joins the three recharge strings with no separator, e.g. "30", "0101" and "5"
        // become "3001015". A null part appears as "null".
        params.put("payrecord", String.valueOf(mrechargeamount) + mrechargetime + mrechargenum);
        String phone = phoneInput.getText().toString().trim();
        // Both inputs are trimmed, so leading and trailing spaces are not sent.
        params.put("email", exchangeInput.getText().toString().trim());
        params.put("phonenum", phone);
        HttpConnect httpConnect = new HttpConnect(this, null, null);
        httpConnect.connect("https://usrsys.inner.vendor.example/v2/main/findPwdSubGameInfo", null, params, 0, 0, null,
                new CommitUserContactResponseHandler(this, (byte) 0));
        return params;
    }

    // Always dismisses the progress dialog, whatever id is passed
    void dismissDialogSafely(int id) {
        // dismissDialog throws IllegalArgumentException when dialog 0 was never shown; that case
        // is printed and ignored.
        try {
            dismissDialog(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Always shows the contact tip dialog, whatever id is passed
    void showTipDialog(int id) {
        showDialogSafely(3);
    }

    /**
     * The background thread and its handler are created once and reused by later submits. The
     * network check runs after the progress dialog is shown, so with no connection both dialog 0
     * and dialog 100 appear.
     */
    void commitIfReady() {
        if (exchangeReady && verifyReady) {
            showDialogSafely(0);
            if (verifyThread == null) {
                verifyThread = new HandlerThread("com.vendor.CIMMIT_VERIFY_CODE");
                verifyThread.start();
                verifyHandler = new CommitUserContactHandler(this, verifyThread.getLooper());
            }
            if (handler == null) {
                handler = new CommitUserContactUiHandler(this);
            }
            if (NetworkUtilities.getConnectionType(this) == 0) {
                showDialogSafely(100);
                return;
            }
            // Posting through verifyHandler makes the handling of code 19 run on verifyThread
            // instead of the UI thread.
            verifyHandler.sendEmptyMessage(19);
        }
    }
}
