/*
 * The screen splits its work between the main thread, where click listeners and UiHandler run, and
 * PersonalCenterHandler on a HandlerThread started by the first sendHandlerMessage. Jobs go out
 * through performAction or sendHandlerMessage, and their outcomes come back to UiHandler as
 * message codes: 34 refreshes the rows, 21 shows balances, 39/40 end the password check and
 * 119/120 end the answer check. Dialogs are shown with a Bundle whose type onPrepareDialog reads.
 * The fields password, answer, questionNum and dialogType carry state from a dialog to the handler
 * case that acts on it. onDestroy quits the worker thread.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * 个人中心：帐号、绑定手机、密保问题、V钻和礼券余额；各行打开修改密码、绑定手机、密保问题、礼券、充值和游客升级。
 * 绑定手机或密保问题前先校验密码（对话框 1，type 1 手机、type 7 问题）；已设密保问题时先回答问题（对话框 3）。
 */
public class AccountPersonalCenterActivity extends Activity {
	Context context;
	/**
	 * Built with the UI handler, so any results it posts are delivered to UiHandler.
	 */
	BBKAccountManager accountManager;
	Handler handler;
	/**
	 * Created lazily by sendHandlerMessage and quit in onDestroy; null means no worker thread is
	 * running.
	 */
	HandlerThread workThread = null;
	PersonalCenterHandler workHandler = null;
	/** 当前密保问题编号 */
	int questionNum;
	JSONArray questionArray;
	/**
	 * Message 21 shows this with V钻 appended; the gift balance beside it is skipped for visitors.
	 */
	String vcoinBalance;
	String userTicketBalance;
	/** 校验用的密码和答案 */
	String password;
	String answer;
	/** 密码对话框的用途：1 绑定手机，7 设置密保问题 */
	int dialogType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_personal_center"));
		context = this;
		// Created on the main thread without an explicit Looper, so every view update in UiHandler
		// runs on the main thread.
		handler = new UiHandler();
		accountManager = new BBKAccountManager(this, handler);

		PersonalCenterClickListener clickListener = new PersonalCenterClickListener(this);
		for (String name : new String[] { "change_password_layout", "security_question_layout", "phone_num_layout",
				"vivo_account_personal_center_gift_layout", "next_step", "vivo_account_personal_center_vcoin__layout",
				"vivo_account_personal_center_vcoin_btn" }) {
			findViewById(getViewId(name)).setOnClickListener(clickListener);
		}
		findViewById(getViewId("titleLeftBtn")).setOnClickListener(new CloseClickListener2(this));
		findViewById(getViewId("titleRightBtn")).setOnClickListener(new ActionTwoClickListener(this));

