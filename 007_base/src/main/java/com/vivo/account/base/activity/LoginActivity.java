/*
 * Sign-in screen that reads an account name and password, checks for empty input and a network
 * connection, then hands the credentials to LoginCenter while a spinner dialog is shown. onCreate
 * builds the views and listeners. When BBKAccountManager reports a stored login, onCreate prefills
 * both fields and logs in at once unless the switchAccount extra is true. The field
 * currentDialogId tracks the dialog last shown: 0 for the spinner, 100 for the network dialog, -1
 * for none. dismissDialogIfCurrent acts only when the id matches. Static methods that take the
 * activity as an argument give other code in the package access to dialog control, temporary login
 * and a notification.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

/**
 * Implements DialogInterface.OnKeyListener so that key events on the loading dialog come back to
 * onKey.
 */
public class LoginActivity extends Activity implements DialogInterface.OnKeyListener {
    /**
     * Holds this activity as a Context. It is set in onCreate and used for toasts, system services
     * and network checks.
     */
    Context context;

    EditText accountNumInput;
    EditText passwordInput;

    LoginCenter loginCenter;
    private Handler handler;

    /**
     * Read from the showTempLogin extra, default true, and used by onResume to decide whether the
     * temporary-login link appears.
     */
    private boolean showTempLogin;

    BBKAccountManager accountManager;
    private Activity activity;

    private TextView tempLoginView;

    private Button titleLeftButton;

	private Button loginButton;
	
	private TextView registerView;

	private TextView findPasswordView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LoginActivity", "***********************onCreate");
        context = this;
        activity = this;
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(MResource.getIdByName(getApplication(), "layout",
                "vivo_account_login"));

        titleLeftButton = (Button) findViewById(MResource.getIdByName(
                getApplication(), "id", "titleLeftBtn"));
        accountNumInput = (EditText) findViewById(MResource.getIdByName(
                getApplication(), "id", "account_num_input"));
        passwordInput = (EditText) findViewById(MResource.getIdByName(
                getApplication(), "id", "account_password_input"));
        loginButton = (Button) findViewById(MResource.getIdByName(
                getApplication(), "id", "account_login"));
        registerView = (TextView) findViewById(MResource.getIdByName(
                getApplication(), "id", "account_registe"));
        findPasswordView  = (TextView) findViewById(MResource.getIdByName(
                getApplication(), "id", "account_findpassword"));
        tempLoginView = (TextView) findViewById(MResource.getIdByName(
                getApplication(), "id", "account_tempLogin"));


        // The handler is built before LoginCenter so that this same instance can be passed to it
        // below.
        handler = new LoginHandler(this, (byte) 0);
        titleLeftButton.setOnClickListener(new LoginCloseListener(this));
        loginButton.setOnClickListener(new LoginSubmitListener(this));
        registerView.setOnClickListener(new LoginRegisterListener(this));
        findPasswordView.setOnClickListener(new LoginFindPasswordListener(this));
        tempLoginView.setOnClickListener(new LoginActionListener(this));

        accountManager = new BBKAccountManager(this);
        loginCenter = new LoginCenter(this, handler);

        Intent intent = getIntent();
        boolean switchAccountFlag = intent.getBooleanExtra("switchAccount",
                false);

        showTempLogin = intent
                .getBooleanExtra("showTempLogin", true);

