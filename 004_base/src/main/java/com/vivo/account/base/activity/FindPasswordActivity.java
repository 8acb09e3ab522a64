/*
 * Drives password recovery for an account: the user enters an account number, the code checks it
 * with the server, then offers recovery by security question or by email, depending on the
 * questionSupported and emailSupported flags. Requests go out either directly through an
 * HttpConnect with callback objects or as messages posted to a lazily started HandlerThread. The
 * loading dialog (id 0) is shown while a background request runs. Pressing back on that dialog, or
 * destroying the activity, quits the thread and cancels the current HttpConnect and the account
 * manager's own work. currentDialogId tracks the dialog last shown, with -1 meaning none.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;

public class FindPasswordActivity extends Activity implements DialogInterface.OnKeyListener {
    EditText accountNumInput;
    String accountNum;
    BBKAccountManager accountManager;
    String email;
    String question;
    /**
     * Number shown before the question text in the answer dialog; findPwdByQuestion and
     * resetQuestionIndex set it back to 1.
     */
    int questionIndex;
    /**
     * Sent as the only parameter of both recovery requests; it is null until something assigns it.
     */
    String uuid;
    FindPasswordHandler backgroundHandler;
    HandlerThread backgroundThread;
    /**
     * Holds only the most recent connection, because each request method replaces it, so
     * cancelBgThread cancels just that one.
     */
    HttpConnect httpConnect;
    private Button backButton;
    Context context;
    /**
     * -1 means no tracked dialog; onCreateDialog, showDialogSafely and showAnswerDialog set it,
     * while dismissDialogSafely and resetCurrentDialogId clear it.
     */
    int currentDialogId = -1;
    /**
     * Together with questionSupported, decides which entries the recovery-method chooser (dialog
     * 3) lists; both start false, which gives an empty list.
     */
    boolean emailSupported = false;
    private Intent requestIntent;
    private Button nextStepButton;
    String presetAccount;
    boolean questionSupported = false;
    Handler uiHandler;
    /**
     * Set only when the launching intent carried a non-empty account extra.
     */
    boolean hasPresetAccount = false;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(5);
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_findpassword"));
        this.context = this;
        this.backButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
        this.accountNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input"));
        this.nextStepButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "next_step"));
        this.nextStepButton.setOnClickListener(new FindPasswordOnClickListener(this));
        this.backButton.setOnClickListener(new FindPasswordBackClickListener(this));
        this.accountNumInput.addTextChangedListener(new FindPasswordAccountWatcher(this));
        this.accountManager = new BBKAccountManager(this);
        this.requestIntent = getIntent();
        // A preset account from the caller is placed in the field with the cursor at its end, so
        // it can be edited or submitted directly.
        this.presetAccount = this.requestIntent.getStringExtra("account");
        if (this.presetAccount != null && !this.presetAccount.equals("")) {
            this.hasPresetAccount = true;
            this.accountNumInput.setText(this.presetAccount);
            this.accountNumInput.requestFocus();
            this.accountNumInput.setSelection(this.accountNumInput.length());
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d("FindPasswordActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + this.currentDialogId);
        // Only the back key (code 4) is consumed, and every back press returns true, so the
        // default handler never closes the dialog; only when the loading dialog is current is it
        // dismissed and all background work cancelled.
        if (keyCode != 4) {
            return false;
        }
        if (this.currentDialogId == 0) {
            dismissDialogSafely();
            cancelBgThread();
        }
        return true;
    }

    /**
     * Can run more than once: the thread is quit and nulled so the next startBackgroundRequest
     * builds a fresh one, while the connection and account-manager cancellations repeat each time.
     */
    public void cancelBgThread() {
        Log.d("FindPasswordActivity", "cancelBgThread, mBackgroundThread=" + this.backgroundThread);
        if (this.backgroundThread != null) {
            this.backgroundThread.quit();
            this.backgroundThread = null;
        }
        if (this.httpConnect != null) {
            this.httpConnect.cancelConnect();
        }
        this.accountManager.cancelBgThread();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background thread and the last connection when the screen goes away.
        cancelBgThread();
    }

    /**
     * Does nothing once the activity is finishing; otherwise shows the dialog and records its id.
     */
    final void showDialogSafely(int id) {
        if (!isFinishing()) {
            showDialog(id);
            this.currentDialogId = id;
        }
    }

    /**
     * Always targets the loading dialog (id 0), whatever currentDialogId holds; dismissDialog
     * throws IllegalArgumentException if dialog 0 was never shown through showDialog, and then
     * currentDialogId is left unchanged.
     */
    final void dismissDialogSafely() {
        try {
            dismissDialog(0);
            this.currentDialogId = -1;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Activity
    protected Dialog onCreateDialog(int id, Bundle args) {
        Log.d("FindPasswordActivity", "onCreateDialog, id=" + id);
        // The id is recorded here too, because the framework calls this method only the first time
        // each id is created.
        this.currentDialogId = id;
        switch (id) {
            // Indeterminate spinner whose key events go to onKey, which is how back cancels the
            // running request.
            case 0:
                ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setProgressStyle(0);
                loadingDialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
                loadingDialog.setIndeterminate(true);
                loadingDialog.setOnKeyListener(this);
                return loadingDialog;
            default:
                return super.onCreateDialog(id, args);
            case 2:
                // Reports that the recovery email was sent by formatting the email field into the
                // message; the OK press and the dismissal are handled by the listener objects.
                String success = String.format(getString(MResource.getIdByName(getApplication(), "string", "vivo_send_email_success")), this.email);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final AlertDialog resultDialog = builder.setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_success"))).setMessage(success).setPositiveButton(getString(MResource.getIdByName(getApplication(), "string", "vivo_ok_label")), new FindPasswordDialogOkListener(this)).create();
                resultDialog.show();
                resultDialog.setOnDismissListener(new FindPasswordResultDismissListener(this));
                return super.onCreateDialog(id, args);
            case 3:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(MResource.getIdByName(getApplication(), "string", "vivo_account_findpassword"));
                String question = getString(MResource.getIdByName(getApplication(), "string", "vivo_from_question"));
                String email = getString(MResource.getIdByName(getApplication(), "string", "vivo_from_email"));
                ArrayList<String> items = new ArrayList<>();
                // Question comes first, then email, each only when supported, so the item position
                // the listener receives depends on the flags: with only emailSupported true,
                // position 0 is email.
                if (this.questionSupported) {
                    items.add(question);
                }
                if (this.emailSupported) {
                    items.add(email);
                }
                builder2.setItems((String[]) items.toArray(new String[items.size()]), new FindPasswordQuestionDialogListener(this));
                builder2.setOnKeyListener(new FindPasswordBackKeyListener(this));
                final AlertDialog alert = builder2.create();
                builder2.show();
                alert.setOnDismissListener(new FindPasswordDismissListener2(this));
                return super.onCreateDialog(id, args);
            case 4:
                LayoutInflater factory = getLayoutInflater();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                final View textEntryView = factory.inflate(MResource.getIdByName(getApplication(), "layout", "vivo_edit_dialog"), null, false);
                ((TextView) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_title"))).setText(MResource.getIdByName(getApplication(), "string", "vivo_input_answer"));
                final TextView dialogIntoLabel = (TextView) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_into_label"));
                final TextView dialogErrorLabel = (TextView) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_error_label"));
                final EditText dialogInput = (EditText) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_input"));
                builder1.setView(textEntryView);
                builder1.setCancelable(true);
                final AlertDialog dialog = builder1.create();
                Button ok = (Button) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "btn_ok"));
                Button cancel = (Button) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "btn_cancel"));
                Button neutral = (Button) textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "btn_neutral"));
                neutral.setVisibility(View.VISIBLE);
                // Needs args holding an int "type": 3 hides the error label, 5 and 6 show it in
                // red with the empty-answer or wrong-answer text, and any other value shows it in
                // red with no text set.
                int type = args.getInt("type");
                if (type != 3) {
                    dialogErrorLabel.setVisibility(View.VISIBLE);
                    dialogErrorLabel.setTextColor(-65536);
                    if (type == 5) {
                        dialogErrorLabel.setText(MResource.getIdByName(getApplication(), "string", "vivo_answer_empty_wrong"));
                    } else if (type == 6) {
                        dialogErrorLabel.setText(MResource.getIdByName(getApplication(), "string", "vivo_answer_wrong"));
                    }
                } else {
                    dialogErrorLabel.setVisibility(View.GONE);
                }
                // The prompt is the label text, questionIndex, a colon, then the question looked
                // up by index; with questionIndex 1 it reads label + "1:" + question text.
                StringBuilder append = new StringBuilder(String.valueOf(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_question_lable")))).append(this.questionIndex).append(":");
                dialogIntoLabel.setText(append.append(this.accountManager.getQuestion(this.questionIndex, this.question)).toString());
                dialogIntoLabel.setVisibility(View.VISIBLE);
                // OK, neutral and cancel each get a listener that receives this dialog; the answer
                // input goes only to the OK listener.
                ok.setOnClickListener(new SecurityAnswerClickListener(this, dialogInput, dialog));
                neutral.setOnClickListener(new FindPasswordQuestionClickListener(this, dialog));
                cancel.setOnClickListener(new FindPasswordCancelClickListener(this, dialog));
                builder1.setOnKeyListener(new FindPasswordKeyListener(this));
                dialog.getWindow().setSoftInputMode(5);
                dialog.show();
                dialog.setOnDismissListener(new FindPasswordDismissListener(this));
                return super.onCreateDialog(id, args);
            // Shown when there is no network connection.
            case 100:
                new DialogUtil(this, this).createDialog(100).setOnDismissListener(new FindPasswordExitDismissListener(this));
                return super.onCreateDialog(id, args);
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK (-1) from the request-code-1 screen, the checked account is added to the
        // returned intent and passed on to this activity's caller before it finishes.
        if (requestCode == 1 && -1 == resultCode) {
            data.putExtra("account", this.accountNum);
            setResult(-1, data);
            finish();
        }
    }

    void commitAccountNum() {
        // The trimmed account is sent as the only parameter, and the reply goes to
        // CommitAccountCallback.
        this.accountNum = this.accountNumInput.getEditableText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        Log.d("FindPasswordActivity", "commitAccountNum(), mAccountNum=" + this.accountNum);
        params.put("account", this.accountNum);
        this.httpConnect = new HttpConnect(this, null, null);
        this.httpConnect.connect("https://accounts.example/v2/main/isExistUser", null, params, 1, 1, null, new CommitAccountCallback(this, (byte) 0));
    }

    void findPwdByEmail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", this.uuid);
        this.httpConnect = new HttpConnect(this, null, null);
        this.httpConnect.connect("https://accounts.example/v2/main/findPwdByEmail", null, params, 1, 1, null, new FindPwdByEmailCallback(this, (byte) 0));
    }

    void findPwdByQuestion() {
        // Restarts the numbering at question 1 before the question is fetched.
        this.questionIndex = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", this.uuid);
        this.httpConnect = new HttpConnect(this, null, null);
        this.httpConnect.connect("https://accounts.example/v2/main/findPwdByQue", null, params, 1, 1, null, new FindPwdByQuestionCallback(this, (byte) 0));
    }

    // Posts the request identified by what to the background thread, starting the thread on first use.
    void startBackgroundRequest(int what) {
        // Refreshes accountNum from the field on every request.
        this.accountNum = this.accountNumInput.getEditableText().toString().trim();
        // The thread is created lazily, and again after cancelBgThread has nulled it, with a new
        // handler bound to the new looper.
        if (this.backgroundThread == null) {
            this.backgroundThread = new HandlerThread("com.example.Account.HandlerThread");
            this.backgroundThread.start();
            this.backgroundHandler = new FindPasswordHandler(this, this.backgroundThread.getLooper());
        }
        if (this.uiHandler == null) {
            this.uiHandler = new FindPasswordUiHandler(this, (byte) 0);
        }
        // Connection type 0 means offline: the network dialog is shown and no message is posted,
        // although the thread has already been started.
        if (NetworkUtilities.getConnectionType(this) == 0) {
            showDialogSafely(100);
            return;
        }
        // The loading dialog goes up before the message is posted, so back on it can cancel the
        // work.
        showDialogSafely(0);
        Message message = this.backgroundHandler.obtainMessage();
        message.what = what;
        this.backgroundHandler.sendMessage(message);
    }

    void resetCurrentDialogId() {
        this.currentDialogId = -1;
    }

    /**
     * Bypasses showDialogSafely because args must be passed, but keeps the same finishing check.
     */
    void showAnswerDialog(Bundle args) {
        if (!isFinishing()) {
            showDialog(4, args);
            this.currentDialogId = 4;
        }
    }

    void resetQuestionIndex() {
        this.questionIndex = 1;
    }
}