		((TextView) findViewById(getViewId("vivo_account_personal_center_account"))).setText(accountManager.getAccountNum());
		// 游客可升级为正式帐号
		findViewById(getViewId("next_step")).setVisibility(accountManager.getVisitor() ? View.VISIBLE : View.GONE);
		// The rows are first filled from values the account manager already holds. Then fresh
		// values are requested, and message 34 later refreshes the same rows.
		updatePhoneNumView(View.VISIBLE);
		updateQuestionView();
		performAction(1);
	}

	/** 1 取帐号信息（手机号、密保问题，之后取余额），2 只刷新V钻和礼券余额 */
	final void performAction(int action) {
		// Any action other than 2 fetches account info, so performAction(1) sends
		// MSG_GETACCOUNTINFO and performAction(2) sends 20.
		sendHandlerMessage(action == 2 ? 20 : Contants.MSG_GETACCOUNTINFO);
	}

	final void sendHandlerMessage(int what) {
		Log.d("AccountPersonalCenterActivity", "sendHandlerMessage,what=" + what);
		// The worker starts on first use, before the network check, so it exists even when an
		// offline call returns early.
		if (workThread == null) {
			workThread = new HandlerThread("com.evmerel.PERSONAL_CENTER");
			workThread.start();
			workHandler = new PersonalCenterHandler(this, workThread.getLooper());
		}
		// Job 19, the answer check, is queued even offline. Every other job needs a connection;
		// without one, dialog 100 is shown and nothing is queued.
		if (what != 19 && NetworkUtilities.getConnectionType(this) == 0) {
			showDialogSafely(100, null);
			return;
		}
		// Only account-info jobs raise loading dialog 0. UiHandler closes it on 13, 22, 35, 34, 39
		// and 40.
		if (what == 1 || what == Contants.MSG_GETACCOUNTINFO) {
			showDialogSafely(0, null);
		}
		workHandler.sendEmptyMessage(what);
	}

	/** 绑定手机行：显示绑定的手机号或“未绑定” */
	final void updatePhoneNumView(int visibility) {
		String phone = accountManager.getPhoneName();
		TextView state = (TextView) findViewById(getViewId("phone_num_state"));
		// TextUtils.isEmpty treats null and empty alike, so either one shows the not-bound text.
		state.setText(TextUtils.isEmpty(phone) ? getString(getStringId("vivo_phone_not_bind")) : phone);
		state.setVisibility(visibility);
	}

	final void updateQuestionView() {
		String question = accountManager.getQuesTion();
		((TextView) findViewById(getViewId("security_question_state"))).setText(getStringId(
				question == null || question.equals("") ? "vivo_question_not_set" : "vivo_question_set"));
	}

	final void showDialogSafely(int id, Bundle args) {
		// Showing is skipped while the activity is finishing, because its window is going away.
		if (!isFinishing()) {
			showDialog(id, args);
		}
	}

	final void dismissDialogSafely(int id) {
		try {
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
			// not shown
		}
	}

	/** 消息 56：取帐号的手机号和密保问题 */
	final void requestAccountInfo() {
		HashMap<String, String> params = new HashMap<String, String>();
		// uuid falls back to the account id via getUuid; tk carries the main token.
		params.put("uuid", getUuid());
		params.put("tk", accountManager.getMainToken());
		new HttpConnect(this, null, null).connect(Contants.ACCOUNT_GET_ACCOUNT_INFO_URL, null, params, 1, 1, null,
				new PersonalCenterResponseListener(this, (byte) 0));
	}

	/** 消息 20：取V钻和礼券余额 */
	final void requestBalance() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", accountManager.getmainOpenId());
		params.put("authtoken", accountManager.getMainToken());
		new HttpConnect(this, null, null).connect(Contants.ACCOUNT_VCOIN_QUERYBALANCE_URL, null, params, 1, 1, null,
				new PersonalCenterRegisterResponseHandler(this, (byte) 0));
	}

	/** 消息 19：校验当前问题的答案，对则去设置密保问题（119），错则重答（120） */
	final void checkAnswer() {
		// Compares the stored answer with question questionNum of the current question set. It
		// only posts the verdict; UiHandler then opens BindQuestionActivity or rebuilds dialog 3.
		handler.sendEmptyMessage(accountManager.verifyAnswer(answer, questionNum, accountManager.getQuesTion()) ? 119 : 120);
	}

	private String getUuid() {
		String uuid = accountManager.getUuid();
		// A null or empty uuid sends the account id instead.
		return TextUtils.isEmpty(uuid) ? accountManager.getAccountId() : uuid;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A new EditText is made each time a dialog is built, but only dialogs 1 and 3 put it in
		// their view.
		EditText input = new EditText(this);
		switch (id) {
			case 0:
				return new VivoProgressDialog(this, getString(getStringId("vivo_loading_string")));
			case 100:
				return new DialogUtil(this, this).createDialog(id);
			// 输入密码（onPrepareDialog 记下用途）
			case 1:
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				// The placeholder message makes AlertDialog create its message view now, so
				// onPrepareDialog can replace the text later.
				builder.setTitle(getStringId("vivo_input_password")).setMessage(" ").setView(input)
						.setPositiveButton(getStringId("vivo_ok_label"), new PasswordSaveListener(this, input))
						.setNegativeButton(getStringId("vivo_cancle"), new CancelClickListener2(this));
				break;
			// 回答密保问题（onPrepareDialog 填入问题）
			case 3:
				builder.setTitle(getStringId("vivo_input_answer")).setMessage(" ").setView(input)
						.setPositiveButton(getStringId("vivo_ok_label"), new AnswerConfirmListener(this, input, id))
						.setNeutralButton(getStringId("vivo_next_question"), new QuestionNextListener(this, id))
						.setNegativeButton(getStringId("vivo_cancle"), new DialogDismissClickListener(this, id));
				break;
			// 密码错误
			case 4:
				builder.setTitle(getStringId("vivo_input_password")).setMessage(getStringId("vivo_password_wrong"))
						.setPositiveButton(getStringId("vivo_ok_label"), new SimpleDismissClickListener(this));
				break;
			default:
				return super.onCreateDialog(id);
		}
		AlertDialog dialog = builder.create();
		// 对话框 3 由显示它的各处自行移除；再显示时旧对话框的关闭不能移除新的
		if (id != 3) {
			dialog.setOnDismissListener(new PersonalCenterDismissListener(this, id));
		}
		if (id != 4) {
			// Only dialogs 1 and 3 reach this line with an input field, so the keyboard is raised
			// once that field is attached.
			input.post(new ShowKeyboardRunnable(this, input));
		}
		return dialog;
	}

	/** The bundle's type: for dialog 1, 1 binds the phone and 7 the questions; for dialog 3, 3 asks, 5 the answer was empty, 6 wrong. */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		// A null bundle gives type 0. Dialog 1 then shows the bind-phone text and stores
		// dialogType 0, and dialog 3 shows the wrong-answer prefix.
		int type = args == null ? 0 : args.getInt("type");
		if (id == 1) {
			dialogType = type;
			((AlertDialog) dialog).setMessage(getString(getStringId(type == 7 ? "vivo_security_question" : "vivo_bind_phone")));
		} else if (id == 3) {
			// With questionNum 2, the label is the question-label string, then "2:", then that
			// question's text. Types 5 and 6 add an error line above it.
			String label = getString(getStringId("vivo_question_lable")) + questionNum + ":"
					+ accountManager.getQuestion(questionNum, accountManager.getQuesTion());
			if (type != 3) {
				label = getString(getStringId(type == 5 ? "vivo_answer_empty_wrong" : "vivo_answer_wrong")) + "\n" + label;
			}
			((AlertDialog) dialog).setMessage(label);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d("AccountPersonalCenterActivity", "onActivityResult,requestCode=" + requestCode + ", resultCode=" + resultCode);
		// 充值后刷新余额（充值页不返回结果）
		if (requestCode == 1) {
			performAction(2);
		}
		// The cases below need RESULT_OK, so a cancelled bind screen leaves the rows unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// Request 5 is BindPhoneActivity and request 8 is BindQuestionActivity, both started
			// from UiHandler.
			case 5:
				updatePhoneNumView(View.VISIBLE);
				break;
			case 8:
				updateQuestionView();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (workThread != null) {
			// Quitting the looper drops any jobs still queued. Nulling the field lets a later
			// sendHandlerMessage start a new thread.
			workThread.quit();
			workThread = null;
		}
	}

	final int getStringId(String name) {
		return MResource.getIdByName(getApplication(), "string", name);
	}

	private int getViewId(String name) {
		return MResource.getIdByName(getApplication(), "id", name);
	}

	/** 网络应答和密码校验（BBKAccountManager）的结果 */
	private final class UiHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Log.d("AccountPersonalCenterActivity", "msg.what=" + msg.what);
			switch (msg.what) {
				// Message 13 replaces the loading dialog with dialog 100.
				case 13:
					dismissDialogSafely(0);
					showDialogSafely(100, null);
					break;
				case 21:
					((TextView) findViewById(getViewId("vivo_account_personal_center_vcoin_state"))).setText(vcoinBalance + "V钻");
					if (!accountManager.getVisitor()) {
						((TextView) findViewById(getViewId("vivo_account_personal_center_gift_state"))).setText(userTicketBalance);
					}
					break;
				case 22:
				case 35:
					dismissDialogSafely(0);
					// Messages 22 and 35 carry their text in msg.obj, which is shown as a long
					// toast.
					Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
					break;
				case 34:
					dismissDialogSafely(0);
					// Message 34 refreshes the phone and question rows, then starts the balance
					// request (job 20).
					updatePhoneNumView(View.VISIBLE);
					updateQuestionView();
					performAction(2);
					break;
				// 密码正确
				case 39:
					dismissDialogSafely(0);
					// dialogType was stored by onPrepareDialog when dialog 1 was shown; any value
					// other than 1 or 7 opens nothing.
					if (dialogType == 1) {
						Intent bindPhone = new Intent(context, BindPhoneActivity.class);
						// The password that just passed the check is handed on to the bind-phone
						// screen.
						bindPhone.putExtra("pwd", password);
						startActivityForResult(bindPhone, 5);
					} else if (dialogType == 7) {
						startActivityForResult(new Intent(context, BindQuestionActivity.class), 8);
					}
					break;
				case 40:
					dismissDialogSafely(0);
					showDialogSafely(4, null);
					break;
				// 答案正确 / 错误
				case 119:
					// removeDialog discards the old dialog 3, so the next show builds a fresh one
					// and onPrepareDialog runs with the new type.
					removeDialog(3);
					startActivityForResult(new Intent(context, BindQuestionActivity.class), 8);
					break;
				case 120:
					removeDialog(3);
					// Type 6 makes onPrepareDialog put the wrong-answer text above the same
					// question.
					Bundle wrong = new Bundle();
					wrong.putInt("type", 6);
					showDialogSafely(3, wrong);
					break;
			}
		}
	}
}
