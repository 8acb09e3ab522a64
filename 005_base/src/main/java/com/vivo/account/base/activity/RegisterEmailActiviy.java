/*
 * Runs an email registration screen where the user types an account, a password and a verify code,
 * sends them to the account service with HttpConnect, and hands the result back to the caller as
 * an Intent result. Buttons start disabled, and listeners attached in onCreate watch the inputs.
 * sendVerifyMessage lazily starts a HandlerThread, posts a request code to its handler and shows
 * progress dialog 0, or shows dialog 100 when there is no connection. Static helpers take the
 * activity as their argument and read or write its package-private fields (account, pwd,
 * authToken, pcsCancelled), so those fields are state shared with the collaborating classes. When
 * launched with extra fromaddsubaccount equal to "1", a success saves the credentials locally,
 * broadcasts, opens LoginActivity and finishes.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class RegisterEmailActiviy extends Activity implements OnKeyListener {

    EditText verifyCodeInput = null;
    EditText accountNameInput = null;
    EditText pwdInput = null;
    Button getVerifyCodeButton = null;
    Handler handler = null;
    /**
     * Built in onCreate with a 60 000 ms span and a 1 000 ms interval, so a full run gives about
     * 60 one-second ticks.
     */
    VerifyCodeCountDownTimer2 verifyCodeTimer = null;

    private Resources resources = null;
    private Drawable errorIcon = null;
    private Drawable passIcon = null;
    String savedAccount = null;
    /**
     * Trimmed snapshots taken by commitRegister (account and pwd) and requestVerifyCode (account
     * only); returnResult(Map) reports these snapshots, not the live field text.
     */
    String account;
    String pwd;

    /**
     * Created on the first sendVerifyMessage call and reused after that; onDestroy quits it and
     * clears the reference, and verifyHandler runs on its looper.
     */
    HandlerThread verifyThread = null;
    RegisterEmailHandler verifyHandler = null;
    /**
     * Put into both result bundles under the key authtoken, and may be null there.
     */
    String authToken = null;

    /**
     * Set by setPcsCancelled and written to the log by returnResult(Map).
     */
    boolean pcsCancelled = false;

    Map extraParams;

    Context context = this;

    boolean accountCheckEnabled = true;

    private TextView oldLoginView;
    private Button leftTitleButton;
    Button rightTitleButton;
    BBKAccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d("RegisterPhoneActivity", "***********************onCreate");

        // Keeps the soft keyboard shown when the screen opens, so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        getWindow().setBackgroundDrawableResource(android.R.color.white);

        // Ids are resolved by resource type and name at run time, so a renamed layout, string or
        // view id only fails when this code runs.
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_register_email_layout"));
        setTitle(MResource.getIdByName(getApplication(), "string", "vivo_registe_title"));

        findViewById(MResource.getIdByName(getApplication(), "id", "account_registe_email_layout"));
        oldLoginView = (TextView) findViewById(MResource.getIdByName(getApplication(),
                "id", "account_old_login_layout"));
        leftTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(),
                "id", "titleLeftBtn"));
        rightTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(),
                "id", "titleRightBtn"));

        accountNameInput = (EditText) findViewById(MResource.getIdByName(getApplication(),
                "id", "account_name_input"));

        pwdInput = (EditText) findViewById(MResource.getIdByName(getApplication(),
                "id", "pwd_input"));

        // Reads whatever the name field holds at creation; commitRegister and requestVerifyCode
        // overwrite this value before any request.
        account = accountNameInput.getEditableText().toString().trim();

        verifyCodeInput = (EditText) findViewById(MResource.getIdByName(getApplication(),
                "id", "phone_num_verify_input"));

        findViewById(MResource.getIdByName(
                getApplication(), "id", "show_pwd_button_layout"));
        showPwdButton = (CheckedTextView) findViewById(MResource.getIdByName(getApplication(),
                "id", "show_pwd_button"));
        showPwdButton.setOnClickListener(new PasswordToggleListener(this));

        getVerifyCodeButton = (Button) findViewById(MResource.getIdByName(getApplication(),
                "id", "get_verify_code"));
        getVerifyCodeButton.setOnClickListener(new RegisterEmailVerifyClickListener(this));

        leftTitleButton.setOnClickListener(new RegisterEmailCancelListener2(this));

        // Both the submit and get-code buttons start disabled; nothing in this method enables
        // them.
        rightTitleButton.setEnabled(false);
        rightTitleButton.setOnClickListener(new RegisterEmailGetCodeClickListener(this));

        verifyCodeInput.addTextChangedListener(new RegisterEmailTextWatcher(this));

        getVerifyCodeButton.setEnabled(false);

        accountNameInput.setOnFocusChangeListener(new RegisterEmailFocusListener(this));

        accountNameInput.addTextChangedListener(new RegisterEmailInputWatcher(this));

        resources = getResources();
        errorIcon = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable",
                "vivo_indicator_input_error"));
        // A Drawable has zero bounds until they are set, so each icon is sized to its intrinsic
        // width and height before use.
        errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());

        passIcon = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable",
                "vivo_indicator_input_pass"));
        passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(), passIcon.getIntrinsicHeight());

        // 60 * 1000 ms total with 1000 ms ticks.
        verifyCodeTimer = new VerifyCodeCountDownTimer2(this, 60 * 1000, 1000);

        accountManager = new BBKAccountManager(this);

        oldLoginView.setOnClickListener(new RegisterEmailCancelListener(this));

        readProtocolView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_textview"));
        readProtocolView.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_read_protocol")));
        // setFlags replaces the whole flag set, so anti-aliasing is restated next to the underline
        // flag.
        readProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 下划线

        readProtocolView.setOnClickListener(new RegisterProtocolClickListener2(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        FunctionUtils.saveEventValues("010", "\u2014\u2014", context);
    }

    /**
     * Copies every server reply entry with a non-null key into the result bundle, casting keys and
     * values to String, so a non-String entry throws ClassCastException. LoginResult, account, pwd
     * and authtoken are put afterwards and overwrite same-named reply keys, and account and pwd
     * come from the live fields.
     */
    public void returnResult(Map returnData, String loginResult) {
        Intent intent = new Intent();
        Bundle bd = new Bundle();

        for (Object object : returnData.entrySet()) {
            Map.Entry en = (Map.Entry) object;
            String k = (String) en.getKey();
            String v = (String) en.getValue();
            if (k != null) {
                bd.putString(k, v);
            }
        }

        bd.putString("LoginResult", loginResult);
        bd.putString("account", accountNameInput.getEditableText().toString().trim());
        bd.putString("pwd", pwdInput.getEditableText().toString().trim());
        bd.putString("authtoken", authToken);
        intent.putExtras(bd);

        String intentString = getIntent().getStringExtra("fromaddsubaccount");
        // The isEmpty check runs first, so a missing extra never reaches equals.
        if (!TextUtils.isEmpty(intentString) && intentString.equals("1")) {
            String acccount = accountNameInput.getEditableText().toString().trim();
            String pwd = pwdInput.getEditableText().toString().trim();
            accountManager.saveAccount(acccount, pwd, null);
            sendBroadcast(new Intent("logindialogactivity_action"));
            sendBroadcast(new Intent("RegisterActivity_action"));
            startActivity(new Intent(context, LoginActivity.class));
            // The sub-account path returns result code 21 rather than RESULT_OK, after saving the
            // credentials and opening LoginActivity.
            setResult(21, intent);
            finish();
        } else {
            // 返回登录过程中的参数
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {

            case 0:
                ProgressDialog progress = new ProgressDialog(this);
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setMessage(getText(MResource.getIdByName(getApplication(), "string",
                        "vivo_loading_string")));
                progress.setIndeterminate(true);
                progress.setOnKeyListener(this);
                dialog = progress;
                break;
            case 100:

                DialogUtil dialogUtil = new DialogUtil(this, this);
                dialogUtil.createDialog(100);

                return super.onCreateDialog(id, args);
            default:
                Log.d("RegisterPhoneActivity", "Unsupport type");
                return super.onCreateDialog(id, args);
        }
        return dialog;
    }

    /**
     * Back on the progress dialog marks the result as cancelled and returns true, which consumes
     * the key so that key does not close the dialog. Every other key returns false and gets
     * default handling.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(Activity.RESULT_CANCELED);

            Log.d("RegisterPhoneActivity", "onKey,keyCode=" + keyCode);

        } else {
            return false;
        }
        return true;
    }

    final void showDialogSafely(int id) {
        // Skips opening a dialog window for an activity that is already finishing.
        if (!isFinishing())
            showDialog(id);
    }

    /**
     * Unlike the other overload, this sets RESULT_OK without finishing, and it reports the account
     * and pwd snapshots rather than the live input text.
     */
    public void returnResult(Map returnData) {
        Intent intent = new Intent();
        Bundle bd = new Bundle();

        for (Object object : returnData.entrySet()) {
            Map.Entry en = (Map.Entry) object;
            String k = (String) en.getKey();
            String v = (String) en.getValue();
            if (k != null) {
                bd.putString(k, v);
            }
        }

        bd.putString("account", account);
        bd.putString("pwd", pwd);
        bd.putString("authtoken", authToken);
        intent.putExtras(bd);
        Log.d("RegisterPhoneActivity", "pcsCancle=" + pcsCancelled);
        setResult(RESULT_OK, intent);
    }

    CheckedTextView showPwdButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("RegisterPhoneActivity", "requestCode" + requestCode + "resultCode" + resultCode);
        switch (requestCode) {
            case 0:
                String intentString = getIntent().getStringExtra("fromaddsubaccount");
                if (resultCode == RESULT_OK && (TextUtils.isEmpty(intentString) || !intentString.equals("1"))) {
                    setResult(RESULT_OK, data);
                    finish();
                } else if (resultCode == RESULT_OK && !TextUtils.isEmpty(intentString) && intentString.equals("1")) {
                    String account = data.getStringExtra("account");
                    String pwd = data.getStringExtra("pwd");
                    accountManager.saveAccount(account, pwd, null);
                    sendBroadcast(new Intent("logindialogactivity_action"));
                    startActivity(new Intent(context, LoginActivity.class));
                    finish();
                }
                break;

            default:
                Log.e("RegisterPhoneActivity", "Unsupport type");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting ends the worker looper so its thread can exit. The field is cleared so a later
        // sendVerifyMessage would build a fresh thread.
        if (verifyThread != null) {
            verifyThread.quit();
            verifyThread = null;
        }
    }

    TextView readProtocolView;

    // Submits account, password and verify code for registration
    static Map commitRegister(RegisterEmailActiviy activiy) {
        // Stores the trimmed values on the activity so returnResult(Map) can report the same
        // account and password that were submitted.
        activiy.account = activiy.accountNameInput.getEditableText().toString().trim();
        activiy.pwd = activiy.pwdInput.getEditableText().toString().trim();
        String code = activiy.verifyCodeInput.getEditableText().toString().trim();
        HashMap map = new HashMap<>();
        map.put("account", activiy.account);
        map.put("pwd", activiy.pwd);
        map.put("code", code);
        String tempUuid = activiy.accountManager.getTempUuid();
        Log.d("RegisterPhoneActivity", "********LocalUUID, uuid=" + tempUuid);
        // The uuid key is added only when the account manager has a non-empty temporary uuid.
        if (tempUuid != null && tempUuid != "" && !TextUtils.isEmpty(tempUuid)) {
            map.put("uuid", tempUuid);
        }
        HttpConnect connect = new HttpConnect(activiy, null, null);
        connect.setappendGreneralInfomation(false);
        connect.setappendSDKGreneralInfomation(true);
        // The reply goes to RegisterEmailCommitCallback, and the map is returned as it was sent.
        connect.connect("https://account-api.example/v2/register/subRegForSDK", null, map, 0, 0, null,
                new RegisterEmailCommitCallback(activiy, (byte) 0));
        return map;
    }

    // Requests a registration verify code for the entered account
    static Map requestVerifyCode(RegisterEmailActiviy activiy) {
        activiy.verifyCodeInput.getEditableText();
        activiy.account = activiy.accountNameInput.getEditableText().toString().trim();
        HashMap map = new HashMap<>();
        // Only the account is sent when asking for a code.
        map.put("account", activiy.account);
        HttpConnect connect = new HttpConnect(activiy, null, null);
        connect.setappendGreneralInfomation(false);
        connect.setappendSDKGreneralInfomation(true);
        connect.connect("https://account-api.example/v2/register/getRegCodeForSDK", null, map, 0, 1, null,
                new RegisterEmailCodeCallback(activiy, (byte) 0));
        return map;
    }

    /**
     * Posts the current account id as userid. The two append flags are not set here, so
     * HttpConnect's own defaults apply.
     */
    static Map getAccountInfo(RegisterEmailActiviy activiy) {
        Log.d("RegisterPhoneActivity", "getAccountInfo()");
        HashMap map = new HashMap<>();
        map.put("userid", activiy.accountManager.getAccountId());
        HttpConnect connect = new HttpConnect(activiy, null, null);
        connect.connect("https://account-api.example/v2/main/getSubAccountInfo", null, map, 0, 0, null,
                new RegisterEmailAccountInfoCallback(activiy, (byte) 0));
        return map;
    }

    static void dismissProgressDialog(RegisterEmailActiviy activiy) {
        try {
            // dismissDialog throws IllegalArgumentException when dialog 0 was never shown through
            // showDialog. Catching it keeps an early or repeated dismiss from crashing.
            activiy.dismissDialog(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    static void setPcsCancelled(RegisterEmailActiviy activiy, boolean cancelled) {
        activiy.pcsCancelled = true;
    }

    static void showNetworkDialog(RegisterEmailActiviy activiy, int id) {
        activiy.showDialogSafely(100);
    }

    // Starts the worker thread if needed and posts the request message when a network is available
    static void sendVerifyMessage(RegisterEmailActiviy activiy, int what) {
        // The first call starts the thread and binds verifyHandler to its looper, and later calls
        // reuse both.
        if (activiy.verifyThread == null) {
            activiy.verifyThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
            activiy.verifyThread.start();
            activiy.verifyHandler = new RegisterEmailHandler(activiy, activiy.verifyThread.getLooper());
        }
        if (activiy.handler == null) {
            activiy.handler = new RegisterEmailUiHandler(activiy, (byte) 0);
        }
        // When getConnectionType returns 0, dialog 100 is shown and no message is posted, so the
        // worker thread exists but stays idle.
        if (NetworkUtilities.getConnectionType(activiy) == 0) {
            activiy.showDialogSafely(100);
            return;
        }
        // The spinner is shown before the message is posted, so it is already visible while the
        // worker handles the request.
        activiy.showDialogSafely(0);
        activiy.verifyHandler.sendEmptyMessage(what);
    }
}
