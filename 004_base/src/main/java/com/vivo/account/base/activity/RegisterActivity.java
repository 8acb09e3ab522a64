/*
 * Drives an email-and-password registration screen. onCreate inflates the layout and looks up
 * views and drawables by resource name, then setListeners hands this activity to one listener
 * object per widget. checkAndRegister checks both fields and the agreement box, starts a
 * background HandlerThread with its handler the first time, and then either shows the no-network
 * dialog (id 100) or shows the loading spinner (id 0) and posts message 0 to that handler.
 * registerAccount builds the request from the trimmed inputs and a temporary uuid and sends it
 * through HttpConnect. dialogId records the managed dialog last created or shown, so that the back
 * key and dismissLoadingDialog act only on the spinner; cancelBgThread stops both the thread and
 * any open connection.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Utils.CheckFormatUtil;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity implements DialogInterface.OnKeyListener, View.OnClickListener {

    private static final String TAG = "RegisterActivity";

    private Resources resources;

    /**
     * Its bounds are set to its intrinsic size in onCreate, which TextView.setError requires of
     * any icon drawable passed to it.
     */
    Drawable errorDrawable;

    private Drawable passDrawable;

    EditText emailInput;

    EditText passwordInput;

    CheckBox showPasswordCheckBox;
    CheckBox protocolCheckBox;
    private Button leftTitleButton, registerButton;
    private TextView readProtocolTextView, showPasswordTextView;

    /**
     * Holds -1 when no dialog is tracked. Otherwise it holds 0 for the loading spinner, 1 for the
     * success alert or 100 for the no-network dialog.
     */
    int dialogId = -1;

    Context context;

    /**
     * Created on the first valid submit and reused afterwards. cancelBgThread resets it to null,
     * and the next submit then starts a fresh thread.
     */
    HandlerThread backgroundThread;

    RegisterAccountHandler commitHandler;

    /**
     * Holds the most recent request so that cancelBgThread can cancel it. It stays null until
     * registerAccount runs.
     */
    HttpConnect httpConnect;

    BBKAccountManager accountManager;
    Intent intent;

    RegisterResultHandler helper;

    /**
     * Set by registerAccount from the trimmed inputs. The success dialog (id 1) formats email into
     * its message.
     */
    String email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "RegisterActivity.onCreate");
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE raises the soft keyboard whenever this window gains
        // input focus.
        this
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        context = this;

        // Each id is resolved at runtime from a resource type and name through MResource, using
        // the application context.
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_register"));

        leftTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        emailInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "email_input"));

        passwordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_password_input"));

        registerButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "register_btn"));

        showPasswordCheckBox = (CheckBox) findViewById(MResource.getIdByName(getApplication(), "id", "show_password"));

        protocolCheckBox = (CheckBox) findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_checkbox"));

        showPasswordTextView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "show_password_textview"));
        readProtocolTextView = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_textview"));

        resources = getResources();

        errorDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
        // Setting the bounds here lets the same drawable be reused as an error icon without
        // further sizing.
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());

        passDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
        passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(), passDrawable.getIntrinsicHeight());

        // Must run after every view above is found, because setListeners dereferences each of
        // them.
        setListeners();

        helper = new RegisterResultHandler(this, (byte) 0);
        accountManager = new BBKAccountManager(this);
    }

    /**
     * Each listener receives this activity, so its callbacks can reach the fields and
     * package-private methods here.
     */
    public void setListeners() {
        leftTitleButton.setOnClickListener(new RegisterCancelListener(this));

        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        emailInput.setOnFocusChangeListener(new RegisterEmailFocusListener(this));
        emailInput.addTextChangedListener(new RegisterEmailTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        passwordInput.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        showPasswordCheckBox.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this));
        showPasswordTextView.setText(getResources().getString(
                MResource.getIdByName(getApplication(), "string", "vivo_show_password")));
        showPasswordTextView.setOnClickListener(new RegisterAgreeToggleListener(this));
        readProtocolTextView.setText(getResources().getString(
                MResource.getIdByName(getApplication(), "string", "vivo_read_protocol")));
        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG instead of adding
        // that flag to the existing ones.
        readProtocolTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        readProtocolTextView.setOnClickListener(new RegisterProtocolOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "***********************onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "***********************onPause");
    }

    /**
     * Only request 1 with RESULT_OK ticks the agreement box; any other result leaves it as it was.
     * RegisterProtocolActivity sets RESULT_OK only in agreeBtnClick.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "RegisterActivity,onActivityResult,requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                protocolCheckBox.setChecked(true);
            }
        }
    }

    /**
     * dialogId is recorded before the switch, so it also changes for unsupported ids. Case 0
     * returns the spinner with this activity as key listener, so the back key is routed to onKey.
     * Cases 1 and 100 build their dialogs here and then return whatever the superclass returns.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        Log.d(TAG, "onCreateDialog, id=" + id);
        dialogId = id;
        switch (id) {
        case 0:
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
            dialog.setIndeterminate(true);
            dialog.setOnKeyListener(this);
            return dialog;
        case 1:
            // email must already have been set by registerAccount, or the message shows null in
            // place of the address.
            String succemsg = String.format(this.getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_success_msg")), email);
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(MResource.getIdByName(getApplication(), "string", "vivo_commit_success_tips"));
            b.setMessage(succemsg);
            b.setCancelable(false);
            b.setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"),
                    new RegisterDialogOkListener(this));
            AlertDialog dialog1 = b.create();
            dialog1.show();
            // The dismiss listener is attached after show(), so it takes effect for the later
            // dismissal, which is triggered by the OK button or otherwise.
            dialog1.setOnDismissListener(new RegisterResultDismissListener(this));
            break;
        case 100:
            (new DialogUtil(this, this)).createDialog(id).setOnDismissListener(
                    new RegisterDismissListener(this));
            break;
        default:
            Log.d(TAG, "Unsupport type");
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onDismiss(DialogInterface arg0) {
        finish();
    }

    /**
     * Consumes the back key whenever a dialog using this listener is showing, but only when the
     * spinner (dialogId 0) is tracked does it also close it and abort the work. Every other key
     * returns false so the dialog handles it normally.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log
                .d(TAG, "onKey,keyCode=" + keyCode + ", curDlgId="
                        + dialogId);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogId == 0) {
                dismissLoadingDialog();

                // cancel backgroundThread
                cancelBgThread();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * HandlerThread.quit stops the looper and drops messages still queued on it. Clearing the
     * field makes the next checkAndRegister build a new thread and handler. Called from both onKey
     * and onDestroy.
     */
    public void cancelBgThread() {
        Log.d(TAG, "cancelBgThread, mBackgroundThread=" + backgroundThread);

        if (backgroundThread != null) {
            backgroundThread.quit();
            backgroundThread = null;
        }

        if (httpConnect != null) {
            httpConnect.cancelConnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelBgThread();
    }

    /**
     * Acts only when the tracked dialog is the spinner, and resets dialogId to -1 afterwards.
     * dismissDialog throws IllegalArgumentException for an id that was never shown through
     * showDialog; that exception is caught and logged here.
     */
    final void dismissLoadingDialog() {
        try {
            // dismissDialog
            if (dialogId != -1
                    && dialogId == 0) {
                dismissDialog(dialogId);
                dialogId = -1;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing once the activity is finishing. showDialog calls onCreateDialog only the first
     * time an id is used, so the assignment here keeps dialogId current on later showings too.
     */
    final void showDialogSafely(int id) {
        if (!isFinishing()) {
            showDialog(id);
            dialogId = id;
        }
    }

    public void onClick(View v) {
    }

    void showNoNetworkDialog() {
        showDialogSafely(100);
    }

    // sends the entered account and password to the register service
    Map registerAccount() {
        HashMap map = new HashMap();
        email = emailInput.getEditableText().toString().trim();
        password = passwordInput.getEditableText().toString().trim();
        map.put("account", email);
        map.put("pwd", password);
        // The temporary uuid is sent together with the account and password.
        map.put("uuid", accountManager.getTempUuid());
        // Each call replaces httpConnect, so cancelBgThread only reaches the latest request.
        httpConnect = new HttpConnect(this, null, null);
        httpConnect.connect("https://accounts.example/v2/register/emailReg", null, map, 1, 1, null,
                new RegisterResponseCallback(this, (byte) 0));
        return map;
    }

    // validates the input and starts the register request in the background
    void checkAndRegister() {
        // Both format checks are evaluated before the results are combined, and the agreement
        // toast is shown independently of them.
        boolean emailValid = CheckFormatUtil.checkEmail(context, emailInput, true);
        boolean passwordValid = CheckFormatUtil.checkRegisterPassword(context, passwordInput, true);
        boolean agreed = protocolCheckBox.isChecked();
        if (!agreed) {
            Toast.makeText(this,
                    MResource.getIdByName(getApplication(), "string", "vivo_agree_protocol_error"), Toast.LENGTH_LONG).show();
        }
        if (emailValid && passwordValid && agreed) {
            // The thread and commitHandler are created together once and reused for later submits.
            if (backgroundThread == null) {
                backgroundThread = new HandlerThread("com.vivo.account.base.COMMIT_ACCOUNT_INFO");
                backgroundThread.start();
                commitHandler = new RegisterAccountHandler(this, backgroundThread.getLooper());
            }
            // A connection type of 0 shows the no-network dialog and returns before the spinner is
            // shown. The worker thread stays alive for a later attempt.
            if (NetworkUtilities.getConnectionType(this) == 0) {
                showDialogSafely(100);
                return;
            }
            // The spinner is shown before message 0 is queued, so dialogId is 0 and the back key
            // can cancel the work.
            showDialogSafely(0);
            commitHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Resets tracking to the "no dialog" value -1 without dismissing anything.
     */
    void clearDialogId() {
        dialogId = -1;
    }
}
