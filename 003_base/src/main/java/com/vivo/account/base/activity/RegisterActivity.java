/*
 * Runs email registration, where the user enters an email and password, ticks the protocol
 * checkbox and taps register. onCreate finds its views by resource name through MResource, sets
 * bounds on the error and pass drawables, wires the listeners, and creates the UI-side
 * RegisterHandler and the account manager. A valid submit starts a HandlerThread the first time
 * and posts message 0 to a RegisterMessageHandler on it, while the loading dialog (id 0) is shown.
 * commitAccountInfo sends the request with a RegisterResponder callback. dialogId holds the one
 * dialog being tracked, with -1 meaning none. cancelBgThread stops the thread and any open
 * connection on the back key or on destroy.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

public class RegisterActivity extends Activity
    implements android.content.DialogInterface.OnKeyListener, android.view.View.OnClickListener
{

    /**
     * -1 means no dialog is tracked; the views, handler and manager are filled in by onCreate, and
     * the background thread on the first submit.
     */
    public RegisterActivity()
    {
        backgroundThread = null;
        backgroundHandler = null;
        uiHandler = null;
        dialogId = -1;
    }

    /**
     * Quitting the looper drops any messages still queued for it. Nulling the reference makes the
     * next valid submit create a new thread and handler. The latest connection is cancelled too,
     * so a reply in flight is stopped.
     */
    public void cancelBgThread()
    {
        Log.d("RegisterActivity", (new StringBuilder("cancelBgThread, mBackgroundThread=")).append(backgroundThread).toString());
        if (backgroundThread != null)
        {
            backgroundThread.quit();
            backgroundThread = null;
        }
        if (connect != null)
        {
            connect.cancelConnect();
        }
    }

    /**
     * Dereferences the views found in onCreate, so it must run after those findViewById calls.
     */
    public void setListeners()
    {
        titleLeftButton.setOnClickListener(new RegisterBackListener(this));
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
        showPasswordCheckBox.setOnCheckedChangeListener(new ShowPasswordCheckedListener(this));
        showPasswordText.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_show_password")));
        showPasswordText.setOnClickListener(new ShowPasswordClickListener(this));
        protocolText.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_read_protocol")));
        // 8 is Paint.UNDERLINE_TEXT_FLAG. setFlags replaces the paint's existing flags rather than
        // adding to them.
        protocolText.getPaint().setFlags(8);
        protocolText.setOnClickListener(new ProtocolClickListener(this));
    }

    /**
     * Dismisses only when id i is the dialog being tracked; with another id, or when nothing is
     * tracked, it does nothing.
     */
    final void dismissDialogIfShown(int i)
    {
        try
        {
            if (dialogId != -1 && dialogId == i)
            {
                dismissDialog(i);
                dialogId = -1;
            }
            return;
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            // dismissDialog throws when id i was never shown with showDialog. The error is only
            // printed, and dialogId keeps its value.
            illegalargumentexception.printStackTrace();
        }
    }

    /**
     * Does nothing while the activity is finishing, so dialogId is left unchanged in that case.
     */
    final void showDialogIfActive(int i)
    {
        if (!isFinishing())
        {
            showDialog(i);
            dialogId = i;
        }
    }

    public void onBackPressed()
    {
        finish();
    }

    public void onClick(View view)
    {
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Log.d("RegisterActivity", "RegisterActivity.onCreate");
        // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which asks for the keyboard when this window gains
        // focus.
        getWindow().setSoftInputMode(5);
        context = this;
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_register"));
        titleLeftButton = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        emailInput = (EditText)findViewById(MResource.getIdByName(getApplication(), "id", "email_input"));
        passwordInput = (EditText)findViewById(MResource.getIdByName(getApplication(), "id", "account_password_input"));
        registerButton = (Button)findViewById(MResource.getIdByName(getApplication(), "id", "register_btn"));
        showPasswordCheckBox = (CheckBox)findViewById(MResource.getIdByName(getApplication(), "id", "show_password"));
        protocolCheckBox = (CheckBox)findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_checkbox"));
        showPasswordText = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "show_password_textview"));
        protocolText = (TextView)findViewById(MResource.getIdByName(getApplication(), "id", "read_protocol_textview"));
        resources = getResources();
        errorIndicator = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
        // setError draws an icon only if its bounds are already set, so both indicators get their
        // intrinsic size here, before RegisterHandler uses errorIndicator.
        errorIndicator.setBounds(0, 0, errorIndicator.getIntrinsicWidth(), errorIndicator.getIntrinsicHeight());
        passIndicator = resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
        passIndicator.setBounds(0, 0, passIndicator.getIntrinsicWidth(), passIndicator.getIntrinsicHeight());
        // Must follow the findViewById calls above, because every listener is attached to one of
        // those views.
        setListeners();
        // Handler's default constructor binds to the current thread's looper, so creating it in
        // onCreate makes its messages run on the main thread.
        uiHandler = new RegisterHandler(this, (byte)0);
        accountManager = new BBKAccountManager(this);
    }

    /**
     * Records any requested id in dialogId, even an unsupported one. Only id 0 returns its own
     * dialog. Cases 1 and 100 build their dialogs here and then return super's result, so Activity
     * does not keep those dialogs.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle bundle)
    {
        Log.d("RegisterActivity", (new StringBuilder("onCreateDialog, id=")).append(id).toString());
        dialogId = id;
        switch (id)
        {
        case 0:
            ProgressDialog progressdialog = new ProgressDialog(this);
            progressdialog.setProgressStyle(0);
            progressdialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
            progressdialog.setIndeterminate(true);
            progressdialog.setOnKeyListener(this);
            return progressdialog;

        case 1:
            // Formats the account field set by commitAccountInfo into the success text, so this
            // dialog reflects the last committed email.
            String s = String.format(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_success_msg")), new Object[] {
                account
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(MResource.getIdByName(getApplication(), "string", "vivo_commit_success_tips"));
            builder.setMessage(s);
            // The dialog cannot be cancelled with back; it closes only through the OK button.
            builder.setCancelable(false);
            builder.setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"), new RegisterOkListener(this));
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
            alertdialog.setOnDismissListener(new RegisterDismissListener(this));
            break;

        case 100:
            AlertDialog networkDialog = (new DialogUtil(this, this)).createDialog(100);
            networkDialog.setOnDismissListener(new NetworkErrorDismissListener(this));
            break;

        default:
            Log.d("RegisterActivity", "Unsupport type");
            break;
        }
        return super.onCreateDialog(id, bundle);
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy so that the background looper and any HTTP request do not
        // outlive the activity.
        cancelBgThread();
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        finish();
    }

    /**
     * Attached only to the loading dialog. Key code 4 is KEYCODE_BACK, and back is always consumed
     * so the dialog's own cancel never runs. Back sends a down and an up event: the first
     * dismisses dialog 0, sets dialogId to -1 and cancels the commit, and the second finds nothing
     * tracked and only returns true.
     */
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        Log.d("RegisterActivity", (new StringBuilder("onKey,keyCode=")).append(i).append(", curDlgId=").append(dialogId).toString());
        if (i == 4)
        {
            if (dialogId == 0)
            {
                dismissDialogIfShown(0);
                cancelBgThread();
            }
            return true;
        } else
        {
            return false;
        }
    }

    protected void onPause()
    {
        super.onPause();
        Log.d("RegisterActivity", "***********************onPause");
    }

    protected void onResume()
    {
        super.onResume();
        Log.d("RegisterActivity", "***********************onResume");
    }

    protected void onActivityResult(int i, int j, Intent intent)
    {
        Log.d("RegisterActivity", (new StringBuilder("RegisterActivity,onActivityResult,requestCode=")).append(i).append(", resultCode=").append(j).toString());
        // The loop works as an if: it returns on its first pass unless requestCode is 1 and
        // resultCode is RESULT_OK (-1), so only that case ticks the protocol box.
        while (i != 1 || j != -1) 
        {
            return;
        }
        protocolCheckBox.setChecked(true);
    }

    // Always dismisses the loading dialog, whatever id is passed
    static void dismissLoadingDialog(RegisterActivity activity, int i)
    {
        activity.dismissDialogIfShown(0);
    }

    // Always shows the network error dialog, whatever id is passed
    static void showNetworkErrorDialog(RegisterActivity activity, int i)
    {
        activity.showDialogIfActive(100);
    }

    // Sends the entered email and password to the registration service
    static Map commitAccountInfo(RegisterActivity activity)
    {
        HashMap map = new HashMap();
        // Saves the trimmed inputs on the activity first, because the success dialog and
        // RegisterHandler's result extras read account and password from these fields later.
        activity.account = activity.emailInput.getEditableText().toString().trim();
        activity.password = activity.passwordInput.getEditableText().toString().trim();
        map.put("account", activity.account);
        map.put("pwd", activity.password);
        map.put("uuid", activity.accountManager.getTempUuid());
        // Each commit replaces connect, so cancelBgThread cancels only the latest request.
        activity.connect = new HttpConnect(activity, null, null);
        // The reply goes to a new RegisterResponder, which posts the outcome as a message. The
        // endpoint is fixed in this call.
        activity.connect.connect("https://accounts.example/v2/register/emailReg", null, map, 1, 1, null, new RegisterResponder(activity, (byte)0));
        return map;
    }

    // Validates the input and starts the commit on the background thread
    static void onRegisterClick(RegisterActivity activity, int i)
    {
        // 0 is the message code posted to the background handler to start the commit.
        int what = 0;
        // Both checks run before the combined test, so one is never skipped because the other
        // failed.
        boolean emailValid = CheckFormatUtil.checkEmail(activity.context, activity.emailInput, true);
        boolean passwordValid = CheckFormatUtil.checkRegisterPassword(activity.context, activity.passwordInput, true);
        boolean checked = activity.protocolCheckBox.isChecked();
        // The agreement toast appears even when the email or password is also invalid. Duration 1
        // is Toast.LENGTH_LONG.
        if (!checked)
        {
            Toast.makeText(activity, MResource.getIdByName(activity.getApplication(), "string", "vivo_agree_protocol_error"), 1).show();
        }
        if (emailValid && passwordValid && checked)
        {
            // The thread is made once and reused by later submits until cancelBgThread nulls it.
            if (activity.backgroundThread == null)
            {
                activity.backgroundThread = new HandlerThread("com.vivo.account.base.COMMIT_ACCOUNT_INFO");
                activity.backgroundThread.start();
                activity.backgroundHandler = new RegisterMessageHandler(activity, activity.backgroundThread.getLooper());
            }
            // A connection type of 0 shows dialog 100 and sends nothing, but a thread already
            // started stays running.
            if (NetworkUtilities.getConnectionType(activity) == 0)
            {
                activity.showDialogIfActive(100);
                return;
            }
            // The loading dialog is shown before the message is posted, so the dismiss that
            // RegisterHandler does on every reply has a dialog to close.
            activity.showDialogIfActive(0);
            activity.backgroundHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Forgets the tracked dialog without dismissing anything; the int argument is ignored.
     */
    static void resetDialogId(RegisterActivity activity, int i)
    {
        activity.dialogId = -1;
    }

    Intent intent;
    private Button registerButton;
    private Button titleLeftButton;
    /**
     * The latest registration connection; it is null until the first commit.
     */
    HttpConnect connect;
    Drawable errorIndicator;
    EditText emailInput;
    Context context;
    CheckBox protocolCheckBox;
    private Drawable passIndicator;
    /**
     * Null until the first valid submit, and set back to null by cancelBgThread.
     */
    HandlerThread backgroundThread;
    CheckBox showPasswordCheckBox;
    private TextView showPasswordText;
    private Resources resources;
    RegisterMessageHandler backgroundHandler;
    RegisterHandler uiHandler;
    EditText passwordInput;
    BBKAccountManager accountManager;
    /**
     * The trimmed email captured at commit time. RegisterHandler returns it, together with
     * password, in its result extras.
     */
    String account;
    String password;
    private TextView protocolText;
    /**
     * -1 when no dialog is tracked; otherwise the id last shown or created.
     */
    int dialogId;
}
