/*
 * Drives the account login screen. onCreate resolves its layout and view ids by name, wires click
 * listeners and a LoginHandler, and, when BBKAccountManager holds saved credentials, fills them in
 * and logs in at once unless the "switchAccount" extra is set. doLogin checks input and
 * connectivity, shows the progress dialog (id 0) and hands the credentials to LoginCenter, which
 * was given the handler. currentDialogId tracks which managed dialog is up, so back presses and
 * the static helpers only dismiss the dialog that is really shown. onActivityResult stores a
 * successful login, notifies VivoAccountManager listeners and finishes.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.WindowManager.LayoutParams;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements DialogInterface.OnKeyListener {
    private Button titleLeftButton;
    EditText accountNumInput;
    EditText passwordInput;
    private Button loginButton;
    private TextView registerText;
    private TextView findPasswordText;
    private TextView tempLoginText;
    /**
     * Read from the "showTempLogin" extra, default true; together with the login state it decides
     * whether the temporary-login link is offered.
     */
    private boolean showTempLogin;
    private Activity activity;
    Context context;
    private Handler handler;

    BBKAccountManager accountManager;
    VivoAccountManager vivoAccountManager;
    LoginCenter loginCenter;

    /**
     * -1 means no managed dialog; 0 is the progress dialog and 100 the no-network dialog.
     */
    int currentDialogId = -1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LoginActivity", "***********************onCreate");

        this.context = this;
        this.activity = this;
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_login"));

        titleLeftButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        this.accountNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input"));
        this.passwordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_password_input"));
        this.loginButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "account_login"));
        this.registerText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_registe"));
        this.findPasswordText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                "account_findpassword"));
        this.tempLoginText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
                "account_tempLogin"));

        // Created before LoginCenter below, which receives it.
        this.handler = new LoginHandler(this, (byte) 0);
        this.titleLeftButton.setOnClickListener(new LoginTitleLeftListener(this));
        this.loginButton.setOnClickListener(new LoginSubmitListener(this));
        this.registerText.setOnClickListener(new LoginRegisterListener(this));
        this.findPasswordText.setOnClickListener(new LoginFindPasswordListener(this));
        this.tempLoginText.setOnClickListener(new LoginClickListener(this));

        accountManager = new BBKAccountManager(this);
        vivoAccountManager = VivoAccountManager.getInstance(this.context);

        loginCenter = new LoginCenter(this, this.handler);

        Intent intent = getIntent();
        final boolean switchAccount = intent.getBooleanExtra("switchAccount", false);
        this.showTempLogin = intent.getBooleanExtra("showTempLogin", true);
        // isLogin needs both a stored account and a stored password; with only an account the
        // fields stay empty and no login starts.
        if (accountManager.isLogin()) {
            fillAccountFields(accountManager.getAccountNum(), accountManager.getPassword());
            if (!switchAccount) {
                doLogin();
            }
        }
    }

    protected void onResume() {
        super.onResume();
        Log.d("LoginActivity", "***********************onResume");

        // The link appears only when no credentials are stored and the caller allowed it; the
        // return keeps the GONE branch from running.
        if (!this.accountManager.isLogin() && this.showTempLogin) {
            this.tempLoginText.setVisibility(View.VISIBLE);
            return;
        }
        this.tempLoginText.setVisibility(View.GONE);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        Log.d("LoginActivity", "***********************onPause");
    }

    protected void onStop() {
        super.onStop();
        Log.d("LoginActivity", "***********************onStop");
    }

    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if ((imm != null) && (getCurrentFocus() != null)) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        Log.d("LoginActivity", "***********************onDestroy");
        // Stops any login still running when the screen goes away.
        this.loginCenter.cancelLogin();
    }

    public void onBackPressed() {
        Log.d("LoginActivity", "***********onBackPressed");
        super.onBackPressed();
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Key code 4 is KEYCODE_BACK. It is consumed for both the down and up events, so the back
        // key never closes the progress dialog by itself; the login is cancelled and the dialog
        // dismissed only when dialog 0 is current.
        if (keyCode == 4) {
            Log.d("LoginActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + this.currentDialogId);
            if (this.currentDialogId == 0) {
                this.loginCenter.cancelLogin();
                dismissDialogById(0);
            }
            result = true;
        }
        return result;
    }

    /**
     * Skipped while finishing; the id is recorded before showDialog so onKey and dismissDialogById
     * see it.
     */
    private void showDialogById(int dialogId) {
        if (!isFinishing()) {
            this.currentDialogId = dialogId;
            showDialog(dialogId);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("LoginActivity", "LoginActivity,onActivityResult,requestCode=" + requestCode + ", resultCode="
                + resultCode);
        // Request 0 with RESULT_OK (-1) is a completed login whose JSON is in "LoginResult";
        // result code 1 carries only "account" and "pwd" to refill the form, as the register
        // listeners set them.
        if (0 == requestCode) {
            if (-1 == resultCode) {
                Intent intent = new Intent();
                intent.putExtra("LoginResult", data.getStringExtra("LoginResult"));
                setResult(-1, intent);

                String curAccount = data.getStringExtra("account");
                String curPwd = data.getStringExtra("pwd");
                String name = "";
                String openid = "";
                String authtoken = "";
                // If parsing fails, fields read before the error keep their values, the rest stay
                // empty, and the login is still saved.
                try {
                    JSONObject jsonResponse = new JSONObject(data.getStringExtra("LoginResult"));
                    name = jsonResponse.getString("name");
                    openid = jsonResponse.getString("openid");
                    authtoken = jsonResponse.getString("authtoken");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Saved before listeners are told, so a listener reading BBKAccountManager already
                // sees the new account.
                this.accountManager.setMainOpenid(openid);
                this.accountManager.setVisitor(false);
                this.accountManager.saveAccount(curAccount, curPwd);

                this.vivoAccountManager.vivoAccountLogin(name, openid, authtoken);

                finish();
            } else if (1 == resultCode) {
                fillFromIntent(data);
            }
        } else if ((1 == requestCode) && (-1 == resultCode)) {
            fillFromIntent(data);
        }
    }

    private void fillFromIntent(Intent data) {
        String account = data.getStringExtra("account");
        String pwd = data.getStringExtra("pwd");
        fillAccountFields(account, pwd);
    }

    /**
     * A null account leaves the current text and a null password becomes empty; the cursor goes to
     * the end of the password and the keyboard is shown there.
     */
    private void fillAccountFields(String account, String pwd) {
        if (account != null) {
            this.accountNumInput.setText(account);
        }

        if (pwd == null) {
            pwd = "";
        }
        this.passwordInput.setText(pwd);
        this.passwordInput.requestFocus();
        this.passwordInput.setSelection(pwd.length());

        InputMethodManager imm = (InputMethodManager) this.context.getSystemService("input_method");
        imm.showSoftInput(this.passwordInput, 0);
    }

    @SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id, Bundle bundle) {
        Log.d("LoginActivity", "curDlgId=" + this.currentDialogId);
        currentDialogId = id;
        AlertDialog dialog = null;
        switch (id) {
            case 0:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getText(MResource.getIdByName(getApplication(), "string",
                        "vivo_loading_string")));
                progressDialog.setIndeterminate(true);

                // Routes key events to onKey, which decides whether back cancels the login.
                progressDialog.setOnKeyListener(this);
                return progressDialog;
            case 100:
                DialogUtil dialogUtil = new DialogUtil(this.activity, this);
                dialog = dialogUtil.createDialog(id);
                dialog.setOnDismissListener(new LoginDismissListener(this));
                break;
            default:
                Log.d("LoginActivity", "Unsupport type");
                break;
        }
        return super.onCreateDialog(id, bundle);
    }

    /**
     * Dismisses only when dialogId is the one recorded as shown, then resets the record to -1; an
     * IllegalArgumentException from dismissDialog is logged and ignored.
     */
    final void dismissDialogById(int dialogId) {
        try {
            if ((this.currentDialogId == -1) || (this.currentDialogId != dialogId)) {
                return;
            }
            dismissDialog(dialogId);
            this.currentDialogId = -1;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    final void doLogin() {
        // Both values are trimmed, so input of only spaces counts as empty.
        String curAccount = this.accountNumInput.getEditableText().toString().trim();

        String curPwd = this.passwordInput.getEditableText().toString().trim();

        if ((curAccount == null) || (curAccount.length() == 0) || (curPwd == null) || (curPwd.length() == 0)) {
            Toast.makeText(
                    this.context,
                    this.context.getString(MResource.getIdByName(getApplication(), "string",
                            "vivo_account_loginempty_wrong")), Toast.LENGTH_SHORT).show();
        } else {
            int connType = NetworkUtilities.getConnectionType(this.context);
            // Connection type 0 is handled as no network and shows dialog 100 instead of starting
            // a request.
            if (connType == 0) {
                showDialogById(100);
            } else {
                Map<String, String> param = new HashMap<String, String>();
                param.put("account", curAccount);
                param.put("pwd", curPwd);
                // The progress dialog is shown before the request starts, so a back press can
                // cancel it through onKey.
                showDialogById(0);
                loginCenter.doVivoLogin(param);
            }
        }
    }

    // Posts a notification asking the user to bind a security e-mail.
    static void showBindEmailNotification(LoginActivity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        String message = activity.getResources().getString(
                MResource.getIdByName(activity.getApplication(), "string", "vivo_msg_bind_security_email"));
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");
        Notification notification = new Notification();
        notification.icon = MResource.getIdByName(activity.getApplication(), "drawable", "vivo_notify_icon");
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = message;
        notification.setLatestEventInfo(activity,
                activity.getResources().getString(
                        MResource.getIdByName(activity.getApplication(), "string", "vivo_title_bind_security_email")),
                message, pendingIntent);
        // Notification id 0 is fixed, so a later call replaces the earlier notification.
        notificationManager.notify(0, notification);
    }

    /**
     * Package-level helper; the dialogId argument is ignored and dialog 0 is always the one
     * dismissed.
     */
    static void dismissLoadingDialog(LoginActivity activity, int dialogId) {
        activity.dismissDialogById(0);
    }

    /**
     * Likewise ignores dialogId and always shows dialog 100.
     */
    static void showNoNetworkDialog(LoginActivity activity, int dialogId) {
        activity.showDialogById(100);
    }

    /**
     * Applies the same connectivity check as doLogin, then starts a temporary login with no
     * parameters.
     */
    static void startTempLogin(LoginActivity activity) {
        if (NetworkUtilities.getConnectionType(activity.context) == 0) {
            activity.showDialogById(100);
            return;
        }
        activity.showDialogById(0);
        activity.loginCenter.doTempLogin(null);
    }

    /**
     * Only clears the record without dismissing any dialog; dialogId is ignored.
     */
    static void resetDialogId(LoginActivity activity, int dialogId) {
        activity.currentDialogId = -1;
    }
}
