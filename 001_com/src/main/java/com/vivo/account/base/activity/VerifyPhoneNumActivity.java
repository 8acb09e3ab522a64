/*
 * Verification-code screen: it takes account and pwd from its intent, starts a 60-second
 * countdown, and sends either a get-code request or a code commit through HttpConnect, posted via
 * a lazily created HandlerThread. currentDialogId tracks the one dialog thought visible, with -1
 * for none. showDialogSafely and onCreateDialog set it and dismissDialogIfCurrent clears it, so a
 * dismissal for another id is ignored. Back on the loading dialog stops the worker thread and any
 * open connection, and onDestroy does the same.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneNumActivity extends Activity
  implements DialogInterface.OnKeyListener
{
  Button titleRightButton;
  EditText phoneNumInput = null;
  Button getVerifyCodeButton = null;
  Handler uiHandler = null;
  VerifyCodeCountDownTimer2 countDownTimer = null;
  private Button titleLeftButton;
  private Resources resources = null;
  private Drawable errorDrawable = null;
  private Drawable passDrawable = null;
  String phoneNumber = null;
  /**
   * -1 means nothing tracked; otherwise it holds the id last shown or created.
   */
  int currentDialogId = -1;
  String account;
  String password;
  HandlerThread backgroundThread = null;
  VerifyPhoneNumHandler backgroundHandler = null;
  Context context;
  /**
   * The latest connection, kept so cancelBgThread can cancel it; each request replaces it.
   */
  HttpConnect httpConnect;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Log.d("VerifyMobileNumLog", "***********************onCreate");
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    this.context = this;
    setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_verify_phone_num"));

    this.titleLeftButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn")));
    this.titleRightButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn")));
    this.phoneNumInput = ((EditText)findViewById(MResource.getIdByName(getApplication(), "id", "phone_num_verify_input")));
    this.getVerifyCodeButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "get_verify_code")));
    // The title button starts disabled.
    this.titleRightButton.setEnabled(false);
    this.resources = getResources();
    this.errorDrawable = this.resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
    this.errorDrawable.setBounds(0, 0, this.errorDrawable.getIntrinsicWidth(), this.errorDrawable.getIntrinsicHeight());
    this.passDrawable = this.resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
    this.passDrawable.setBounds(0, 0, this.passDrawable.getIntrinsicWidth(), this.passDrawable.getIntrinsicHeight());
    this.titleLeftButton.setOnClickListener(new VerifyPhoneCloseListener(this));
    this.titleRightButton.setOnClickListener(new GetCodeClickListener(this));
    this.getVerifyCodeButton.setOnClickListener(new SubmitClickListener(this));
    this.phoneNumInput.addTextChangedListener(new PhoneNumTextWatcher2(this));
    // The starting intent must carry extras holding account and pwd; without extras getExtras
    // returns null and the next line throws.
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    this.account = bundle.getString("account");
    this.password = bundle.getString("pwd");
    // getVerifyCodeButton starts disabled and the countdown begins at once: 60000 ms in total,
    // ticking every 1000 ms, about 60 ticks.
    this.getVerifyCodeButton.setEnabled(false);
    this.countDownTimer = new VerifyCodeCountDownTimer2(this, 60000L, 1000L);
    this.countDownTimer.start();
  }

  /**
   * Dismisses only on a match. With currentDialogId 0, a call with 100 does nothing; a call with 0
   * dismisses and resets to -1. An IllegalArgumentException from dismissDialog is printed and
   * swallowed.
   */
  final void dismissDialogIfCurrent(int id)
  {
    try
    {
      if ((this.currentDialogId == -1) || (this.currentDialogId != id))
        return;
      dismissDialog(id);
      currentDialogId = -1;
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
  }

  public Dialog onCreateDialog(int id, Bundle args)
  {
    Log.d("VerifyMobileNumLog", "onCreateDialog, id=" + id);
    // Recorded here because the framework calls this only on the first showDialog of each id;
    // later shows are tracked by showDialogSafely.
    this.currentDialogId = id;
    switch (id){
      case 0:
        VivoProgressDialog progressDialog = new VivoProgressDialog(this, getString(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
        progressDialog.setOnKeyListener(this);
        return progressDialog;
      case 100:
        DialogUtil dialogUtil = new DialogUtil(this, this);
        AlertDialog alertDialog = dialogUtil.createDialog(100);
        // VerifyDismissListener is attached to the network dialog; the method then returns the
        // superclass result for id 100.
        alertDialog.setOnDismissListener(new VerifyDismissListener(this));
        break;
      default:
        Log.d("VerifyMobileNumLog", "Unsupport type");
        break;
    }

    return super.onCreateDialog(id, args);
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    Log.d("VerifyMobileNumLog", "onKey,keyCode=" + keyCode + ", curDlgId=" + this.currentDialogId);

    // Back is always consumed. Only while the loading dialog is tracked does it also dismiss that
    // dialog and stop the background work.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (this.currentDialogId == 0)
      {
        dismissDialogIfCurrent(0);
        cancelBgThread();
      }
      return true;
    }

    return false;
  }

  /**
   * Quitting and nulling the thread makes the next sendRequest start a fresh one; any current
   * HttpConnect is cancelled too.
   */
  public void cancelBgThread()
  {
    Log.d("VerifyMobileNumLog", "cancelBgThread, mBackgroundThread=" + this.backgroundThread);
    if (this.backgroundThread != null) {
      this.backgroundThread.quit();
      this.backgroundThread = null;
    }
    if (this.httpConnect != null)
      this.httpConnect.cancelConnect();
  }

  final void showDialogSafely(int id)
  {
    if (!isFinishing())
    {
      showDialog(id);
      // Set after showDialog because onCreateDialog runs only on the first show of an id.
      this.currentDialogId = id;
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
    // Stops the worker and the connection so they do not outlive the activity.
    cancelBgThread();
  }

  /**
   * The code sent is the trimmed text of phoneNumInput, with account and pwd from the intent
   * extras; VerifyCodeResponseListener gets the reply, and the sent map is returned.
   */
  static Map commitVerifyCode(VerifyPhoneNumActivity activity)
  {
    String code = activity.phoneNumInput.getEditableText().toString().trim();
    HashMap map = new HashMap();
    map.put("account", activity.account);
    map.put("pwd", activity.password);
    map.put("code", code);
    activity.httpConnect = new HttpConnect(activity, null, null);
    activity.httpConnect.connect(Contants.ACCOUNT_REGISTE_COMMIT_VERIFY_CODE_URL, null, map, 1, 1, null,
        new VerifyCodeResponseListener(activity));
    return map;
  }

  /**
   * Sends the same account and pwd pair without a code; RegisterResponseListener handles the
   * answer.
   */
  static Map requestVerifyCode(VerifyPhoneNumActivity activity)
  {
    HashMap map = new HashMap();
    map.put("account", activity.account);
    map.put("pwd", activity.password);
    activity.httpConnect = new HttpConnect(activity, null, null);
    activity.httpConnect.connect(Contants.ACCOUNT_REGISTE_GET_VERIFY_CODE_URL, null, map, 1, 1, null,
        new RegisterResponseListener(activity));
    return map;
  }

  // always dismisses the loading dialog, whatever id is passed
  static void dismissLoadingDialog(VerifyPhoneNumActivity activity, int id)
  {
    activity.dismissDialogIfCurrent(0);
  }

  /**
   * Same as dismissLoadingDialog without the id parameter.
   */
  static void hideLoadingDialog(VerifyPhoneNumActivity activity)
  {
    activity.dismissDialogIfCurrent(0);
  }

  // always shows the network dialog, whatever id is passed
  static void showNetworkErrorDialog(VerifyPhoneNumActivity activity, int id)
  {
    activity.showDialogSafely(100);
  }

  /**
   * Connectivity is checked before the loading dialog, so offline only the network dialog appears.
   * When online, the loading dialog shows and what goes to VerifyPhoneNumHandler on the worker
   * thread.
   */
  static void sendRequest(VerifyPhoneNumActivity activity, int what)
  {
    if (activity.backgroundThread == null) {
      activity.backgroundThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
      activity.backgroundThread.start();
      activity.backgroundHandler = new VerifyPhoneNumHandler(activity, activity.backgroundThread.getLooper());
    }
    // uiHandler is only created here, on the first request.
    if (activity.uiHandler == null) {
      activity.uiHandler = new VerifyPhoneNumUiHandler(activity);
    }
    if (NetworkUtilities.getConnectionType(activity) == 0) {
      activity.showDialogSafely(100);
      return;
    }
    activity.showDialogSafely(0);
    activity.backgroundHandler.sendEmptyMessage(what);
  }

  /**
   * Resets tracking to -1 whatever id is passed, without dismissing anything.
   */
  static void resetDialogId(VerifyPhoneNumActivity activity, int id)
  {
    activity.currentDialogId = -1;
  }

}
