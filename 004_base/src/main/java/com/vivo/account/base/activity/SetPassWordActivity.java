/*
 * Lets the user choose a new password for the account named by the "uuid" intent extra.
 * checkPasswordFormat and checkConfirmPassword turn the two fields into status codes from 1 to 7.
 * showPasswordError shows an error message for most codes, clears the error for 4 and shows the
 * pass icon for 7. updateSubmitButton enables the title submit button only when both codes are 7.
 * checkAndSubmit re-checks both fields, starts the worker thread the first time, and then shows
 * either the no-network dialog or the spinner before posting message 1. resetPassword then sends
 * uuid and newPwd through HttpConnect; dialogId and cancelBgThread track the spinner and stop the
 * work.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;

public class SetPassWordActivity extends Activity implements DialogInterface.OnKeyListener, View.OnClickListener {

    private static final String TAG = "SetPassWordActivity";

    private Button leftTitleButton;
    Button rightTitleButton;

    private Drawable errorDrawable = null;

    private Drawable passDrawable = null;

    private Resources resources = null;

    /**
     * The last status code for the new password, or 0 before any check.
     */
    int passwordStatus = 0;

    /**
     * The last status code for the confirmation, or 0 before any check.
     */
    int confirmStatus = 0;

    HandlerThread backgroundThread = null;

    SetPassWordHandler workerHandler = null;

    Handler uiHandler = null;

    EditText newPasswordInput;

    EditText confirmPasswordInput;

    private CheckBox showPasswordCheckBox;

    String newPassword;

    String confirmPassword;

    /**
     * Read from the intent in onCreate; getStringExtra returns null when the extra is absent.
     */
    String uuid;

    int dialogId = -1;

    Context context;

    HttpConnect httpConnect;

    boolean passwordShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        context = this;
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_set_password"));

        leftTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        rightTitleButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn"));
        // Stays disabled until updateSubmitButton sees both status codes equal to 7.
        rightTitleButton.setEnabled(false);
        newPasswordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "new_password_input"));

        confirmPasswordInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id",
                "confirm_password_input"));

        // Both fields start masked.
        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        showPasswordCheckBox = (CheckBox) findViewById(MResource.getIdByName(getApplication(), "id",
                "show_password_checkbox"));

        resources = getResources();

        errorDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable",
                "vivo_indicator_input_error"));
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());

        passDrawable = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable",
                "vivo_indicator_input_pass"));
        passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(), passDrawable.getIntrinsicHeight());

        leftTitleButton.setOnClickListener(new SetPassWordBackListener(this));
        rightTitleButton.setOnClickListener(new SetPassWordSubmitListener(this));
        newPasswordInput.setOnFocusChangeListener(new SetPassWordFocusListener(this));
        newPasswordInput.addTextChangedListener(new PasswordInputWatcher(this));
        confirmPasswordInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this));
        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        uuid = this.getIntent().getStringExtra("uuid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "SetPassWordActivity,onResume");
        // The checkbox label is set again on every resume.
        showPasswordCheckBox.setText(MResource.getIdByName(getApplication(), "string",
                "vivo_show_password"));
    }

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
        case 100:
            (new DialogUtil(this, this)).createDialog(id).setOnDismissListener(
                    new SetPassWordDismissListener(this));
            break;
        default:
            Log.d(TAG, "Unsupport type");
        }
        // Only case 0 returns a dialog built here; case 100 and unsupported ids return the
        // superclass result.
        return super.onCreateDialog(id, args);
    }

    public void onClick(View v) {
    }

    // show password err by txt
    final void showPasswordError(int id, EditText view) {
        switch (id) {
        case 1:
            view.setError(getString(MResource.getIdByName(getApplication(), "string",
                    "vivo_password_empty_wrong")), errorDrawable);
            break;
        case 2:
            view.setError(getString(MResource.getIdByName(getApplication(), "string",
                    "vivo_password_formatless_wrong")), errorDrawable);
            break;
        case 3:
            view.setError(getString(MResource.getIdByName(getApplication(), "string",
                    "vivo_password_formatmore_wrong")), errorDrawable);
            break;
        case 4:
            view.setError(null, null);
            break;
        case 5:
            view.setError(getString(MResource.getIdByName(getApplication(), "string",
                    "vivo_password_format_character_wrong")), errorDrawable);
            break;
        case 6:
            view.setError(
                    getString(MResource.getIdByName(getApplication(), "string", "vivo_password_confirm_wrong")),
                    errorDrawable);
            break;
        case 7:
            view.setError(null, passDrawable);
            break;
        default:
            break;
        }
    }

    // check password
    static int checkPasswordFormat(boolean isFocus, String password) {
        Log.d(TAG, "passwordFinished=" + isFocus);
        int size = password.length();
        int returnValue = 0;
        if (size == 0) {
            if (isFocus) {
                returnValue = 1;
            } else {
                returnValue = 4;
            }
        } else if (size >= 6 && size <= 16) {
            // The loop sets 7 after each accepted character and breaks with 5 at the first
            // rejected one, so 7 survives only when all characters pass.
            for (int i = 0; i < size; i++) {
                char character = password.charAt(i);
                if (character <= ' ' || character > 127) {
                    Log.d(TAG, "PASSWORD_FORMAT_CHARACTER_WRONG");
                    returnValue = 5;
                    break;
                }
                returnValue = 7;
            }
        } else {
            if (size < 6) {
                if (isFocus) {
                    returnValue = 2;
                } else {
                    returnValue = 4;
                }
            } else {
                returnValue = 3;
            }
        }
        return returnValue;
    }

    /**
     * An empty confirmation gives 1, even when the new password is also empty. A non-empty value
     * gives 7 only on an exact, case-sensitive match; otherwise it gives 6. For example,
     * "secret12" against "Secret12" gives 6.
     */
    static int checkConfirmPassword(String newPassword, String confirmPassword) {
        int confirmStatus = 0;
        if (confirmPassword.length() == 0) {
            confirmStatus = 1;
        } else if (!confirmPassword.equals(newPassword)) {
            confirmStatus = 6;
        } else {
            confirmStatus = 7;
        }
        return confirmStatus;
    }

    /**
     * The back key is always consumed, and the spinner stays up because nothing is dismissed or
     * cancelled. Other keys return false.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey,keyCode=" + keyCode + ", curDlgId=" + dialogId);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Quitting the thread drops its queued messages. Clearing the field makes the next
     * checkAndSubmit create a new thread and handler, and cancelConnect aborts the last request.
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

    /**
     * Skipped once the activity is finishing. onCreateDialog runs only the first time for an id,
     * so dialogId is also set here.
     */
    final void showDialogSafely(int id) {
        if (!isFinishing()) {
            showDialog(id);
            dialogId = id;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelBgThread();
    }

    // sends the new password to the reset service
    void resetPassword() {
        HashMap map = new HashMap();
        // uuid may be null, and newPassword is the trimmed value stored by checkAndSubmit.
        map.put("uuid", uuid);
        map.put("newPwd", newPassword);
        httpConnect = new HttpConnect(this, null, null);
        httpConnect.connect("https://accounts.example/v2/main/resetPwd", null, map, 1, 1, null,
                new SetPassWordHttpResponder(this, (byte) 0));
    }

    /**
     * Acts only while the spinner is tracked, then resets dialogId to -1. The
     * IllegalArgumentException that dismissDialog throws for a dialog never shown is caught.
     */
    void dismissLoadingDialog() {
        try {
            if (dialogId != -1 && dialogId == 0) {
                dismissDialog(0);
                dialogId = -1;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    void showNoNetworkDialog() {
        showDialogSafely(100);
    }

    // validates both inputs and starts the reset request in the background
    void checkAndSubmit() {
        // Trimming removes leading and trailing spaces before the checks, so the rule against
        // spaces in checkPasswordFormat only catches inner ones.
        newPassword = newPasswordInput.getEditableText().toString().trim();
        confirmPassword = confirmPasswordInput.getEditableText().toString().trim();
        // Passing true reports empty and short input as errors 1 and 2 instead of clearing them
        // with 4.
        passwordStatus = checkPasswordFormat(true, newPassword);
        confirmStatus = checkConfirmPassword(newPassword, confirmPassword);
        showPasswordError(passwordStatus, newPasswordInput);
        showPasswordError(confirmStatus, confirmPasswordInput);
        // Nothing is sent unless both codes are 7; the errors shown above stay visible otherwise.
        if (passwordStatus == 7 && confirmStatus == 7) {
            if (backgroundThread == null) {
                backgroundThread = new HandlerThread("com.evmerel.BIND_NAME");
                backgroundThread.start();
                workerHandler = new SetPassWordHandler(this, backgroundThread.getLooper());
            }
            if (uiHandler == null) {
                uiHandler = new SetPassWordUiHandler(this, (byte) 0);
            }
            // A connection type of 0 shows the no-network dialog and skips the spinner and the
            // request.
            if (NetworkUtilities.getConnectionType(this) == 0) {
                showDialogSafely(100);
                return;
            }
            // The spinner is shown before message 1 is queued to the worker.
            showDialogSafely(0);
            workerHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Reads the stored codes without re-checking the fields, so it reflects only the last check.
     */
    void updateSubmitButton() {
        if (passwordStatus == 7 && confirmStatus == 7) {
            rightTitleButton.setEnabled(true);
            return;
        }
        rightTitleButton.setEnabled(false);
    }

    /**
     * Resets tracking to -1 without dismissing any dialog.
     */
    void clearDialogId() {
        dialogId = -1;
    }
}