        // A stored login prefills both fields. doLogin then runs at once, unless the caller set
        // switchAccount, in which case the user can edit the prefilled values first.
        if (accountManager.isLogin()) {
            fillAccountFields(accountManager.getAccountNum(),
                    accountManager.getPassword());

            if (!switchAccountFlag)
                doLogin();
        }
    }

    protected void onResume() {
        super.onResume();
        Log.d("LoginActivity", "***********************onResume");

        // The temporary-login link shows only when no login is stored and the caller did not pass
        // showTempLogin=false. Every other case hides it with GONE, which also frees its layout
        // space.
        if (!accountManager.isLogin() && showTempLogin)
            tempLoginView.setVisibility(View.VISIBLE);
        else
            tempLoginView.setVisibility(View.GONE);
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
        // Hides the soft keyboard that onCreate forced to be always visible, using the focused
        // view's window token; skipped when nothing has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        Log.d("LoginActivity", "***********************onDestroy");
        // Calls cancelLogin on LoginCenter as the screen is destroyed.
        loginCenter.cancelLogin();
    }

    public void onBackPressed() {
        Log.d("LoginActivity", "***********onBackPressed");
        super.onBackPressed();
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    android.content.Intent data) {
        Log.d("LoginActivity", "LoginActivity,onActivityResult,requestCode="
                + requestCode + ", resultCode=" + resultCode);
        // For request code 0, RESULT_OK forwards the LoginResult extra to this activity's own
        // caller, saves the returned account and pwd, and closes the screen. Result code 1 only
        // copies account and pwd into the fields. These keys match the ones RegisterResultHandler
        // puts in its result.
        if (requestCode == 0) {
            String account;
            String password;
            if (resultCode == RESULT_OK) {
                Intent in = new Intent();
                in.putExtra("LoginResult", data.getStringExtra("LoginResult"));
                setResult(RESULT_OK, in);
                account = data.getStringExtra("account");
                password = data.getStringExtra("pwd");
                accountManager.saveAccount(account, password);
                finish();
            } else if (resultCode == 1) {
                fillAccountFromIntent(data);
            }
        } else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            fillAccountFromIntent(data);
        }
    }

    /**
     * Registered only on the spinner dialog. Back is always consumed, so the dialog never closes
     * by itself. If the spinner is the current dialog, the login is cancelled first and then the
     * spinner is dismissed. Other keys return false and get default handling.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("LoginActivity", "onKey,keyCode=" + keyCode + ", curDlgId="
                    + this.currentDialogId);
            if (currentDialogId == 0) {
                loginCenter.cancelLogin();
                dismissDialogIfCurrent(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Id of the dialog last shown through showLoginDialog or created in onCreateDialog; -1 means
     * none. Both dismissDialogIfCurrent and resetCurrentDialogId set it back to -1.
     */
    int currentDialogId = -1;

    /**
     * Does nothing once the activity is finishing. Otherwise it records the id before showDialog,
     * so that onKey and dismissDialogIfCurrent see it.
     */
    private void showLoginDialog(int dialogId) {
        if (!isFinishing()) {
            currentDialogId = dialogId;
            showDialog(dialogId);
        }
    }

    private void fillAccountFromIntent(Intent data) {
        fillAccountFields(data.getStringExtra("account"),
                data.getStringExtra("pwd"));
    }

    /**
     * A null account leaves the account field unchanged, while a null password clears the password
     * field. The cursor goes to the end of the password, for example position 6 for a
     * six-character password, and the keyboard is requested for that field.
     */
    private void fillAccountFields(String account, String password) {
        if (account != null)
            this.accountNumInput.setText(account);
        if (password == null) {
            password = "";
        }
        this.passwordInput.setText(password);
        this.passwordInput.requestFocus();
        this.passwordInput.setSelection(password.length());

        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(this.passwordInput, 0);
    }

    /**
     * The framework calls this the first time an id is shown, and it also sets currentDialogId. Id
     * 0 returns an indeterminate spinner whose key events go to onKey.
     */
    protected Dialog onCreateDialog(int dialogId, Bundle args) {
        Log.d("LoginActivity", "curDlgId=" + currentDialogId);
        currentDialogId = dialogId;
        switch (dialogId) {
            case 0: {
                ProgressDialog p = new ProgressDialog(this);
                p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                p.setMessage(getText(MResource.getIdByName(getApplication(),
                        "string", "vivo_loading_string")));
                p.setIndeterminate(true);
                p.setOnKeyListener(this);
                return p;
            }

            // Builds the dialog through DialogUtil with this activity and attaches a
            // LoginDismissListener to it.
            case 100: {
                DialogUtil util = new DialogUtil(activity,
                        this);
                AlertDialog dialog = util.createDialog(dialogId);
                dialog.setOnDismissListener(new LoginDismissListener(this));
                break;
            }

            default: {
                Log.d("LoginActivity", "Unsupport type");
                break;
            }
        }
        return super.onCreateDialog(dialogId, args);
    }

    /**
     * Dismisses only when the given id is the one currently tracked, so a call for any other id
     * does nothing. dismissDialog throws IllegalArgumentException for an id never shown; that
     * exception is caught and printed, and currentDialogId keeps its value.
     */
    final void dismissDialogIfCurrent(int dialogId) {
        try {
            if ((currentDialogId == -1) || (currentDialogId != dialogId)) {
                return;
            }
            dismissDialog(dialogId);
            currentDialogId = -1;
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both values are trimmed, so a password of two spaces counts as empty and gets the toast. A
     * connection type of 0 shows dialog 100 without calling LoginCenter. Otherwise the trimmed
     * values are stored under the keys account and pwd, and the spinner is shown before the login
     * starts.
     */
    final void doLogin() {
        String accountName = this.accountNumInput.getEditableText().toString().trim();
        String accountPassword = this.passwordInput.getEditableText().toString().trim();

        if ((accountName == null) || (accountName.length() == 0)
                || (accountPassword == null) || (accountPassword.length() == 0))
            Toast.makeText(
                    context,
                    context.getString(MResource.getIdByName(getApplication(),
                            "string", "vivo_account_loginempty_wrong")),
                    Toast.LENGTH_SHORT).show();
        else if (NetworkUtilities.getConnectionType(context) == 0)
            showLoginDialog(100);
        else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("account", accountName);
            params.put("pwd", accountPassword);
            showLoginDialog(0);
            loginCenter.doVivoLogin(params);
        }
    }

    /**
     * Posts an auto-cancel notification that uses one string resource for both ticker and body and
     * another for the title. The PendingIntent uses request code 1 with FLAG_CANCEL_CURRENT, so an
     * earlier one with that code is replaced. Notify id 0 replaces any earlier notification posted
     * under id 0.
     */
    static void notifyBindSecurityEmail(LoginActivity activity) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String message = activity.getResources().getString(
                MResource.getIdByName(activity.getApplication(), "string",
                        "vivo_msg_bind_security_email"));
        NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = MResource.getIdByName(activity.getApplication(),
                "drawable", "vivo_notify_icon");
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.tickerText = message;
        notification.setLatestEventInfo(activity,
                activity.getResources().getString(
                        MResource.getIdByName(activity.getApplication(), "string",
                                "vivo_title_bind_security_email")),
                message, pendingIntent);
        notificationManager.notify(0, notification);
    }

    // Always dismisses the loading dialog; the given id is not used.
    static void dismissLoadingDialog(LoginActivity activity, int dialogId) {
        activity.dismissDialogIfCurrent(0);
    }

    // Always shows the network dialog; the given id is not used.
    static void showNetworkErrorDialog(LoginActivity activity, int dialogId) {
        activity.showLoginDialog(100);
    }

    /**
     * Runs the same connection check as doLogin: type 0 shows dialog 100 and stops. Otherwise the
     * spinner is shown before LoginCenter.doTempLogin is called with null.
     */
    static void doTempLogin(LoginActivity activity) {
        if (NetworkUtilities.getConnectionType(activity.context) == 0) {
            activity.showLoginDialog(100);
            return;
        }
        activity.showLoginDialog(0);
        activity.loginCenter.doTempLogin(null);
    }

    /**
     * Clears the tracked dialog id without dismissing anything; the dialogId argument is not read.
     */
    static void resetCurrentDialogId(LoginActivity activity, int dialogId) {
        activity.currentDialogId = -1;
    }

}
