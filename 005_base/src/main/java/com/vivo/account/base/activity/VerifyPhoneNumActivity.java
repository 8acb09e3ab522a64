/*
 * Drives the phone-verification step of registration. onCreate reads account and pwd from the
 * intent, leaves the get-code button disabled and starts a VerifyCodeCountDownTimer4. sendRequest
 * queues a message code on a VerifyPhoneNumHandler that runs on a background HandlerThread, with
 * the loading dialog shown. The static helpers build the register and new-code requests, whose
 * replies go to their responder classes. curDialogId records the managed dialog last shown or
 * created, so dismissal and the back key act only on the right one, and cancelBgThread stops both
 * the thread and the open connection.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneNumActivity extends Activity implements DialogInterface.OnKeyListener
{
  EditText phoneNumInput = null;
  Button getCodeButton = null;
  private Button leftButton;
  Button titleRightButton;
  Handler uiHandler = null;
  VerifyCodeCountDownTimer4 countDownTimer = null;
  private Resources resources = null;
  private Drawable errorIcon = null;
  private Drawable passIcon = null;
  String phoneNumber = null;
  String account;
  String pwd;
  HandlerThread backgroundThread = null;
  VerifyPhoneNumHandler backgroundHandler = null;
  
  /**
   * Holds the most recent request; each new request overwrites it, and cancelBgThread cancels it.
   */
  HttpConnect connection;
  
  /**
   * -1 means no dialog is tracked; any other value is the id most recently shown or created.
   */
  int curDialogId = -1;
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Log.d("VerifyMobileNumLog", "***********************onCreate");
    getWindow().setSoftInputMode(5);
    setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_verify_phone_num"));
    
    this.leftButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn")));
    this.titleRightButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn")));
    this.phoneNumInput = ((EditText)findViewById(MResource.getIdByName(getApplication(), "id", "phone_num_verify_input")));
    this.getCodeButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "get_verify_code")));
    
    this.titleRightButton.setEnabled(false);
    
    this.resources = getResources();
    this.errorIcon = this.resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_error"));
    this.errorIcon.setBounds(0, 0, this.errorIcon.getIntrinsicWidth(), this.errorIcon.getIntrinsicHeight());
    this.passIcon = this.resources.getDrawable(MResource.getIdByName(getApplication(), "drawable", "vivo_indicator_input_pass"));
    this.passIcon.setBounds(0, 0, this.passIcon.getIntrinsicWidth(), this.passIcon.getIntrinsicHeight());
    
    this.leftButton.setOnClickListener(new VerifyPhoneNumBackClickListener(this));
    this.titleRightButton.setOnClickListener(new VerifyPhoneNumSendClickListener(this));
    this.getCodeButton.setOnClickListener(new VerifyPhoneNumResendClickListener(this));
    this.phoneNumInput.addTextChangedListener(new VerifyPhoneNumTextWatcher(this));
    
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // The intent must carry extras; without them getExtras returns null and this line throws.
    this.account = bundle.getString("account");
    this.pwd = bundle.getString("pwd");
    
    this.getCodeButton.setEnabled(false);
    
    // The timer is built with 60000 ms in total and a 1000 ms interval, about 60 ticks.
    this.countDownTimer = new VerifyCodeCountDownTimer4(this, 60000L, 1000L);
    this.countDownTimer.start();
  }
  

  final void dismissDialogIfShown(int id)
  {
    try
    {
      // Dismisses only when the tracked id matches: with curDialogId 100 and id 0, nothing happens
      // and the tracking is kept. An IllegalArgumentException from a dialog never shown through
      // showDialog is logged and swallowed.
      if (this.curDialogId != -1)
      {
        if (this.curDialogId == id) {
          dismissDialog(id);
          this.curDialogId = -1;
        }
      }
      
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
  }
  

  public Dialog onCreateDialog(int id, Bundle args)
  {
    Log.d("VerifyMobileNumLog", new StringBuilder("onCreateDialog, id=").append(id).toString());
    // The id is recorded before the switch, so even an unsupported id becomes the tracked one.
    this.curDialogId = id;
    switch (id)
    {
    case 0: 
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setProgressStyle(0);
      dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
      dialog.setIndeterminate(true);
      dialog.setOnKeyListener(this);
      return dialog;
    

    case 100: 
      DialogUtil util = new DialogUtil(this, this);
      AlertDialog dialog2 = util.createDialog(100);
      // Dialog 100 comes from DialogUtil with VerifyPhoneDismissListener attached, and the method
      // then falls through to the super call.
      dialog2.setOnDismissListener(new VerifyPhoneDismissListener(this));
      break;
    default: 
      Log.d("VerifyMobileNumLog", "Unsupport type");
    }
    
    return super.onCreateDialog(id, args);
  }
  
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    Log.d("VerifyMobileNumLog", new StringBuilder("onKey,keyCode=").append(keyCode).append(", curDlgId=").append(this.curDialogId).toString());
    // Key code 4 is the back key. It is always consumed, but only while the loading dialog is
    // tracked does it also close that dialog and stop the background work.
    if (keyCode == 4)
    {
      if (this.curDialogId == 0)
      {
        dismissDialogIfShown(0);
        cancelBgThread();
      }
      return true;
    }
    return false;
  }
  
  /**
   * Can run more than once: the thread is quit and cleared only if present. The connection field
   * is not cleared, so a later call cancels the same request again.
   */
  public void cancelBgThread() {
    Log.d("VerifyMobileNumLog", new StringBuilder("cancelBgThread, mBackgroundThread=").append(this.backgroundThread).toString());
    if (this.backgroundThread != null) {
      this.backgroundThread.quit();
      this.backgroundThread = null;
    }
    if (this.connection != null) {
      this.connection.cancelConnect();
    }
  }
  

  final void showDialogIfActive(int id)
  {
    if (!isFinishing()) {
      showDialog(id);
      this.curDialogId = id;
    }
  }
  

  protected void onDestroy()
  {
    super.onDestroy();
    cancelBgThread();
  }

  // Registers the account with the code typed by the user.
  static Map access$000(VerifyPhoneNumActivity verifyActivity) {
    // The trimmed text of phoneNumInput is sent as the code together with the account and pwd from
    // the intent, and the reply goes to VerifyPhoneRegisterResponder.
    String code = verifyActivity.phoneNumInput.getEditableText().toString().trim();
    HashMap map = new HashMap();
    map.put("account", verifyActivity.account);
    map.put("pwd", verifyActivity.pwd);
    map.put("code", code);
    verifyActivity.connection = new HttpConnect(verifyActivity, null, null);
    verifyActivity.connection.connect("https://api.example/v2/register/register", null, map, 1, 1, null,
      new VerifyPhoneRegisterResponder(verifyActivity, (byte) 0));
    return map;
  }

  // Asks the server to send a new validation code.
  static Map access$100(VerifyPhoneNumActivity verifyActivity) {
    // Sends only account and pwd, and the reply goes to VerifyPhoneValidateCodeResponder. Like the
    // register request it replaces connection, so a later cancelBgThread cancels this one.
    HashMap map = new HashMap();
    map.put("account", verifyActivity.account);
    map.put("pwd", verifyActivity.pwd);
    verifyActivity.connection = new HttpConnect(verifyActivity, null, null);
    verifyActivity.connection.connect("https://api.example/v2/register/getValidateCode", null, map, 1, 1, null,
      new VerifyPhoneValidateCodeResponder(verifyActivity, (byte) 0));
    return map;
  }

  /**
   * Both helpers close the loading dialog only when it is the tracked one, and the id argument is
   * not consulted.
   */
  static void access$400(VerifyPhoneNumActivity verifyActivity, int id) {
    verifyActivity.dismissDialogIfShown(0);
  }

  static void access$500(VerifyPhoneNumActivity verifyActivity) {
    verifyActivity.dismissDialogIfShown(0);
  }

  /**
   * Shows dialog 100 unless the activity is finishing; the id argument is not consulted.
   */
  static void access$700(VerifyPhoneNumActivity verifyActivity, int id) {
    verifyActivity.showDialogIfActive(100);
  }

  /**
   * The background thread and its handler are created once and reused, and the UI handler is
   * created if missing. With no network (type 0), dialog 100 is shown and nothing is queued.
   * Otherwise the loading dialog is shown before the message is posted, so it is already up while
   * the handler works.
   */
  static void sendRequest(VerifyPhoneNumActivity verifyActivity, int what) {
    if (verifyActivity.backgroundThread == null) {
      verifyActivity.backgroundThread = new HandlerThread("com.example.CIMMIT_VERIFY_CODE");
      verifyActivity.backgroundThread.start();
      verifyActivity.backgroundHandler = new VerifyPhoneNumHandler(verifyActivity, verifyActivity.backgroundThread.getLooper());
    }
    if (verifyActivity.uiHandler == null) {
      verifyActivity.uiHandler = new VerifyPhoneNumUiHandler(verifyActivity, (byte) 0);
    }
    if (NetworkUtilities.getConnectionType(verifyActivity) == 0) {
      verifyActivity.showDialogIfActive(100);
      return;
    }
    verifyActivity.showDialogIfActive(0);
    verifyActivity.backgroundHandler.sendEmptyMessage(what);
  }

  /**
   * Clears tracking without dismissing anything, so dismissDialogIfShown does nothing until
   * another dialog is shown or created.
   */
  static void access$1300(VerifyPhoneNumActivity verifyActivity, int id) {
    verifyActivity.curDialogId = -1;
  }
}
