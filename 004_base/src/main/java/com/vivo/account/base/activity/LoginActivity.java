/*
 * Runs the account login screen: it reads an account and password from two text fields, checks
 * that they are filled in and that a network connection is reported, then shows a loading dialog
 * and hands the request to LoginCenter, which gets the activity's LoginMessageHandler. On start it
 * can prefill fields from BBKAccountManager and log in at once, unless the launching intent asks
 * to switch accounts. Results from other screens come back through onActivityResult, which either
 * finishes with a saved login or refills the fields. The field curDialogId ties the dialog calls
 * together, so the back key and dismissDialogSafely act only on the loading dialog.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements DialogInterface.OnKeyListener {
    EditText accountNumInput;
    BBKAccountManager accountManager;
    Context context;
    /**
     * Id of the dialog last shown: -1 means none, 0 is the loading progress dialog, 100 is the
     * dialog built by DialogUtil.
     */
    int curDialogId = -1;
    LoginCenter loginCenter;
    EditText passwordInput;
    VivoAccountManager vivoAccountManager;
    private Activity activity;
    private Button titleLeftButton, loginButton;
    private TextView registerText, findPasswordText, tempLoginText;
    private Handler handler;
    /**
     * Read from the launching intent with a default of true, so temp login is offered unless the
     * caller passes false.
     */
    private boolean showTempLogin;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        Log.d("LoginActivity", "***********************onCreate");
        this.context = this;
        this.activity = this;
        getWindow().setSoftInputMode(5);
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_login"));
        this.titleLeftButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        this.accountNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input"));
        this.passwordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_password_input"));
        this.loginButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "account_login"));
        this.registerText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_registe"));
        this.findPasswordText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_findpassword"));
        this.tempLoginText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_tempLogin"));
        this.handler = new LoginMessageHandler(this, (byte) 0);
        this.titleLeftButton.setOnClickListener(new LoginCancelClickListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.registerText.setOnClickListener(new RegisterClickListener(this));
        this.findPasswordText.setOnClickListener(new FindPasswordClickListener(this));
        this.tempLoginText.setOnClickListener(new LoginActionClickListener(this));
        this.accountManager = new BBKAccountManager(this);
        this.vivoAccountManager = VivoAccountManager.getInstance(this.context);
        this.loginCenter = new LoginCenter(this, this.handler);
        Intent intent = getIntent();
        // If an account is already stored, the fields are prefilled; a login starts at once unless
        // switchAccount is true, in which case the user can edit the fields first.
        boolean switchAccount = intent.getBooleanExtra("switchAccount", false);
        this.showTempLogin = intent.getBooleanExtra("showTempLogin", true);
        if (this.accountManager.isLogin()) {
            fillAccountFields(this.accountManager.getAccountNum(), this.accountManager.getPassword());
            if (!switchAccount) {
                attemptLogin();
            }
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        Log.d("LoginActivity", "***********************onResume");
        // The temp login link is shown only when no account is stored and the caller allowed it;
        // onResume runs after onCreate, so this settles the initial visibility too.
        if (!this.accountManager.isLogin() && this.showTempLogin) {
            this.tempLoginText.setVisibility(View.VISIBLE);
        } else {
            this.tempLoginText.setVisibility(View.GONE);
        }
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        Log.d("LoginActivity", "***********************onPause");
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        Log.d("LoginActivity", "***********************onStop");
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        Log.d("LoginActivity", "***********************onDestroy");
        // Cancels any login still running in LoginCenter when the screen goes away.
        this.loginCenter.cancelLogin();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        Log.d("LoginActivity", "***********onBackPressed");
        super.onBackPressed();
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key code 4 (KeyEvent.KEYCODE_BACK) is handled; every other key returns false and
        // passes through.
        if (keyCode != 4) {
            return false;
        }
        Log.d("LoginActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + this.curDialogId);
        // On the loading dialog, back cancels the request and closes the dialog; in both branches
        // back is consumed, so it never closes the dialog by default handling.
        if (this.curDialogId == 0) {
            this.loginCenter.cancelLogin();
            dismissDialogSafely();
            return true;
        }
        return true;
    }

    private void showDialogSafely(int id) {
        // Showing a dialog while finishing is skipped, and the id is recorded first so
        // dismissDialogSafely and onKey know which dialog is up.
        if (!isFinishing()) {
            this.curDialogId = id;
            showDialog(id);
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("LoginActivity", "LoginActivity,onActivityResult,requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Request code 0 with result -1 (RESULT_OK) carries a full login: the LoginResult JSON is
        // passed back to this screen's caller, and its name, openid and authtoken go to
        // VivoAccountManager.
        if (requestCode == 0) {
            if (resultCode == -1) {
                Intent backIntent = new Intent();
                String loginResult = intent.getStringExtra("LoginResult");
                backIntent.putExtra("LoginResult", loginResult);
                setResult(-1, backIntent);
                String userName = "";
                String openid = "";
                String authtoken = "";
                String account = intent.getStringExtra("account");
                String password = intent.getStringExtra("pwd");
                try {
                    JSONObject loginResultJson = new JSONObject(loginResult);
                    userName = loginResultJson.getString("name");
                    openid = loginResultJson.getString("openid");
                    // If the JSON cannot be parsed, the three values stay empty strings and the
                    // account is still saved and logged in with them.
                    authtoken = loginResultJson.getString("authtoken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.accountManager.saveAccount(account, password);
                this.vivoAccountManager.vivoAccountLogin(userName, openid, authtoken);
                finish();
                return;
            } else if (resultCode == 1) {
                fillAccountFromIntent(intent);
                return;
            } else {
                return;
            }
        }
        // Request code 1 refills the fields only on RESULT_OK; any other result is ignored.
        if (requestCode == 1 && -1 == resultCode) {
            fillAccountFromIntent(intent);
        }
    }

    private void fillAccountFromIntent(Intent intent) {
        String account = intent.getStringExtra("account");
        String password = intent.getStringExtra("pwd");
        fillAccountFields(account, password);
    }

    private void fillAccountFields(String account, String password) {
        // A null account leaves the current field text as it is, while a null password becomes
        // empty so the length below is never taken on null.
        if (account != null) {
            this.accountNumInput.setText(account);
        }
        if (password == null) {
            password = "";
        }
        this.passwordInput.setText(password);
        this.passwordInput.requestFocus();
        // Puts the cursor at the end of the password, for example after 5 for "abcde", and the
        // keyboard is then opened on that field.
        this.passwordInput.setSelection(password.length());
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService("input_method");
        imm.showSoftInput(this.passwordInput, 0);
    }

    @Override // android.app.Activity
    protected Dialog onCreateDialog(int id, Bundle args) {
        Log.d("LoginActivity", "curDlgId=" + this.curDialogId);
        // Called by the framework the first time a given id is shown, so the id is also stored
        // here.
        this.curDialogId = id;
        switch (id) {
            case 0:
                ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setProgressStyle(0);
                loadingDialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
                loadingDialog.setIndeterminate(true);
                loadingDialog.setOnKeyListener(this);
                return loadingDialog;
            default:
                Log.d("LoginActivity", "Unsupport type");
                return super.onCreateDialog(id, args);
            case 100:
                // Dialog 100 is built by DialogUtil and gets LoginDismissListener, so its
                // dismissal is reported back to this activity.
                new DialogUtil(this.activity, this).createDialog(100).setOnDismissListener(new LoginDismissListener(this));
                return super.onCreateDialog(id, args);
        }
    }

    /**
     * Only the loading dialog (id 0) is dismissed here; dialog 100 and the no-dialog state are
     * left untouched.
     */
    final void dismissDialogSafely() {
        try {
            if (this.curDialogId == -1) {
                return;
            }
            if (this.curDialogId == 0) {
                dismissDialog(0);
                this.curDialogId = -1;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    final void attemptLogin() {
        // Both values are trimmed, so an input of only spaces counts as empty and shows the
        // empty-field toast instead of sending a request.
        String account = this.accountNumInput.getEditableText().toString().trim();
        String password = this.passwordInput.getEditableText().toString().trim();
        if (account == null || account.length() == 0 || password == null || password.length() == 0) {
            Toast.makeText(this.context, this.context.getString(MResource.getIdByName(getApplication(), "string", "vivo_account_loginempty_wrong")), 0).show();
        } else if (NetworkUtilities.getConnectionType(this.context) == 0) {
            showDialogSafely(100);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("account", account);
            params.put("pwd", password);
            // The loading dialog is shown before the request starts, so back (see onKey) can
            // cancel it while it runs.
            showDialogSafely(0);
            this.loginCenter.doVivoLogin(params);
        }
    }

    void showBindEmailNotification() {
        Intent intent = new Intent();
        intent.setFlags(67108864);
        // Uses request code 1 with an intent that names no target.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, 268435456);
        String message = getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_msg_bind_security_email"));
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        Notification notification = new Notification();
        notification.icon = MResource.getIdByName(getApplication(), "drawable", "vivo_notify_icon");
        notification.flags = 16;
        notification.tickerText = message;
        notification.setLatestEventInfo(this, getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_title_bind_security_email")), message, pendingIntent);
        // Posted with notification id 0, so each call replaces the previous bind-email
        // notification rather than adding another.
        notificationManager.notify(0, notification);
    }

    void showNetworkDialog() {
        showDialogSafely(100);
    }

    /**
     * Follows the same network check and loading dialog order as attemptLogin, but asks
     * LoginCenter for a temp login with null parameters.
     */
    void doTempLogin() {
        if (NetworkUtilities.getConnectionType(this.context) == 0) {
            showDialogSafely(100);
            return;
        }
        showDialogSafely(0);
        this.loginCenter.doTempLogin(null);
    }

    /**
     * Clears the dialog id so that a later dismissDialogSafely or back key treats no dialog as
     * showing.
     */
    void resetDialogId() {
        this.curDialogId = -1;
    }
}
