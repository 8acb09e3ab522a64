/*
 * Screen that lists the signed-in account's game sub accounts and sends list, add, switch and
 * nickname-edit requests. Every server call takes one path: a static helper lazily starts a
 * HandlerThread with a SubAccountMessageHandler, checks connectivity and posts a message code. The
 * request* methods build a parameter map carrying either the stored token or an MD5 of the stored
 * password, and hand it to HttpConnect with a method-specific responder. The shared fields
 * subAccounts, subCount, subMax and currentSubAccount feed addFooterIfNeeded and refreshSubView,
 * which push them into SubUserAdapter. Dialog ids are 0 loading, 3 upgrade prompt, 4 notice, 5
 * nickname editor and 100 network error.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.adapter.SubAccount;
import com.vivo.account.base.adapter.SubAccountJsonPaser;
import com.vivo.account.base.adapter.SubUserAdapter;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubAccountActivity extends Activity {
  ListView subAccountList;
  SubUserAdapter adapter;
  /**
   * Main-thread result handler; created in onCreate and re-created by the request helpers whenever
   * it is null.
   */
  Handler callbackHandler = null;
  private View.OnClickListener retryClickListener = new ActionClickListener(this);
  TextView retryButton;
  TextView titleRightText;
  BBKAccountManager accountManager;
  private TextView exitText;

  /**
   * Raw list of SubAccount entries given to the adapter; addFooterIfNeeded may append an entry
   * flagged with setFootView(true), so its size can exceed subCount by one.
   */
  ArrayList subAccounts;
  /**
   * Its getMsubid is sent by requestChangeSubAccount and requestEditSubAccount; it must be set
   * before either runs, or they throw a NullPointerException.
   */
  SubAccount currentSubAccount;
  VivoAccountManager vivoAccountManager;
  boolean hasPendingRequest = false;
  EditText dialogInput;
  private View.OnClickListener exitClickListener = new SwitchAccountClickListener2(this);
  /**
   * Sent by requestEditSubAccount exactly as held here; empty until something assigns it.
   */
  String nickname = "";
  public static final String KEY_SWITCH_ACCOUNT = "switchAccount";
  /**
   * subCount and subMax decide both the tip text and whether an add footer is appended.
   */
  int subMax;
  int subCount;

  private TextView accountNameText;
  TextView idTipText;
  private AdapterView.OnItemClickListener itemClickListener = new SubAccountItemClickListener(this);
  SubAccountActivity selfActivity = this;
  /**
   * The worker thread and its handler are created together on first use by loadSubAccounts,
   * sendRequest or requestWithoutLoading, then reused.
   */
  HandlerThread handlerThread = null;
  SubAccountMessageHandler workHandler = null;
  SubAccountJsonPaser jsonParser;

  /**
   * The layout must be set before any findViewById call. subAccounts is created before
   * loadSubAccounts, so addFooterIfNeeded and refreshSubView never see a null list.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    VivoLog.i("SubAccountActivity", "---------onCreate------------");
    setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_subaccount_list_layout"));
    int orientation = getResources().getConfiguration().orientation;

    this.callbackHandler = new LoginResultHandler2(this, (byte) 0);
    this.accountManager = new BBKAccountManager(this);
    this.vivoAccountManager = VivoAccountManager.getInstance(this.selfActivity);
    this.accountManager = new BBKAccountManager(this);

    this.titleRightText = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn")));
    // Stays disabled until refreshSubView runs.
    this.titleRightText.setEnabled(false);
    this.titleRightText.setOnClickListener(new EditToggleListener(this));

    this.subAccountList = ((ListView) findViewById(MResource.getIdByName(getApplication(), "id", "list")));

    this.retryButton = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "retry_btn")));
    this.accountNameText = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_name")));
    this.exitText = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_exit")));
    this.idTipText = ((TextView) findViewById(MResource.getIdByName(getApplication(), "id", "sub_account_id_number_tip")));
    this.exitText.setOnClickListener(this.exitClickListener);

    this.idTipText.setText("请选择游戏ID");
    // The header shows the main account number from BBKAccountManager, not a sub account.
    this.accountNameText.setText(this.accountManager.getAccountNum());

    this.adapter = new SubUserAdapter(this.selfActivity);
    this.subAccountList.setAdapter(this.adapter);

    this.subAccountList.setOnItemClickListener(this.itemClickListener);
    this.retryButton.setOnClickListener(this.retryClickListener);

    this.subAccounts = new ArrayList();

    loadSubAccounts();
  }

  /**
   * Reloads the list after any returning activity, whatever the request or result code.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.i("onActivityResult", "onActivityResult");

    loadSubAccounts();
  }

  /**
   * Skips the show while the activity is finishing, since attaching a dialog window to a finishing
   * activity can fail.
   */
  final void showDialogSafely(int dialog) {
    if (!isFinishing()) showDialog(dialog);
  }

  protected Dialog onCreateDialog(int id, Bundle bundle) {
    VivoLog.i("SubAccountActivity", "---------onCreateDialog() enter ------------");
    // Id 0 is the loading dialog; BackKeyListener handles its keys.
    if (id == 0) {
      VivoProgressDialog dialog = new VivoProgressDialog(this, getString(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
      dialog.setOnKeyListener(new BackKeyListener(this));
      return dialog;
    }
    // Id 4 is shown straight from the builder and null is returned, so the activity keeps no
    // managed dialog for this id.
    if (id == 4) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_cue")))
              .setMessage(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_user_contact_tip")))
              .setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"), new DialogFinishListener(this))
              .show();
      return null;
    }
    // Id 100 is built through DialogUtil; the value returned is then the superclass result for
    // this id.
    if (id == 100) {
      DialogUtil dialog = new DialogUtil(this, this);
      AlertDialog networkDialog = dialog.createDialog(100);
    } else {
      // Id 3 offers AddAccountConfirmListener and AddAccountCancelListener as its two buttons.
      if (id == 3) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(MResource.getIdByName(getApplication(), "string", "vivo_cue")));
        builder.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_account_add_subaccount_upgrade_text")));
        builder.setPositiveButton(getText(MResource.getIdByName(getApplication(), "string", "vivo_upgrade")), new AddAccountConfirmListener(this));
        builder.setNegativeButton(getText(MResource.getIdByName(getApplication(), "string", "vivo_upgrade_cancle")), new AddAccountCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
      }
      // Id 5 is the nickname dialog. dialogInput is stored on the activity so the listeners can
      // read it, NameLengthTextWatcher watches it, and the window width is set to 325 dp.
      if (id == 5) {
        LayoutInflater inflater = getLayoutInflater();
        View requestDialog = inflater.inflate(MResource.getIdByName(getApplication(), "layout", "vivo_check_dialog"), (ViewGroup) findViewById(MResource.getIdByName(getApplication(), "id", "dialog_layout")));

        Dialog customDialog = new Dialog(this, MResource.getIdByName(this, "style", "customdialog"));
        customDialog.setContentView(requestDialog);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp =  customDialog.getWindow().getAttributes();
        lp.width = FunctionUtils.dipToPix(this, 325);
        customDialog.getWindow().setAttributes(lp);

        dialogInput = ((EditText) requestDialog.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_input")));

        Button cancelBtn = (Button) requestDialog.findViewById(MResource.getIdByName(this, "id", "vivo_cancel_btn"));
        Button setBtn =  (Button) requestDialog.findViewById(MResource.getIdByName(this, "id", "vivo_commit_btn"));

        cancelBtn.setOnClickListener(new NicknameCancelListener(this, customDialog));
        dialogInput.addTextChangedListener(new NameLengthTextWatcher(this));
        setBtn.setOnClickListener(new NicknameConfirmListener(this, customDialog));

        Window window = customDialog.getWindow();
        // Opens the keyboard for the nickname input as soon as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return customDialog;
      }
    }

    return super.onCreateDialog(id, bundle);
  }

  /**
   * Loading is shown before the connectivity check, so the offline branch must dismiss it before
   * the network dialog. When online, message 19 goes to SubAccountMessageHandler on the worker
   * thread and the loading dialog stays open.
   */
  final void loadSubAccounts() {
    showDialogSafely(0); // loading
    if (this.handlerThread == null) {
      this.handlerThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
      this.handlerThread.start();
      this.workHandler = new SubAccountMessageHandler(this, this.handlerThread.getLooper());
    }

    if (this.callbackHandler == null) {
      this.callbackHandler = new LoginResultHandler2(this, (byte) 0);
    }
    // Connection type 0 leads to the network dialog instead of a request.
    if (NetworkUtilities.getConnectionType(this) == 0) {
      dismissLoadingDialog(this, 0);
      showDialogSafely(100);
      return;
    }
    this.workHandler.sendEmptyMessage(19);
  }

  /**
   * After the default back handling, the account manager is told through vivoAccountLoginCancled.
   */
  public void onBackPressed() {
    super.onBackPressed();
    this.vivoAccountManager.vivoAccountLoginCancled();
  }

  /**
   * Unlike loadSubAccounts, connectivity is checked before the loading dialog, so the offline path
   * has nothing to dismiss; what is posted unchanged to the worker handler.
   */
  static void sendRequest(SubAccountActivity activity, int what) {
    if (activity.handlerThread == null) {
      activity.handlerThread = new HandlerThread("com.evmerel.ACCOUNT_INFO");
      activity.handlerThread.start();
      activity.workHandler = new SubAccountMessageHandler(activity, activity.handlerThread.getLooper());
    }
    if (activity.callbackHandler == null) {
      activity.callbackHandler = new LoginResultHandler2(activity, (byte) 0);
    }
    if (NetworkUtilities.getConnectionType(activity) == 0) {
      activity.showDialogSafely(100);
      return;
    }
    activity.showDialogSafely(0);
    activity.workHandler.sendEmptyMessage(what);
  }

  /**
   * Starts the add request and returns the same map it sent. The credential rule is shared by all
   * four request methods: an empty stored password sends the token as tk; otherwise pwd holds
   * MD5.encode32 of the password and e is "1", with no tk.
   */
  static Map requestAddSubAccount(SubAccountActivity activity) {
    HashMap map = new HashMap();
    map.put("userid", activity.accountManager.getAccountId());
    String password = activity.accountManager.getPassword();
    if (TextUtils.isEmpty(password)) {
      map.put("tk", activity.accountManager.getToken());
    } else {
      String md5Password = MD5.encode32(activity.accountManager.getPassword());
      map.put("pwd", md5Password);
      map.put("e", "1");
    }
    HttpConnect connect = new HttpConnect(activity, null, null);
    connect.setappendSDKGreneralInfomation(true);
    // AutoLoginResponder receives the add result.
    connect.connect(Contants.ACCOUNT_ADDSUBACCOUNT_URL, null, map, 0, 0, null, new AutoLoginResponder(activity, (byte) 0));
    return map;
  }

  /**
   * Sends the current entry's subid plus userid and the usual credential pair; OpenIdResponder
   * handles the reply.
   */
  static Map requestChangeSubAccount(SubAccountActivity activity) {
    HashMap map = new HashMap();
    map.put("subid", activity.currentSubAccount.getMsubid());
    String password = activity.accountManager.getPassword();
    if (TextUtils.isEmpty(password)) {
      map.put("tk", activity.accountManager.getToken());
    } else {
      String md5Password = MD5.encode32(activity.accountManager.getPassword());
      map.put("pwd", md5Password);
      map.put("e", "1");
    }
    map.put("userid", activity.accountManager.getAccountId());
    HttpConnect connect = new HttpConnect(activity, null, null);
    connect.setappendSDKGreneralInfomation(true);
    connect.connect(Contants.ACCOUNT_CHANGESUBACCOUNT_URL, null, map, 0, 0, null, new OpenIdResponder(activity, (byte) 0));
    return map;
  }

  /**
   * Asks for the sub account list; SubAccountListResponder handles the reply.
   */
  static Map requestSubAccountInfo(SubAccountActivity activity) {
    HashMap map = new HashMap();
    map.put("userid", activity.accountManager.getAccountId());
    String password = activity.accountManager.getPassword();
    if (TextUtils.isEmpty(password)) {
      map.put("tk", activity.accountManager.getToken());
    } else {
      String md5Password = MD5.encode32(activity.accountManager.getPassword());
      map.put("pwd", md5Password);
      map.put("e", "1");
    }
    HttpConnect connect = new HttpConnect(activity, null, null);
    connect.setappendSDKGreneralInfomation(true);
    connect.connect(Contants.ACCOUNT_GETSUBACCOUNTINFO_URL, null, map, 0, 0, null, new SubAccountListResponder(activity, (byte) 0));
    return map;
  }

  /**
   * Sends userid, the current subid and the nickname field with the credential pair;
   * UpdateSubAccountResponder handles the reply.
   */
  static Map requestEditSubAccount(SubAccountActivity activity) {
    HashMap map = new HashMap();
    map.put("userid", activity.accountManager.getAccountId());
    map.put("subid", activity.currentSubAccount.getMsubid());
    map.put("nickname", activity.nickname);
    String password = activity.accountManager.getPassword();
    if (TextUtils.isEmpty(password)) {
      map.put("tk", activity.accountManager.getToken());
    } else {
      String md5Password = MD5.encode32(activity.accountManager.getPassword());
      map.put("pwd", md5Password);
      map.put("e", "1");
    }
    HttpConnect connect = new HttpConnect(activity, null, null);
    connect.setappendSDKGreneralInfomation(true);
    connect.connect(Contants.ACCOUNT_EDITSUBACCOUNT_URL, null, map, 0, 0, null, new UpdateSubAccountResponder(activity, (byte) 0));
    return map;
  }

  // always dismisses the loading dialog, whatever id is passed
  static void dismissLoadingDialog(SubAccountActivity activity, int id) {
    // Activity.dismissDialog throws IllegalArgumentException when dialog 0 was never shown through
    // showDialog, so the error is printed and ignored.
    try {
      activity.dismissDialog(0);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  // appends the "add" footer entry while more sub accounts may be created
  static void addFooterIfNeeded(SubAccountActivity activity) {
    VivoLog.e("SubAccountActivity", "before size: " + activity.subAccounts.size() + " subaccount: " + activity.subCount + " submax: " + activity.subMax);
    // With subCount 2 and subMax 5 one footer is appended; with 5 and 5 none is.
    if (activity.subCount < activity.subMax) {
      SubAccount footer = new SubAccount();
      footer.setFootView(true);
      activity.subAccounts.add(footer);
    }
    VivoLog.e("SubAccountActivity", "after size: " + activity.subAccounts.size());
  }

  /**
   * Publishes the shared list and counts to the adapter and reveals the list. It touches views, so
   * it must run on the main thread.
   */
  static void refreshSubView(SubAccountActivity activity) {
    VivoLog.e("SubAccountActivity", "-----refreshSubView() enter ------");
    VivoLog.e("SubAccountActivity", "mSubAccountList size: " + activity.subAccounts.size());
    activity.retryButton.setVisibility(View.GONE);
    // With subCount 2 and subMax 5 the tip reads 请选择游戏ID(2/5).
    activity.idTipText.setText("请选择游戏ID(" + activity.subCount + "/" + activity.subMax + ")");
    // Enables the title button that onCreate left disabled.
    activity.titleRightText.setEnabled(true);
    activity.adapter.setSubCount(activity.subCount);
    activity.adapter.setSubMax(activity.subMax);
    activity.adapter.setData(activity.subAccounts);
    activity.adapter.notifyDataSetChanged();
    activity.subAccountList.setVisibility(View.VISIBLE);
  }

  /**
   * Resolves a string resource id by name through MResource against the application.
   */
  static int getStringId(SubAccountActivity activity, String name) {
    return MResource.getIdByName(activity.getApplication(), "string", name);
  }

  /**
   * Same setup as sendRequest but without a loading dialog; when online it posts message 9.
   */
  static void requestWithoutLoading(SubAccountActivity activity) {
    if (activity.handlerThread == null) {
      activity.handlerThread = new HandlerThread("com.evmerel.CIMMIT_VERIFY_CODE");
      activity.handlerThread.start();
      activity.workHandler = new SubAccountMessageHandler(activity, activity.handlerThread.getLooper());
    }
    if (activity.callbackHandler == null) {
      activity.callbackHandler = new LoginResultHandler2(activity, (byte) 0);
    }
    if (NetworkUtilities.getConnectionType(activity) == 0) {
      activity.showDialogSafely(100);
      return;
    }
    activity.workHandler.sendEmptyMessage(9);
  }

}
