/*
 * Shows the user's sub accounts, passed in as the "subaccountlist" extra, in a list where one can
 * be chosen and renamed. Dialog 4 collects the new name through renameInput. submitRename shows
 * the loading dialog, makes sure a worker HandlerThread and its SubAccountEditHandler exist, and
 * posts what 19 to that handler. sendRenameRequest builds the userid/subid/nickname request, whose
 * reply goes to SubAccountEditResponse, from the shared fields selectedSubAccount and nickname.
 * Dialogs 0, 3, 4 and 100 are built on demand in onCreateDialog.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.adapter.SubAccount;
import com.vivo.account.base.adapter.SubAccountAdapter;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubAccountEditActivity extends Activity
{
  ListView subAccountList;
  SubAccountAdapter adapter;
  /**
   * onCreate replaces this with the list from the intent extra, so the empty list is only a
   * starting value.
   */
  ArrayList subAccounts = new ArrayList();
  private TextView titleView; 
  private RelativeLayout accountNameLayout; 
  private RelativeLayout subIdTipLayout; 
  private Button leftTitleButton;
  private Button rightTitleButton;
  BBKAccountManager accountManager;
  private SubAccountEditActivity activity = this;
  /**
   * workHandler and workThread are created lazily by submitRename, so both stay null until the
   * first rename is submitted; onDestroy quits the thread.
   */
  SubAccountEditHandler workHandler = null; 
  HandlerThread workThread = null; 
  Handler uiHandler = null;
  SubAccount selectedSubAccount;
  String nickname = "";
  EditText renameInput;

  private AdapterView.OnItemClickListener itemClickListener = new SubAccountEditItemClickListener(this);
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_subaccount_listview"));
    this.leftTitleButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn")));
    this.rightTitleButton = ((Button)findViewById(MResource.getIdByName(getApplication(), "id", "titleRightBtn")));
    this.titleView = ((TextView)findViewById(MResource.getIdByName(getApplication(), "id", "titleview")));
    this.titleView.setText(MResource.getIdByName(getApplication(), "string", "vivo_sub_account_edit_text"));
    this.rightTitleButton.setVisibility(View.GONE);
    this.rightTitleButton.setEnabled(false);
    this.leftTitleButton.setOnClickListener(new SubAccountEditCloseListener(this));
    this.rightTitleButton.setOnClickListener(new SubAccountEditReturnListener(this));
    
    this.accountNameLayout = ((RelativeLayout)findViewById(MResource.getIdByName(getApplication(), "id", "account_name_layout")));
    this.accountNameLayout.setVisibility(View.GONE);
    this.subIdTipLayout = ((RelativeLayout)findViewById(MResource.getIdByName(getApplication(), "id", "sub_account_id_number_tip_layout")));
    this.subIdTipLayout.setVisibility(View.GONE);
    
    this.subAccountList = ((ListView)findViewById(MResource.getIdByName(getApplication(), "id", "list")));
    
    this.uiHandler = new SubAccountEditHandler2(this);
    this.accountManager = new BBKAccountManager(this);
    this.subAccounts = getIntent().getParcelableArrayListExtra("subaccountlist");
    
    // The extra must hold a non-empty list: the last element is read here, and an empty list would
    // throw IndexOutOfBoundsException.
    Log.i("mSubAccountList", "mSubAccountList" + ((SubAccount)this.subAccounts.get(this.subAccounts.size() - 1)).getmShowAddButton() + this.subAccounts.size() + "mSubAccountList"
      + ((SubAccount)this.subAccounts.get(this.subAccounts.size() - 1)).getMnickname());
    
    // When the last entry's nickname equals this literal, that entry is dropped, so the adapter
    // receives only the entries before it.
    if (((SubAccount)this.subAccounts.get(this.subAccounts.size() - 1)).getMnickname().equals("新建游戏ID")) {
      this.subAccounts.remove(this.subAccounts.size() - 1);
    }
    
    this.adapter = new SubAccountAdapter(this.activity, this.subAccounts, false);
    this.subAccountList.setAdapter(this.adapter);
    this.subAccountList.setOnItemClickListener(this.itemClickListener);
  }
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Redraws the list after any returning activity, whatever the request or result code.
    this.adapter.notifyDataSetChanged();
  }

  protected void onDestroy() {
    super.onDestroy();
    if (this.workThread != null) {
      this.workThread.quit();
      this.workThread = null;
    }
  }
  

  /**
   * Skips the request while the activity is finishing, so no dialog is opened over a closing
   * window.
   */
  final void showDialogIfActive(int id) {
    if (!isFinishing()) {
      showDialog(id);
    }
  }
  
  protected Dialog onCreateDialog(int id, Bundle args)
  {
    // Dialog 0 is an indeterminate loading spinner, and SubAccountEditBackKeyListener receives its
    // key events.
    if (id == 0) {
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setProgressStyle(0);
      dialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
      dialog.setIndeterminate(true);
      dialog.setOnKeyListener(new SubAccountEditBackKeyListener(this));
      return dialog;
    }
    // Dialog 3 is built and shown directly by the builder and null is returned, so the activity
    // keeps no managed instance of it.
    if (id == 3) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_cue"))).setMessage(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_user_contact_tip"))).setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"), new SubAccountEditConfirmListener(this))

        .show();
      return null;
    } else if (id == 100) {
      // Dialog 100 is built by DialogUtil, and the method then continues to the super call at the
      // end.
      DialogUtil util = new DialogUtil(this, this);
      util.createDialog(100);
    } else if (id == 4) {
      LayoutInflater factory = getLayoutInflater();
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // renameInput is kept as a field so code outside this method can reach the typed name after
      // the dialog is built.
      View renameView = factory.inflate(MResource.getIdByName(getApplication(), "layout", "vivo_check_dialog"), 
        (ViewGroup)findViewById(MResource.getIdByName(getApplication(), "id", "dialog_layout")));
      
      this.renameInput = ((EditText)renameView.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_input")));
      builder.setView(renameView);
      builder.setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_sub_account_rename_text")))

        .setPositiveButton(MResource.getIdByName(getApplication(), "string", "vivo_ok_label"), new SubAccountEditNameConfirmListener(this))

        .setNegativeButton(MResource.getIdByName(getApplication(), "string", "vivo_cancle"), new SubAccountEditClearListener(this));

      AlertDialog dialog = builder.create();
      dialog.show();
      Window win = dialog.getWindow();
      win.setSoftInputMode(5);
      return dialog;
    }
    return super.onCreateDialog(id, args);
  }

  /**
   * Always asks for dialog 4; the id argument plays no part.
   */
  static void showRenameDialog(SubAccountEditActivity editActivity, int id) {
    editActivity.showDialogIfActive(4);
  }

  // Sends the new nickname of the selected sub account to the server.
  static Map sendRenameRequest(SubAccountEditActivity editActivity) {
    // Reads selectedSubAccount and nickname from the activity, so both must be set first; a null
    // selectedSubAccount throws NullPointerException. The returned map is the same one handed to
    // connect.
    HashMap map = new HashMap();
    map.put("userid", editActivity.accountManager.getAccountId());
    map.put("subid", editActivity.selectedSubAccount.getMsubid());
    map.put("nickname", editActivity.nickname);
    HttpConnect connect = new HttpConnect(editActivity, null, null);
    connect.connect("https://api.example/v2/main/editSubAccount", null, map, 0, 0, null,
      new SubAccountEditResponse(editActivity));
    return map;
  }

  /**
   * Always dismisses dialog 0. dismissDialog throws IllegalArgumentException when that dialog was
   * never shown, and that case is only logged.
   */
  static void dismissProgressDialog(SubAccountEditActivity editActivity, int id) {
    try {
      editActivity.dismissDialog(0);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  /**
   * The loading dialog is shown first. The worker thread and handler are then made once and
   * reused, and the UI handler is restored if missing. Only with a network connection (type other
   * than 0) is what 19 posted; with none, dialog 100 is shown and the worker receives nothing.
   */
  static void submitRename(SubAccountEditActivity editActivity) {
    editActivity.showDialogIfActive(0);
    if (editActivity.workThread == null) {
      editActivity.workThread = new HandlerThread("com.example.CIMMIT_VERIFY_CODE");
      editActivity.workThread.start();
      editActivity.workHandler = new SubAccountEditHandler(editActivity, editActivity.workThread.getLooper());
    }
    if (editActivity.uiHandler == null) {
      editActivity.uiHandler = new SubAccountEditHandler2(editActivity);
    }
    if (NetworkUtilities.getConnectionType(editActivity) == 0) {
      editActivity.showDialogIfActive(100);
      return;
    }
    editActivity.workHandler.sendEmptyMessage(19);
  }
}
