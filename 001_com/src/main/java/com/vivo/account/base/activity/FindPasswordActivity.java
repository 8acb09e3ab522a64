/*
 * Handles the first steps of password recovery: the user enters an account, it is posted to the
 * server, and the recovery options the server reports (security question, email, phone) are
 * offered in a choice dialog. Network work starts in startBackgroundTask, which shows the loading
 * dialog and sends a message code to a FindPasswordWorkHandler running on a lazily created
 * HandlerThread. The static helpers take the activity explicitly and read or write its
 * package-visible fields, chiefly uuid, questionIndex, question, answer, accountNum and
 * verifyCode, so the listener, handler and callback classes can move the flow along. mCurDlgId
 * tracks the dialog on screen so the back key can close the loading dialog and stop work. A
 * finished reset comes back from SetPassWordActivity under request code 1, and the account is then
 * attached to the result passed to the caller.
 */
package com.vivo.account.base.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements DialogInterface.OnKeyListener so the loading dialog can route its back key to onKey.
 */
public class FindPasswordActivity extends VivoGameSDKBaseActvitiy implements DialogInterface.OnKeyListener {
    
    /**
     * Dialog ids passed to showDialog and switched on in onCreateDialog; the recovery-option
     * choice dialog uses the bare id 3.
     */
    private static final int NETWORK_NOT_AVAILABLE_DIALOG = 100;
    private static final int ANSWER_VERIFY_DIALOG = 4;
    private static final int SUCCESS_DIALOG = 2;
    private static final int LOADING_DIALOG = 0; // 加载中

    BBKAccountManager accountManager = null;

    EditText accountNumInput;
    private Button nextStepButton;
    private LinearLayout titleLeftLayout;
    private LinearLayout totalLayout;
    /** 当前激活的dialogId */
    int mCurDlgId = -1;
    /**
     * Created on first use in startBackgroundTask and quit and nulled in cancelBgThread, so a
     * cancelled flow gets a fresh thread and handler next time.
     */
    HandlerThread mBackgroundThread;
    FindPasswordWorkHandler mBackgroundHandler;

    private static final String TAG = "FindPasswordActivity";

    Handler handler = null;
    Context context = null;

    /**
     * Each request helper replaces this with its own connection, so cancelBgThread can only cancel
     * the most recent request.
     */
    HttpConnect httpConnect = null;

    String question = null;
    String answer = null;
    boolean hasEmailOption = false;
    boolean hasQuestionOption = false;
    boolean hasPhoneOption = false;
    String accountFromIntent = null;
    String emailAddress = null;
    private Intent intent = null;
    String questionType = null;
    /**
     * Security question number, counting from 1; it is reset to 1 before the question flow starts
     * and raised by nextQuestionIndex, and both getQuestion and the question label use it.
     */
    int questionIndex = 0;
    String phoneNum = null;
    String accountNum = null;
    String verifyCode = null;
    String uuid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard open on entry so the account field can be typed into at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_findpassword"));
        context = this;

