/*
 * Runs the account login screen, first trying to sign in silently from an already stored account,
 * token, system account or sibling SDK login, and showing the form only when none applies or the
 * caller asks to switch accounts. Lifecycle callbacks, click listeners and onActivityResult all
 * funnel work into sendLoginMessage, which posts integer codes to a lazily started background
 * HandlerThread, while LoginMessageHandler on the main thread gets results back from LoginCenter.
 * Dialog state is shared through currentDialogId, which showDialogIfNotFinishing, onCreateDialog
 * and dismissDialogIfShown keep in step. The static helpers take the activity explicitly so the
 * listener, callback and handler classes can build requests, show dialogs and change fields.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.data.DBHelper;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.NetworkUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity
  implements DialogInterface.OnKeyListener
{

  /**
   * Static, so these flags are shared by every instance and outlive the activity; submitLogin,
   * startTempLogin and the auto login in onCreate set them to tell later code how the current
   * attempt started.
   */
  public static boolean loginFromUI = false;
  public static boolean loginFromSp = false;
  public static boolean tempLogin = false;
  private Activity activity;
  private Button loginButton;
  private Button titleLeftButton;
  private TextView registerView;
  private TextView findPasswordView;
  TextView tempLoginView;
  Context context;
  /**
   * Id of the one dialog this activity believes is showing, or -1 for none; showing a second
   * dialog overwrites it, so only the latest id can be dismissed through dismissDialogIfShown.
   */
  int currentDialogId = -1;
  boolean showTempLogin;
  int simState;
  Handler handler;

  BBKAccountManager bbkAccountManager;
  LoginCenter loginCenter;
  EditText accountInput;
  EditText passwordInput;
  /**
   * Created on the first sendLoginMessage call together with workHandler and quit in onDestroy;
   * both stay null until a message is sent.
   */
  private HandlerThread handlerThread = null;
  private LoginMessageHandler2 workHandler = null;
  String uuid;
  String pendingString;
  String pendingToken;
  boolean accountChecked = false;
  private ArrayList accountList;
  private ArrayList accountValues;
  /**
   * Only the value "1" adds the ignore button to the upgrade dialog (id 3).
   */
  String upgradeFlag = "0";
  String loginStatus = "0";
  RelativeLayout loginLayout;
  boolean switchAccount = false;
  DBHelper dbHelper;
  VivoAccountManager vivoAccountManager;

  public LoginActivity()
  {
    new LoginHandler(this);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Log.d("LoginActivity", "***********************onCreate");
    // Read once at creation; later SIM changes are not seen by this instance.
    simState = ((TelephonyManager)getSystemService("phone")).getSimState();

    getWindow().setBackgroundDrawableResource(17170445);

    this.context = this;
    this.activity = this;
    setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_login"));
    this.loginLayout = ((RelativeLayout)findViewById(MResource.getIdByName(getApplication(), "id", "account_login_layout")));
    this.titleLeftButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn")));
    this.accountInput = ((EditText)findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input")));
    this.passwordInput = ((EditText)findViewById(MResource.getIdByName(getApplication(), "id", "account_password_input")));
    this.loginButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "account_login")));
    this.registerView = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "account_registe")));
    this.findPasswordView = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "account_findpassword")));
    this.tempLoginView = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "account_tempLogin")));
    // 8 is View.GONE; the temporary-login link starts hidden whatever the showTempLogin extra
    // says.
    this.tempLoginView.setVisibility(8);
    this.handler = new LoginMessageHandler(this, (byte)0);
    this.titleLeftButton.setOnClickListener(new LoginCancelListener(this));
    this.loginButton.setOnClickListener(new LoginSubmitClickListener(this));
    this.registerView.setOnClickListener(new LoginRegisterOptionClickListener(this));
    this.findPasswordView.setOnClickListener(new LoginFindPasswordClickListener(this));
    this.tempLoginView.setOnClickListener(new LoginNextClickListener(this));
    this.bbkAccountManager = new BBKAccountManager(this);
    this.vivoAccountManager = VivoAccountManager.getInstance(this.context);
    this.loginCenter = new LoginCenter(this, this.handler);
    Intent intent = getIntent();
    // Defaults to false, so a plain launch tries every silent login path below before showing the
    // form.
    this.switchAccount = intent.getBooleanExtra("switchAccount", false);
    this.showTempLogin = intent.getBooleanExtra("showTempLogin", true);

    this.dbHelper = new DBHelper(this.context);
    
    this.dbHelper.onbuid();
    // When FunctionUtils.exist reports the directory under external storage, LoginImportDbRunnable
    // runs on its own thread so onCreate does not wait for it.
    if (FunctionUtils.exist(Environment.getExternalStorageDirectory() + FunctionUtils.mFilePathRoot + File.separator, this.context)) {
      new Thread(new LoginImportDbRunnable(this)).start();
    }

    Log.i("LoginActivity", "isVivoAccountLogin" + FunctionUtils.isVivoAccountLogin(this.context));
    Log.i("LoginActivity", "bbkAccountManager.isLogin()" + this.bbkAccountManager.isLogin());
    Log.i("LoginActivity", "FunctionUtils" + FunctionUtils.queryValue("name", this.context, FunctionUtils.SDKACCOUNTINFO_CONTENT_URI));
    Log.i("LoginActivity", "bbkAccountManager" + this.bbkAccountManager.isTokenLogin());
    // The branches are tried in priority order: saved account with password, saved token, system
    // vivo account, then an SDK login shared by another app; the first match wins and the final
    // else shows an empty form.
    if (this.bbkAccountManager.isLogin())//本地登录了
    {
      Log.i("LoginActivity", "isVivoAccountLogin" + FunctionUtils.isVivoAccountLogin(this.context));
      if (!this.switchAccount)//没有切换account
      {
        fillAccountFields(this.bbkAccountManager.getAccountNum(), this.bbkAccountManager.getPassword());
        // The silent path hides the form behind a transparent theme, so the user sees only the
        // progress dialog while the stored credentials are checked.
        this.activity.setTheme(MResource.getIdByName(getApplication(), "style", "Transparent"));
        this.loginLayout.setVisibility(8);
        // A connection type of 0 means no network; the form is revealed and dialog 100 offered
        // instead of attempting a login that would fail.
        if (NetworkUtilities.getConnectionType(this.context) == 0)//网络不可用
        {
          this.loginLayout.setVisibility(0);
          showDialogIfNotFinishing(100);
        } else {
          Map params = new HashMap();
          params.put("account", this.bbkAccountManager.getAccountNum());
          params.put("pwd", this.bbkAccountManager.getPassword());
          showDialogIfNotFinishing(0);
          // Both flags true mark an automatic login from stored credentials, unlike submitLogin,
          // which clears loginFromSp.
          loginFromUI = true;
          loginFromSp = true;
          FunctionUtils.setStartTime(this.context);
          this.loginCenter.doVivoLogin(params);//自动登录
        }
      }
      else
      {
        Log.i("LoginActivity", "AccountLogin1");
        this.loginLayout.setVisibility(0);
        fillAccountFields(this.bbkAccountManager.getAccountNum(), this.bbkAccountManager.getPassword());
        sendLoginMessage(16);
      }

    }
    else if (this.bbkAccountManager.isTokenLogin())//Token登录
    {
      if (!this.switchAccount)
      {
        // Token login reuses the main token as the current token before the background request is
        // sent.
        this.bbkAccountManager.setToken(this.bbkAccountManager.getMainToken());
        fillAccountFields(this.bbkAccountManager.getAccountNum(), "");
        this.activity.setTheme(MResource.getIdByName(getApplication(), "style", "Transparent"));
        this.loginLayout.setVisibility(8);
        sendLoginMessage(23);
      }
      else
      {
        Log.i("LoginActivity", "AccountLogin1");
        this.loginLayout.setVisibility(0);
        fillAccountFields(this.bbkAccountManager.getAccountNum(), "");
        sendLoginMessage(16);
      }
    }
    else if (FunctionUtils.isVivoAccountLogin(this.context))//vivo帐号已登录
    {
      this.loginFromUI = false;
      if (!this.switchAccount)
      {
        FunctionUtils.getNativeAccount(this.context);
        this.accountList = new LoginBasicKeys(this);
        try
        {
          this.accountValues = FunctionUtils.queryValues(this.accountList, this.context, FunctionUtils.ACCOUNTINFO_CONTENT_URI);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        // The system query must yield at least four values, in order account number, main open id,
        // token and account id; a null or shorter list, including one left null by the caught
        // exception, falls back to the visible form.
        if ((this.accountValues == null) || (this.accountValues.size() < 4))
        {
          this.loginLayout.setVisibility(0);
          sendLoginMessage(16);
        }
        else
        {
          this.loginLayout.setVisibility(8);
          Log.i("LoginActivity", "mAccountList" + this.accountValues.size());
          this.bbkAccountManager.setAccountNum((String)this.accountValues.get(0));
          this.bbkAccountManager.setmainOpenId((String)this.accountValues.get(1));
          this.bbkAccountManager.setToken((String)this.accountValues.get(2));
          fillAccountFields((String)this.accountValues.get(0), "");
          this.bbkAccountManager.setAccountId((String)this.accountValues.get(3));
          showDialogIfNotFinishing(0);
          this.accountValues.get(3);
          sendLoginMessage(23);
        }
      }
      else
      {
        Log.i("LoginActivity", "AccountLogin2");
        this.loginLayout.setVisibility(0);
        sendLoginMessage(16);
      }
    }
    else if (FunctionUtils.queryValue("name", this.context, FunctionUtils.SDKACCOUNTINFO_CONTENT_URI) != null)//同一个sdk应用已经登录
    {
      this.loginFromUI = false;
      if (!this.switchAccount) {
        this.accountList = new LoginExtendedKeys(this);
        this.accountValues = FunctionUtils.queryValues(this.accountList, this.context);
        Log.i("LoginActivity", "mAccountList" + this.accountValues);
        // The shared SDK record needs seven values; index 5 holds the visitor flag as text and
        // index 6 the temporary uuid, read only when that flag is true.
        if ((this.accountValues == null) || (this.accountValues.size() < 7))
        {
          this.loginLayout.setVisibility(0);

          sendLoginMessage(16);
        }
        else
        {
          this.loginLayout.setVisibility(8);
          Log.i("LoginActivity", "SDKACCOUNTINFO_CONTENT_URI" + this.accountValues);
          this.bbkAccountManager.setAccountNum((String)this.accountValues.get(0));
          this.bbkAccountManager.setmainOpenId((String)this.accountValues.get(1));
          this.bbkAccountManager.setToken((String)this.accountValues.get(2));
          fillAccountFields((String)this.accountValues.get(0), "");
          this.bbkAccountManager.setAccountId((String)this.accountValues.get(3));
          // Boolean.parseBoolean ignores case and returns false for null, so "TRUE" marks a
          // visitor while null or "yes" does not.
          this.bbkAccountManager.setVisitor(Boolean.valueOf(Boolean.parseBoolean((String)this.accountValues.get(5))));
          if (Boolean.valueOf(Boolean.parseBoolean((String)this.accountValues.get(5))).booleanValue()) {
            this.bbkAccountManager.setTempUuid((String)this.accountValues.get(6));
          }
          showDialogIfNotFinishing(0);
          this.accountValues.get(3);
          sendLoginMessage(23);
        }
      }
      else
      {
        Log.i("LoginActivity", "AccountLogin3");
        this.loginLayout.setVisibility(0);
        sendLoginMessage(16);
      }
    }
    else
    {
      this.loginLayout.setVisibility(0);
      getWindow().setSoftInputMode(4);
      sendLoginMessage(16);
      Log.i("LoginActivity", "AccountLogin4");
    }
    // Whatever branch ran, a visible form (0 is View.VISIBLE) clears the stored "servermsgnum"
    // value and queues message 24, which shows no progress dialog.
    if (this.loginLayout.getVisibility() == 0) {
      FunctionUtils.setString(this, "servermsgnum", "");
      sendLoginMessage(24);
    }
  }

  /**
   * A missing setting is read as 0, so the method returns true only when "airplane_mode_on" holds
   * a nonzero value.
   */
  static boolean isAirplaneModeOn(Context context)
  {
    return Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
  }

  protected void onResume()
  {
    super.onResume();
    FunctionUtils.saveEventValues("001", "——", this.context);
    // Message 19 is queued on every resume until the account manager reports the flag as set, so
    // an unsuccessful attempt is retried on the next resume.
    if (!this.bbkAccountManager.getReportActivate()) {
      sendLoginMessage(19);
    }
    Log.d("LoginActivity", "***********************onResume");
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
  }

  protected void onPause()
  {
    super.onPause();
    Log.d("LoginActivity", "***********************onPause");
  }

  protected void onStop()
  {
    super.onStop();
    Log.d("LoginActivity", "***********************onStop");
  }

  protected void onDestroy()
  {
    super.onDestroy();
    InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
    if ((imm != null) && (getCurrentFocus() != null)) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    Log.d("LoginActivity", "***********************onDestroy");
    // Cancelling the pending login and quitting the worker looper stop further handler messages
    // from reaching a destroyed activity.
    this.loginCenter.cancelLogin();
    if (this.handlerThread != null) {
      this.handlerThread.quit();
    }
  }

  public void onBackPressed()
  {
    Log.d("LoginActivity", "***********onBackPressed");
    FunctionUtils.saveEventValues("003", "——", this.context);
    // Tells the account manager the login was abandoned before the base class finishes the
    // activity.
    this.vivoAccountManager.vivoAccountLoginCancled();
    super.onBackPressed();
  }

  Timer timer;
  /**
   * Delay in milliseconds before LoginTimeoutTask first runs; 30000 is thirty seconds.
   */
  long timeoutMillis = 30000;

  /**
   * Registered on the progress dialogs 0 and 7. The back key (code 4) is always consumed; only
   * while the loading dialog 0 is current does it also cancel the login, drop the dialog and
   * return to the form.
   */
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    Log.d("LoginActivity", "DialogInterface,keyCode=" + keyCode + ", curDlgId=" + this.currentDialogId);
    if (keyCode == 4) {
      Log.d("LoginActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + this.currentDialogId);
      if (this.currentDialogId == 0) {
        this.loginCenter.cancelLogin();
        dismissDialogIfShown(0);
        this.loginLayout.setVisibility(0);
        sendLoginMessage(16);
      }
      return true;
    }
    return false;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Log.d("LoginActivity", "LoginActivity,onActivityResult,requestCode=" + requestCode + ", resultCode=" + resultCode);
    // Accepts request codes 9, 0 or 3, each only with RESULT_OK (-1); for example code 3 with OK
    // runs this block and then matches none of the branches below.
    if ((requestCode == 9 || requestCode == 0 || requestCode == 3 && resultCode == -1) && resultCode == -1)
    {
      Log.i("LoginActivity", "Activity.RESULT_OK" + data.getStringExtra("id") + "data" + data);
      Intent resultIntent = new Intent();
      resultIntent.putExtra("LoginResult", data.getStringExtra("LoginResult"));
      String account = data.getStringExtra("account");
      String password = data.getStringExtra("pwd");
      String openId = "";
      String authToken = "";
      try
      {
        // If any key is missing, JSONException jumps to the catch and keys not yet read stay
        // empty; a missing "authtoken", for instance, leaves authToken as "" and skips
        // setAccountId.
        JSONObject result = new JSONObject(data.getStringExtra("LoginResult"));
        result.getString("name");
        openId = result.getString("openid");
        authToken = result.getString("authtoken");
        String accountId = result.getString("id");
        this.bbkAccountManager.setAccountId(accountId);
        Log.i("LoginActivity", "id" + accountId);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      this.bbkAccountManager.setVisitor(false);
      this.bbkAccountManager.setmainOpenId(openId);
      this.bbkAccountManager.setToken(authToken);
      this.bbkAccountManager.setMainToken(authToken);
      // The account is stored as a full, non-visitor login, and a database row with the fixed
      // values "false" and "" is added and exported before message 13 is sent.
      this.bbkAccountManager.saveAccount(account, password, null);
      Hashtable accountInfo = new Hashtable();
      accountInfo.put("id", this.bbkAccountManager.getAccountId());
      accountInfo.put("name", this.bbkAccountManager.getAccountNum());
      accountInfo.put("mainopenid", this.bbkAccountManager.getmainOpenId());
      accountInfo.put("pacakgefrom", this.context.getPackageName());
      Log.i("LoginDialogActivity", "LoginDialogActivity" + accountInfo);
      try
      {
        this.dbHelper.add(this.bbkAccountManager.getAccountId(), authToken, this.bbkAccountManager.getAccountNum(), this.bbkAccountManager.getmainOpenId(), this.context.getPackageName(), "false", "");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      FunctionUtils.exportDB(this.context);
      Log.i("LoginActivity", "LoginDialogActivity" + accountInfo);
      sendLoginMessage(13);
    }
    // Request 2 with OK hands the name, open id and token straight to the account manager and
    // finishes; result code 1 only refills the form from the returned extras.
    if (requestCode == 2)
    {
      if (resultCode == -1)
      {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("LoginResult", data.getStringExtra("LoginResult"));
        String account = data.getStringExtra("account");
        String password = data.getStringExtra("pwd");
        String name = "";
        String openId = "";
        String authToken = "";
        try
        {
          JSONObject result = new JSONObject(data.getStringExtra("LoginResult"));
          name = result.getString("name");
          openId = result.getString("openid");
          authToken = result.getString("authtoken");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        this.bbkAccountManager.setmainOpenId(openId);
        this.bbkAccountManager.setVisitor(false);
        this.bbkAccountManager.saveAccount(account, password, null);
        this.vivoAccountManager.vivoAccountLogin(name, openId, authToken);
        FunctionUtils.setloginStartTime(this.context);
        finish();
        return;
      }
      if (resultCode == 1)
      {
        handleAccountIntent(data);
        return;
      }
    }
    else if (requestCode == 1)
    {
      if (resultCode == -1)
      {
        handleAccountIntent(data);
        return;
      }
    }
    else if (requestCode == 3 && resultCode != -1)
    {
      this.bbkAccountManager.setVisitor(false);
      sendLoginMessage(13);
    }
  }

  // Posts the request to the worker thread, showing the matching progress dialog first
  final void sendLoginMessage(int msg)
  {
    Log.d("LoginActivity", "doInBackground,msg=" + msg);
    // The worker thread is started only once; later calls reuse its looper.
    if (this.handlerThread == null) {
      this.handlerThread = new HandlerThread("com.evmerel.ACCOUNT_INFO");
      this.handlerThread.start();
      this.workHandler = new LoginMessageHandler2(this, this.handlerThread.getLooper());
    }
    if (this.handler == null) {
      this.handler = new LoginMessageHandler(this, (byte)0);
    }
    if (NetworkUtilities.getConnectionType(this) == 0) {
      Log.d("LoginActivity", "NetworkUtilities.getConnectionType(this)=" + NetworkUtilities.getConnectionType(this));
      dismissDialogIfShown(0);
      dismissDialogIfShown(7);
      this.loginLayout.setVisibility(0);
      showDialogIfNotFinishing(100);
      return;
    }
    if (msg != 6 && msg != 10) {
      if (msg != 16 && msg != 19 && msg != 24) {
        showDialogIfNotFinishing(0);
      }
    } else {
      showDialogIfNotFinishing(7);
    }
    this.workHandler.sendEmptyMessage(msg);
  }

  private void handleAccountIntent(Intent data)
  {
    fillAccountFields(data.getStringExtra("account"), data.getStringExtra("pwd"));
  }

  /**
   * A null account leaves the current text, while a null password becomes "" so setSelection gets
   * a valid length; "abc" puts the caret at 3. The password field then takes focus and the soft
   * keyboard is requested for it.
   */
  private void fillAccountFields(String account, String password)
  {
    if (account != null) {
      this.accountInput.setText(account);
    }
    if (password == null)
      password = "";
    this.passwordInput.setText(password);
    this.passwordInput.requestFocus();
    this.passwordInput.setSelection(password.length());
    InputMethodManager imm = (InputMethodManager)this.context.getSystemService("input_method");
    imm.showSoftInput(this.passwordInput, 0);
  }

  /**
   * Skipped while finishing, because showing a dialog on a finishing activity can fail;
   * currentDialogId changes only when the dialog is actually requested.
   */
  private void showDialogIfNotFinishing(int dialogId)
  {
    if (!isFinishing()) {
      this.currentDialogId = dialogId;
      showDialog(dialogId);
    }
  }

  /**
   * Called by the framework the first time each id is shown. Ids 0, 1 and 7 return their own
   * dialog, while 2, 3 and 100 build theirs and then return what the base class gives. Setting
   * currentDialogId here keeps it in step even for showDialog calls made elsewhere.
   */
  protected Dialog onCreateDialog(int id, Bundle args)
  {
    Log.d("LoginActivity", "curDlgId=" + this.currentDialogId);
    this.currentDialogId = id;
    switch (id) {
    case 0:
    {
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setProgressStyle(0);
      dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
      dialog.setIndeterminate(true);
      dialog.setOnKeyListener(this);
      return dialog;
    }
    case 1:
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_send_sms_tip")));
      builder.setTitle(getText(MResource.getIdByName(getApplication(), "string", "vivo_cue")));
      builder.setPositiveButton(getText(MResource.getIdByName(getApplication(), "string", "vivo_ok_label")), new LoginSmsSendClickListener(this));
      // The negative button uses the resource id overload, unlike the other buttons, which pass
      // resolved text.
      builder.setNegativeButton(MResource.getIdByName(getApplication(), "string", "vivo_cancle"), new LoginDialogCloseListener(this));
      builder.setOnKeyListener(new LoginDialogKeyListener(this));
      AlertDialog dialog = builder.create();
      // Not cancelable, so this dialog closes only through its buttons or its key listener.
      dialog.setCancelable(false);
      dialog.show();
      return dialog;
    }
    case 2:
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getText(MResource.getIdByName(getApplication(), "string", "vivo_cue")));
      builder.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_account_login_tip")));
      builder.setPositiveButton(getText(MResource.getIdByName(getApplication(), "string", "vivo_ok_label")), new LoginDialogConfirmListener(this));
      AlertDialog dialog = builder.create();
      dialog.show();
      break;
    }
    case 3:
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getText(MResource.getIdByName(getApplication(), "string", "vivo_account_upgrade_title_text")));
      builder.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_account_upgrade_text")));
      builder.setPositiveButton(getText(MResource.getIdByName(getApplication(), "string", "vivo_ok_label")), new LoginRegisterClickListener(this));
      if (this.upgradeFlag.equals("1")) {
        builder.setNegativeButton(getText(MResource.getIdByName(getApplication(), "string", "vivo_account_upgrade_ignore_text")), new LoginCancelClickListener(this));
      }
      AlertDialog dialog = builder.create();
      dialog.show();
      break;
    }
    case 7:
    {
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setProgressStyle(0);
      dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_sending_string")));
      dialog.setIndeterminate(true);
      dialog.setOnKeyListener(this);
      return dialog;
    }
    case 100:
    {
      AlertDialog dialog = new DialogUtil(this.activity, this).createDialog(100);
      // DialogUtil builds the network dialog, and LoginDismissListener reacts when it closes.
      dialog.setOnDismissListener(new LoginDismissListener(this));
      break;
    }
    default:
      Log.d("LoginActivity", "Unsupport type");
      break;
    }
    return super.onCreateDialog(id, args);
  }

  /**
   * Dismisses only when the given id is the current one, so a call for 7 while 0 is showing does
   * nothing; an IllegalArgumentException from a dialog never created through showDialog is logged
   * and currentDialogId keeps its value.
   */
  final void dismissDialogIfShown(int dialogId)
  {
    try
    {
      if ((this.currentDialogId == -1) || (this.currentDialogId != dialogId)) {
        return;
      }
      dismissDialog(dialogId);
      this.currentDialogId = -1;
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  /**
   * Each request helper builds its parameter map, starts an HttpConnect or HttpConnectSDK call
   * whose named callback gets the reply, and returns the map it sent. This one sends only the
   * current access token.
   */
  static Map requestAccountInfo(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    Map params = new HashMap();
    params.put("access_token", activity.bbkAccountManager.getToken());
    HttpConnect connect = new HttpConnect(activity, null, null);
    connect.setappendGreneralInfomation(false);
    connect.connect("https://usrsys.accounts.example/auth/user/info", null, params, 0, 0, null, new AccountInfoCallback(activity, (byte)0));
    return params;
  }

  static Map reportFirstLogin(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    String imei = null;
    // If no telephony service is available, imei stays null and is put into the map as null.
    TelephonyManager telephonyManager = (TelephonyManager)activity.context.getSystemService("phone");
    if (telephonyManager != null) {
      imei = telephonyManager.getDeviceId();
    }
    String model = Build.MODEL;
    Map params = new HashMap();
    params.put("model", model);
    params.put("imei", imei);
    // e_t is the current time in epoch milliseconds as a decimal string, and verCode is the fixed
    // text "2.5".
    params.put("e_t", String.valueOf(System.currentTimeMillis()));
    params.put("p_n", activity.context.getPackageName());
    params.put("verCode", "2.5");
    params.put("openid", activity.bbkAccountManager.getmainOpenId());
    // Unlike reportActivate, this report also carries the main open id and the current open id.
    params.put("subopenid", activity.bbkAccountManager.getOpenId());
    new HttpConnectSDK(activity, null, null).connect("http://comm.accounts.example/usrsys/reportFirstLogin", params, 0, 0, null, new ReportFirstLoginCallback(activity, (byte)0));
    return params;
  }

  static Map reportActivate(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    String imei = null;
    TelephonyManager telephonyManager = (TelephonyManager)activity.context.getSystemService("phone");
    if (telephonyManager != null) {
      imei = telephonyManager.getDeviceId();
    }
    String model = Build.MODEL;
    Map params = new HashMap();
    params.put("model", model);
    params.put("imei", imei);
    params.put("e_t", String.valueOf(System.currentTimeMillis()));
    params.put("p_n", activity.context.getPackageName());
    params.put("verCode", "2.5");
    new HttpConnectSDK(activity, null, null).connect("http://comm.accounts.example/usrsys/reportActivate", params, 0, 0, null, new ReportActivateCallback(activity, (byte)0));
    return params;
  }

  static Map checkTempUserExists(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    Map params = new HashMap();
    params.put("userid", activity.bbkAccountManager.getAccountId());
    // Keyed only by the stored account id; TempUserCheckCallback gets the reply.
    new HttpConnect(activity, null, null).connect("https://usrsys.accounts.example/v2/register/isExistTempUser", null, params, 0, 0, null, new TempUserCheckCallback(activity, (byte)0));
    return params;
  }

  static Map requestSubAccountInfo(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    Map params = new HashMap();
    params.put("userid", activity.bbkAccountManager.getAccountId());
    new HttpConnect(activity, null, null).connect("https://usrsys.accounts.example/v2/main/getSubAccountInfo", null, params, 0, 0, null, new SubAccountInfoCallback(activity, (byte)0));
    return params;
  }

  static Map requestOneKeyRegMsgNumber(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    Map params = new HashMap();
    // Sends an empty parameter map with a 1 as the fifth argument, where the requests above pass
    // 0.
    new HttpConnect(activity, null, null).connect("https://usrsys.accounts.example/v2/register/getMsgNumberForOneKeyReg", null, params, 0, 1, null, new OneKeyRegMsgNumberCallback(activity, (byte)0));
    return params;
  }

  static Map requestMsgNumber(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    Map params = new HashMap();
    new HttpConnect(activity, null, null).connect("https://usrsys.accounts.example/v2/register/getMsgNumberForOneKeyReg", null, params, 0, 1, null, new MsgNumberCallback(activity, (byte)0));
    return params;
  }

  static Map requestOneKeyPhoneNum(LoginActivity activity)
  {
    Log.d("LoginActivity", "getAccountInfo()");
    Map params = new HashMap();
    // Sends the uuid field as set by other code; it is null if nothing has assigned it yet.
    params.put("uuid", activity.uuid);
    new HttpConnect(activity, null, null).connect("https://usrsys.accounts.example/v2/register/getPhoneNumOfOneKey", null, params, 0, 1, null, new OneKeyPhoneNumCallback(activity, (byte)0));
    return params;
  }

  /**
   * Each call makes a new Timer and overwrites activity.timer; the task first runs after
   * timeoutMillis, 30 seconds by default.
   */
  static void startTimeoutTimer(LoginActivity activity)
  {
    activity.timer = new Timer();
    LoginTimeoutTask task = new LoginTimeoutTask(activity);
    activity.timer.schedule(task, activity.timeoutMillis, 1L);
  }

  static void openDialog(LoginActivity activity, int dialogId)
  {
    activity.showDialogIfNotFinishing(dialogId);
  }

  static void showBindEmailNotification(LoginActivity activity)
  {
    Intent intent = new Intent();
    intent.setFlags(67108864);
    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP and 268435456 is
    // PendingIntent.FLAG_UPDATE_CURRENT, so a repeat call updates the earlier pending intent with
    // request code 1.
    PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1, intent, 268435456);
    String message = activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_msg_bind_security_email"));
    NotificationManager notificationManager = (NotificationManager)activity.getSystemService("notification");
    Notification notification = new Notification();
    notification.icon = MResource.getIdByName(activity.getApplication(), "drawable", "vivo_notify_icon");
    // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification removes it.
    notification.flags = 16;
    notification.tickerText = message;
    notification.setLatestEventInfo(activity, activity.getResources().getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_title_bind_security_email")), message, pendingIntent);
    // The fixed id 0 means a later call replaces this notification rather than adding another.
    notificationManager.notify(0, notification);
  }

  static void submitLogin(LoginActivity activity)
  {
    // Both inputs are trimmed first, so an account of only spaces counts as empty and shows the
    // empty-input toast.
    String accountNum = activity.accountInput.getEditableText().toString().trim();
    String password = activity.passwordInput.getEditableText().toString().trim();
    if (accountNum != null && accountNum.length() != 0 && password != null && password.length() != 0)
    {
      if (NetworkUtilities.getConnectionType(activity.context) == 0)
      {
        activity.loginLayout.setVisibility(0);
        activity.showDialogIfNotFinishing(100);
        return;
      }
      Map params = new HashMap();
      params.put("account", accountNum);
      params.put("pwd", password);
      activity.showDialogIfNotFinishing(0);
      loginFromUI = true;
      // A manual form login keeps loginFromSp false, setting it apart from the automatic login in
      // onCreate.
      loginFromSp = false;
      FunctionUtils.setStartTime(activity.context);
      activity.loginCenter.doVivoLogin(params);
      return;
    }
    Toast.makeText(activity.context, activity.context.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_account_loginempty_wrong")), 0).show();
  }

  static void startTempLogin(LoginActivity activity)
  {
    if (NetworkUtilities.getConnectionType(activity.context) == 0)
    {
      activity.showDialogIfNotFinishing(100);
      return;
    }
    activity.showDialogIfNotFinishing(0);
    // The flags are set after doTempLogin is called, so they hold once this method returns.
    activity.loginCenter.doTempLogin(null);
    loginFromUI = true;
    tempLogin = true;
    FunctionUtils.setStartTime(activity.context);
  }

  /**
   * Resets currentDialogId to -1 whatever dialog id is passed, so dismissDialogIfShown ignores
   * every id until another dialog is shown.
   */
  static void clearCurrentDialogId(LoginActivity activity, int dialogId)
  {
    activity.currentDialogId = -1;
  }

  static void markAccountChecked(LoginActivity activity, boolean checked)
  {
    // Sets accountChecked to true whatever value is passed in.
    activity.accountChecked = true;
  }
}
