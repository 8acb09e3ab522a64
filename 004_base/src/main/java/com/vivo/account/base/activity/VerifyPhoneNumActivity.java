/*
 * Screen that requests a verification code for the account and password it receives in its Intent,
 * and then submits the code the user types. Requests go through sendBgMessage, which starts a
 * HandlerThread on first use and hands a message code to that thread's VerifyPhoneHandler while
 * the loading dialog (id 0) is shown. Without a network, the network error dialog (id 100) is
 * shown instead. dialogId tracks the shown dialog so that the back key and dismissLoadingDialog
 * know what to close. cancelBgThread stops the thread and the last connection on back or on
 * destroy.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证手机号码
 * <p/>
 * <pre>
 * 请求服务端发送验证码
 * 提交用户输入的验证码完成注册
 * </pre>
 */
public class VerifyPhoneNumActivity extends Activity implements DialogInterface.OnKeyListener {
    private final static String TAG = "VerifyMobileNumLog";
    // 验证码输入框
    EditText phoneNumInput = null;
    // 获取验证码Button
    Button getCodeButton = null;
    private Button titleLeftButton;
    // 标题栏右侧按钮，初始不可用
    Button titleRightButton;
    // UI更新的Handler
    Handler handler = null;
    // 验证码倒计时线程
    VerifyCodeCountDownTimer countdownThread = null;

    // 获取资源
    private Resources resources = null;
    // 错误提示图标
    private Drawable errorDrawable = null;
    // 输入通过图标
    private Drawable passDrawable = null;
    String pendingMessage = null;
    // 注册的账号和密码
    String account;
    /**
     * Both values are read from the extras account and pwd in onCreate and go into each request
     * map.
     */
    String password;

    /**
     * 后台线程，当前主要是用来处理网络通信等一些耗时的任务
     */
    HandlerThread bgThread = null;
    /**
     * 后台线程的Handler，主要处理network相关的逻辑
     */
    VerifyPhoneHandler bgHandler = null;
    // 上下文对象
    private Context context;
    // 网络连接对象
    HttpConnect httpConnect;