        titleLeftLayout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));

        accountNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input"));
        nextStepButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "next_step"));

        totalLayout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(), "id", "vivo_login_total_layout"));
        totalLayout.setOnTouchListener(hideKeyboradListener);
        nextStepButton.setOnClickListener(new NextStepClickListener(this));
        titleLeftLayout.setOnClickListener(new TitleLeftClickListener3(this));
        accountNumInput.addTextChangedListener(new AccountNumTextWatcher(this));

        accountManager = new BBKAccountManager(this);
        intent = getIntent();
        accountFromIntent = intent.getStringExtra("account");
        // A non-empty "account" extra prefills the input, and the caret is moved to the end of
        // that text.
        if (accountFromIntent != null && !accountFromIntent.equals("")) {
            accountNumInput.setText(accountFromIntent);
            accountNumInput.requestFocus();
            accountNumInput.setSelection(accountNumInput.length());
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Records an event through FunctionUtils every time the activity resumes, not only on
    	// first creation.
    	FunctionUtils.saveEventValues("018","——",context);
    }
    
    /**
     * 对话框按键处理：加载中按返回键时关闭对话框并终止后台线程
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey," + "keyCode=" + keyCode + ", curDlgId=" + mCurDlgId);
        switch (keyCode) {
        // The back key is consumed for any dialog using this listener; only while the loading
        // dialog is current does it also dismiss it and stop the background work, otherwise the
        // key is just swallowed.
        case KeyEvent.KEYCODE_BACK:
            switch (mCurDlgId) {
            case LOADING_DIALOG:
                // 关闭对话框
                dismissDialogSafely(LOADING_DIALOG);
                // 关闭线程
                cancelBgThread();
                break;
            }
            return true;
        default:
            break;
        }
        return false;
    }

    /**
     * 终止后台线程
     */
    public void cancelBgThread() {
        Log.d(TAG, "cancelBgThread, mBackgroundThread=" + mBackgroundThread);
        if (mBackgroundThread != null) {
            // Nulling the field after quit lets startBackgroundTask see the thread is gone and
            // start a new one.
            mBackgroundThread.quit();
            mBackgroundThread = null;
        }
        if (httpConnect != null) {
            httpConnect.cancelConnect();
        }
        // Also stops work the account manager runs on its own thread, not only this activity's
        // handler thread.
        accountManager.cancelBgThread();
    }

    /**
     * 销毁Activity时终止后台线程
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the thread and any open connection once the activity is torn down, so no late
        // result arrives for a dead activity.
        cancelBgThread();
    }

    /**
     * 显示对话框
     */
    final void showDialogSafely(int id) {
        /**
         * activity未结束时才显示dialog
         */
        if (!isFinishing()) {
            // mCurDlgId is only updated when the dialog was actually requested, so a finishing
            // activity keeps its previous id.
            showDialog(id);
            /** 记录当前的dlgId */
            mCurDlgId = id;
        }
    }

    /**
     * 关闭对话框
     */
    final void dismissDialogSafely(int id) {
        try {
            dismissDialog(id);
            // The id is reset only after a successful dismiss; if dismissDialog throws, mCurDlgId
            // keeps its old value.
            mCurDlgId = -1;
        } catch (IllegalArgumentException e) {
            // This will be thrown if this dialog was not shown before.
            e.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Log.d(TAG, "onCreateDialog, id=" + id);
        // Records the id at creation time as well, covering dialogs shown through showDialog
        // directly, such as the answer dialog.
        mCurDlgId = id;
        switch (id) {
        case LOADING_DIALOG:
            // Only the loading dialog is returned from this switch; every other case ends at the
            // super call at the end.
            VivoProgressDialog dialog = new VivoProgressDialog(
                    this,
                    this.getString(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
            dialog.setOnKeyListener(this);
            return dialog;
        case NETWORK_NOT_AVAILABLE_DIALOG:
            DialogUtil dialogUtil = new DialogUtil(this, this);
            AlertDialog alert_dialog = dialogUtil
                    .createDialog(NETWORK_NOT_AVAILABLE_DIALOG);
            alert_dialog
                    .setOnDismissListener(new NetworkErrorDismissListener(this));
            break;

        case SUCCESS_DIALOG:
            String successStr = this.getString(MResource.getIdByName(getApplication(), "string", "vivo_send_email_success"));
            // The email address is filled into the success string's format argument, so
            // emailAddress must be set before this dialog is created.
            String commitStr = String.format(successStr, emailAddress);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(
                    this.getString(MResource.getIdByName(getApplication(), "string","vivo_commit_success"))).setMessage(
            		commitStr).setPositiveButton(this.getString(MResource.getIdByName(getApplication(), "string","vivo_ok_label")),
                    new SuccessOkListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            alert.setOnDismissListener(new SuccessDismissListener(this));
            break;
        // Choice dialog listing the recovery methods the server offered for this account.
        case 3:
            // Builder对象构建。
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(MResource.getIdByName(getApplication(), "string", "vivo_account_findpassword"));
            String questionStr = this.getString(MResource.getIdByName(getApplication(), "string", "vivo_from_question"));
            String emailStr = this.getString(MResource.getIdByName(getApplication(), "string", "vivo_from_email"));
            String phoneStr = this.getString(MResource.getIdByName(getApplication(), "string", "vivo_from_phone"));
            ArrayList<String> options = new ArrayList<String>();
            // Items are added in the order question, email, phone, so positions shift with the
            // flags: with only email and phone set, email is item 0 and phone is item 1.
            if (hasQuestionOption) {
                options.add(questionStr);
            }
            if (hasEmailOption) {
                options.add(emailStr);
            }
            if (hasPhoneOption) {
                // 设置项isFindPhoneOpened为0（或不存在）时才添加“通过手机找回”选项
                int isFindPhoneOpened;
                try {
                    // The phone option is shown only when the system setting isFindPhoneOpened
                    // reads 0.
                    isFindPhoneOpened = Settings.System.getInt(getContentResolver(), "isFindPhoneOpened");
                } catch (SettingNotFoundException e1) {
                    // A missing setting counts as 0, so the phone option is still offered.
                    isFindPhoneOpened = 0;
                    e1.printStackTrace();
                }
                if (isFindPhoneOpened == 0) {
                    options.add(phoneStr);
                }
            }
            String items[] = options.toArray(new String[options.size()]);

            // 设置参数
            dialogBuilder.setItems(items, new ChoiceItemClickListener(this));
            dialogBuilder.setOnKeyListener(new ChoiceKeyListener(this));
            AlertDialog creDialog = dialogBuilder.create();
            dialogBuilder.show();
            creDialog.setOnDismissListener(new ChoiceDismissListener(this));
            break;

        case ANSWER_VERIFY_DIALOG:
            LayoutInflater inflater = getLayoutInflater();
            AlertDialog.Builder finish_dialog = new AlertDialog.Builder(this);
            View mCheckView = inflater.inflate(MResource.getIdByName(getApplication(), "layout", "check_dialog"),
                    null, false);
            TextView questionTextView = (TextView) mCheckView
                    .findViewById(MResource.getIdByName(getApplication(), "id", "dialog_into_label"));
            TextView answerHint = (TextView) mCheckView
                    .findViewById(MResource.getIdByName(getApplication(), "id", "dialog_error_label"));
            final EditText answerInput = (EditText) mCheckView
                    .findViewById(MResource.getIdByName(getApplication(), "id", "dialog_input"));
            finish_dialog.setView(mCheckView);
            finish_dialog
                    .setTitle(MResource.getIdByName(getApplication(), "string", "vivo_input_answer"));
            finish_dialog.setCancelable(true);
            // args must be non-null and carry "type": 3 hides the hint, 5 shows the empty-answer
            // message in red, 6 shows the wrong-answer message, and any other value shows the red
            // hint with no new text set.
            int err_code = args.getInt("type");
            if (err_code != 3) {
                answerHint.setVisibility(View.VISIBLE);
                answerHint.setTextColor(Color.RED);
                if (err_code == 5) {
                    answerHint
                            .setText(MResource.getIdByName(getApplication(), "string", "vivo_answer_empty_wrong"));
                } else if (err_code == 6) {
                    answerHint.setText(MResource.getIdByName(getApplication(), "string", "vivo_answer_wrong"));
                }
            } else {
                answerHint.setVisibility(View.GONE);
            }

            // Fetches the question text for the current index and type from the account manager;
            // verifyPwdQuestion later sends this same text to the server.
            question = accountManager.getQuestion(questionIndex,questionType);

            // The label is followed by the number and the question, e.g. with questionIndex 2 it
            // reads label, then "2:", then the question text.
            questionTextView.setText(getResources().getString(MResource.getIdByName(getApplication(), "string","vivo_question_lable"))
                    + questionIndex + ":" + question);
            questionTextView.setVisibility(View.VISIBLE);

            // OK hands the answer field to AnswerConfirmListener, the neutral button moves to the
            // next question, and the negative button cancels.
            finish_dialog.setPositiveButton(
                    MResource.getIdByName(getApplication(), "string", "vivo_ok_label"),
                    new AnswerConfirmListener(this,answerInput));

            finish_dialog.setNeutralButton(
                    MResource.getIdByName(getApplication(), "string", "vivo_question_next"), new NextQuestionListener(this));

            finish_dialog.setNegativeButton(
                    MResource.getIdByName(getApplication(), "string", "cancle"), new AnswerCancelListener(this));
            finish_dialog.setOnKeyListener(new AnswerKeyListener(this));

            // 获得并显示对话框
            AlertDialog aleredDialog = finish_dialog.create();
            Window window = aleredDialog.getWindow();
            // Opens the keyboard together with the dialog so the answer can be typed at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//自动弹出键盘
            aleredDialog.show();
            aleredDialog.setOnDismissListener(new AnswerDismissListener(this));
            break;
        default:
            break;
        }
        return super.onCreateDialog(id, args);
    }

    /**
     * 从其他页面返回时调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the SetPassWordActivity launch; on RESULT_OK the account is added to
        // its returned data and passed up, so data must be non-null then.
        if (requestCode == 1) {
            if (RESULT_OK == resultCode) {
            	VivoLog.e("3333333333333");
                data.putExtra("account", accountNum);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (RESULT_OK == resultCode) {
            finish();
        }
    }

    /** 校验密保问题答案 */
    static void verifyPwdQuestion(FindPasswordActivity activity) {
        VivoLog.e(TAG, "-------verifyPwdQuestion() enter ----------" + activity.question);
        // Sends uuid plus the question text and answer held on the activity; the outcome is
        // handled by VerifyPwdQuestionCallback.
        HashMap map = new HashMap();
        map.put("uuid", activity.uuid);
        map.put("question", activity.question);
        map.put("answer", activity.answer);
        activity.httpConnect = new HttpConnect(activity, null, null);
        activity.httpConnect.setappendSDKGreneralInfomation(true);
        activity.httpConnect.connect(Contants.VERIFY_PWD_QUESTION_URL, null, map, 0, 1, null,
                new VerifyPwdQuestionCallback(activity, (byte) 0));
    }

    /** 提交输入的帐号 */
    static void commitAccountNum(FindPasswordActivity activity) {
        // The trimmed input is kept in accountNum, which onActivityResult later returns to the
        // caller.
        activity.accountNum = activity.accountNumInput.getEditableText().toString().trim();
        HashMap map = new HashMap();
        Log.d(TAG, "commitAccountNum(), mAccountNum=" + activity.accountNum);
        map.put("account", activity.accountNum);
        activity.httpConnect = new HttpConnect(activity, null, null);
        activity.httpConnect.setappendSDKGreneralInfomation(true);
        activity.httpConnect.connect(Contants.ACCOUNT_FINDPASSWORD_COMMIT_ACCOUNT_NUM_URL, null, map, 0, 1, null,
                new CommitAccountNumCallback(activity, (byte) 0));
    }

    /** 通过邮箱找回密码 */
    static void findPasswordByEmail(FindPasswordActivity activity) {
        HashMap map = new HashMap();
        // Only uuid is sent; the server works from the uuid returned by the earlier account
        // submission.
        map.put("uuid", activity.uuid);
        activity.httpConnect = new HttpConnect(activity, null, null);
        activity.httpConnect.connect(Contants.ACCOUNT_FINDPASSWORD_BY_EMAIL_URL, null, map, 1, 1, null,
                new FindByEmailCallback(activity, (byte) 0));
    }

    /** 关闭加载对话框，传入的id不使用 */
    static void dismissLoadingDialog(FindPasswordActivity activity, int id) {
        activity.dismissDialogSafely(LOADING_DIALOG);
    }

    /** 通过密保问题找回密码，从第一个问题开始 */
    static void findPasswordByQuestion(FindPasswordActivity activity) {
        // Restarts at the first question before asking the server for the account's questions.
        activity.questionIndex = 1;
        HashMap map = new HashMap();
        map.put("uuid", activity.uuid);
        activity.httpConnect = new HttpConnect(activity, null, null);
        activity.httpConnect.setappendSDKGreneralInfomation(true);
        activity.httpConnect.connect(Contants.ACCOUNT_FINDPASSWORD_BY_QUESTION_URL, null, map, 0, 1, null,
                new FindByQuestionCallback(activity, (byte) 0));
    }

    /** 向后台线程发送消息，无网络时显示网络错误对话框 */
    static void startBackgroundTask(FindPasswordActivity activity, int what) {
        // accountNum is refreshed from the input on every task, even when the network check below
        // aborts it.
        activity.accountNum = activity.accountNumInput.getEditableText().toString().trim();
        if (activity.mBackgroundThread == null) {
            activity.mBackgroundThread = new HandlerThread("com.evmerel.Account.HandlerThread");
            activity.mBackgroundThread.start();
            activity.mBackgroundHandler = new FindPasswordWorkHandler(activity, activity.mBackgroundThread.getLooper());
        }
        if (activity.handler == null) {
            activity.handler = new FindPasswordUiHandler(activity, (byte) 0);
        }
        // A connection type of 0 means no network: the network dialog is shown and no message
        // reaches the worker.
        if (NetworkUtilities.getConnectionType(activity) == 0) {
            activity.showDialogSafely(NETWORK_NOT_AVAILABLE_DIALOG);
            return;
        }
        // The loading dialog is up before the worker receives the message, so the back key can
        // cancel it through onKey.
        activity.showDialogSafely(LOADING_DIALOG);
        Message message = activity.mBackgroundHandler.obtainMessage();
        message.what = what;
        activity.mBackgroundHandler.sendMessage(message);
    }

    /** 问题序号重置为1，传入的参数不使用 */
    static void restartQuestions(FindPasswordActivity activity, int type) {
        activity.questionIndex = 1;
    }

    /** 跳转到设置密码页面 */
    static void startSetPasswordActivity(FindPasswordActivity activity) {
        // Launched with request code 1, which onActivityResult matches; uuid and verifyCode must
        // already be set.
        Intent intent = new Intent(activity.context, SetPassWordActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("uuid", activity.uuid);
        intent.putExtra("code", activity.verifyCode);
        activity.startActivityForResult(intent, 1);
    }

    /** 显示输入答案对话框，传入的id不使用 */
    static void showAnswerDialog(FindPasswordActivity activity, int id, Bundle args) {
        if (!activity.isFinishing()) {
            // showDialog with args so onCreateDialog can read the "type" value that picks the hint
            // text.
            activity.showDialog(ANSWER_VERIFY_DIALOG, args);
            activity.mCurDlgId = ANSWER_VERIFY_DIALOG;
        }
    }

    /** 清除当前的dlgId */
    static void clearCurrentDialogId(FindPasswordActivity activity, int id) {
        activity.mCurDlgId = -1;
    }

    static void resetQuestionIndex(FindPasswordActivity activity) {
        activity.questionIndex = 1;
    }

    static void nextQuestionIndex(FindPasswordActivity activity) {
        activity.questionIndex++;
    }

}