    // 当前正在显示的dialog的id，供KeyListener使用
    int dialogId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "***********************onCreate");

        // Keeps the soft keyboard visible whenever this window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        context = this;
        // The layout and view ids are looked up by name through MResource instead of through R
        // constants.
        setContentView(MResource.getIdByName(getApplication(), "layout",
                "vivo_verify_phone_num"));

        titleLeftButton = (Button) findViewById(MResource.getIdByName(
                getApplication(), "id", "titleLeftBtn"));
        titleRightButton = (Button) findViewById(MResource.getIdByName(
                getApplication(), "id", "titleRightBtn"));
        phoneNumInput = (EditText) findViewById(MResource.getIdByName(
                getApplication(), "id", "phone_num_verify_input"));
        getCodeButton = (Button) findViewById(MResource.getIdByName(
                getApplication(), "id", "get_verify_code"));
        titleRightButton.setEnabled(false);

        resources = getResources();

        errorDrawable = resources.getDrawable(MResource.getIdByName(
                getApplication(), "drawable", "vivo_indicator_input_error"));
        // need to set these bounds for these Drawable so that these Drawables
        // can be used for setError
        errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(),
                errorDrawable.getIntrinsicHeight());

        passDrawable = resources.getDrawable(MResource.getIdByName(
                getApplication(), "drawable", "vivo_indicator_input_pass"));
        // need to set these bounds for these Drawable so that these Drawables
        // can be used for setError
        passDrawable.setBounds(0, 0, passDrawable.getIntrinsicWidth(),
                passDrawable.getIntrinsicHeight());

        titleLeftButton.setOnClickListener(new VerifyPhoneFinishClickListener(this));
        titleRightButton.setOnClickListener(new VerifyPhoneSendCodeClickListener(this));

        getCodeButton.setOnClickListener(new VerifyPhoneResendCodeClickListener(this));
        phoneNumInput.addTextChangedListener(new PhoneNumberInputWatcher(this));

        // getExtras returns null when the Intent has no extras, so starting this screen without
        // account and pwd throws here.
        Bundle bundle = getIntent().getExtras();
        account = bundle.getString("account");

        password = bundle.getString("pwd");
        // The get code button is disabled before the countdown timer starts.
        getCodeButton.setEnabled(false);
        countdownThread = new VerifyCodeCountDownTimer(this);
        countdownThread.start();
    }

    /**
     * 若正在显示加载对话框，则将其关闭
     */
    final void dismissLoadingDialog() {
        // Only the loading dialog (id 0) is closed; any other dialogId is left as it is.
        // dismissDialog throws IllegalArgumentException for an id never shown through showDialog,
        // and that is caught and printed.
        try {
            if (dialogId != -1) {
                switch (dialogId) {

                    case 0:
                        dismissDialog(0);
                        // dialogId is reset only after a successful dismiss.
                        dialogId = -1;
                        break;
                    default:
                        break;
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        Log.d(TAG, "onCreateDialog, id=" + id);
        // dialogId is set for every id, even ids this method does not support.
        dialogId = id;
        Dialog dialog;
        switch (id) {
            case 0:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getText(MResource.getIdByName(getApplication(),
                        "string", "vivo_loading_string")));
                progressDialog.setIndeterminate(true);
                // The activity listens for keys on the loading dialog, so the back key reaches
                // onKey.
                progressDialog.setOnKeyListener(this);
                return progressDialog;
            case 100:
                dialog = new DialogUtil(this, this).createDialog(id);
                dialog.setOnDismissListener(new VerifyPhoneDismissListener(this));
                break;
            default:
                Log.d(TAG, "Unsupport type");
        }

        return super.onCreateDialog(id, args);
    }

    /*
     * ONKEY事件的监听
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey,keyCode=" + keyCode + ", curDlgId=" + dialogId);
        // 点击手机的返回键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (dialogId) {
                case 0:

                    dismissLoadingDialog();
                    cancelBgThread();

                    break;
                default:
                    break;
            }

            return true;
        }

        return false;
    }

    /**
     * 取消当前的操作
     */
    public void cancelBgThread() {
        Log.d(TAG, "cancelBgThread, mBackgroundThread=" + bgThread);
        // quit drops the thread's pending messages, and nulling bgThread makes the next
        // sendBgMessage start a new thread.
        if (bgThread != null) {
            bgThread.quit();
            bgThread = null;
        }
        // httpConnect holds the request started last, so only that request is cancelled.
        if (httpConnect != null) {
            httpConnect.cancelConnect();
        }
    }

    /**
     * 显示dialog，若Activity正在退出，则不显示对话框
     *
     * @param type dialog的id
     */
    final void showDialogIfNotFinishing(int type) {
        if (!isFinishing()) {
            // showDialog calls onCreateDialog only the first time an id is shown, and that call
            // sets dialogId; the assignment here covers later shows of a dialog that already
            // exists.
            showDialog(type);
            dialogId = type;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*
         * 在Activity已经退出的时候，还需要终止后台线程
		 */
        cancelBgThread();
    }

    /**
     * 提交账号、密码和验证码进行注册
     */
    Map<String, String> commitVerifyCode() {
        // The typed code is trimmed, so " 123456 " is sent as "123456".
        String code = phoneNumInput.getEditableText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("pwd", password);
        map.put("code", code);
        // Each call replaces httpConnect, so cancelBgThread then cancels this new request.
        httpConnect = new HttpConnect(this, null, null);
        // The map holding account, pwd and code is passed to connect and also returned; the reply
        // goes to CommitVerifyCodeResponder.
        httpConnect.connect("https://accounts.example/v2/register/register", null, map, 1, 1, null,
                new CommitVerifyCodeResponder(this, (byte) 0));
        return map;
    }

    /**
     * 请求服务端发送验证码
     */
    Map<String, String> getVerifyCode() {
        // Builds the same map as commitVerifyCode but without the code entry, and the reply goes
        // to GetVerifyCodeResponder.
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("pwd", password);
        httpConnect = new HttpConnect(this, null, null);
        httpConnect.connect("https://accounts.example/v2/register/getValidateCode", null, map, 1, 1, null,
                new GetVerifyCodeResponder(this, (byte) 0));
        return map;
    }

    /**
     * 显示网络错误对话框
     */
    final void showNetworkError() {
        showDialogIfNotFinishing(100);
    }

    /**
     * 在后台线程中执行任务；无网络时显示网络错误对话框
     */
    void sendBgMessage(int what) {
        // The background thread and its handler are created on first use, or again after
        // cancelBgThread has cleared bgThread.
        if (bgThread == null) {
            bgThread = new HandlerThread("com.example.CIMMIT_VERIFY_CODE");
            bgThread.start();
            bgHandler = new VerifyPhoneHandler(this, bgThread.getLooper());
        }
        // The UI handler is also created lazily, before the network check.
        if (handler == null) {
            handler = new VerifyPhoneUiHandler(this, (byte) 0);
        }
        // Connection type 0 is treated as no network: the error dialog is shown and no message is
        // sent, while the thread created above keeps running.
        if (NetworkUtilities.getConnectionType(this) == 0) {
            showDialogIfNotFinishing(100);
            return;
        }
        // The loading dialog is shown before the message is queued, so the background work runs
        // while that dialog is up.
        showDialogIfNotFinishing(0);
        bgHandler.sendEmptyMessage(what);
    }

    /**
     * Marks that no dialog is shown, so the back key and dismissLoadingDialog then do nothing.
     */
    void resetDialogId() {
        dialogId = -1;
    }

}
