/*
 * Drives the first stage of password recovery: the user enters an account, and work is queued to a
 * lazily started HandlerThread while a progress dialog is showing. The static helpers send the
 * account, the email request and the security-question request through a new HttpConnect each
 * time, and each reply goes to a responder object. The shared fields (accountNum, uuid, question,
 * the three enabled flags, step, email) carry state between these steps and the dialogs. Dialogs
 * are shown by numeric id, and dialogId records the current one so the back key can cancel a
 * pending request. cancelBgThread stops the thread, the connection and the account manager's work,
 * and it also runs on destroy.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;

public class FindPasswordActivity extends Activity implements OnKeyListener {
	/**
	 * Dialog ids used with showDialog and onCreateDialog. Id 100 is handled separately as the
	 * no-network dialog built by DialogUtil.
	 */
	private static final int DIALOG_PROGRESS = 0;
	private static final int DIALOG_CHOICE = 3;
	private static final int DIALOG_QUESTION = 4;
	private static final int DIALOG_EMAIL_SUCCESS = 2;
	EditText accountNumInput;
	Context context;
	private Button nextStepButton;
	private Button backButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard open from the start so the account field can be typed into at
		// once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_findpassword"));
		context = FindPasswordActivity.this;
		backButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		accountNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input"));
		nextStepButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "next_step"));
		nextStepButton.setOnClickListener(new NextStepClickListener(this));
		backButton.setOnClickListener(new FinishOnClickListener(this));
		accountNumInput.addTextChangedListener(new AccountTextWatcher(this));
		accountManager = new BBKAccountManager(this);
		launchIntent = getIntent();
		presetAccount = launchIntent.getStringExtra("account");
		// A non-empty account extra fills in the field and moves the cursor to its end. A null or
		// empty extra leaves the field blank.
		if (presetAccount != null && !presetAccount.equals("")) {
			accountNumInput.setText(presetAccount);
			accountNumInput.requestFocus();
			accountNumInput.setSelection(accountNumInput.length());
		}
	}

	protected void onResume() {
		super.onResume();
		// Passes event code 018 and this context to FunctionUtils each time the screen comes to
		// the foreground, not only on first creation.
		FunctionUtils.saveEventValues("018", "——", context);
	}

	private Intent launchIntent;

	BBKAccountManager accountManager;
	HttpConnect connection;

	HandlerThread handlerThread;
	FindPasswordHandler backgroundHandler;
	Handler uiHandler;

	/**
	 * Name given to the background HandlerThread.
	 */
	private static final String bkgrstr = "com.evmerel.Account.HandlerThread";
	String accountNum;
	String uuid;
	String question;
	/**
	 * These flags start false and decide which options the DIALOG_CHOICE list offers.
	 */
	boolean emailEnabled = false;
	boolean questionEnabled = false;
	boolean phoneEnabled = false;
	String presetAccount;
	/**
	 * Number of the current security question. findPasswordByQuestion, resetStep and
	 * resetQuestionStep reset it to 1, and nextQuestionStep advances it.
	 */
	int step;
	String email;
	String mobile;
	/**
	 * Id of the dialog last shown, or -1 when none is recorded. onKey reads it to decide whether
	 * back should cancel work.
	 */
	int dialogId = -1;

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("FindPasswordActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + dialogId);
		// Back is always consumed here, so it never closes a dialog by itself. Only while the
		// progress dialog is current does it dismiss that dialog and cancel the thread and the
		// request. Other keys return false and get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dialogId == DIALOG_PROGRESS) {
				dismissDialogSafely(DIALOG_PROGRESS);
				cancelBgThread();
			}
			return true;
		}
		return false;
	}

	public void cancelBgThread() {
		Log.d("FindPasswordActivity", "cancelBgThread, mBackgroundThread=" + handlerThread);
		// Quitting and nulling the thread makes the next sendBackgroundMessage build a new thread
		// and handler. The in-flight connection and the account manager's own background work are
		// cancelled as well.
		if (handlerThread != null) {
			handlerThread.quit();
			handlerThread = null;
		}
		if (connection != null) {
			connection.cancelConnect();
		}
		accountManager.cancelBgThread();
	}

	protected void onDestroy() {
		super.onDestroy();
		cancelBgThread();
	}

	final void showDialogSafely(int id) {
		// Skipped while the activity is finishing, and dialogId changes only when the dialog is
		// actually requested.
		if (!isFinishing()) {
			showDialog(id);
			dialogId = id;
		}
	}

	final void dismissDialogSafely(int id) {
		// dismissDialog throws IllegalArgumentException when no dialog with that id was shown
		// through showDialog. In that case the exception is only printed and dialogId keeps its
		// old value.
		try {
			dismissDialog(id);
			dialogId = -1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	protected Dialog onCreateDialog(int id, Bundle args) {
		Log.d("FindPasswordActivity", "onCreateDialog, id=" + id);
		// Only the progress dialog is returned for the activity to manage. The other cases build
		// and show their own dialog, and the method then returns whatever the superclass gives for
		// this id.
		dialogId = id;
		switch (id) {
		case DIALOG_PROGRESS:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
			progressDialog.setIndeterminate(true);
			progressDialog.setOnKeyListener(this);
			return progressDialog;
		case DIALOG_EMAIL_SUCCESS:
			// The address held in email is filled into the success message's format string, so
			// email needs a value before this id is shown.
			String message = String.format(getString(MResource.getIdByName(getApplication(), "string", "vivo_send_email_success")), email);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_success")))
			.setMessage(message)
			.setPositiveButton(getString(MResource.getIdByName(getApplication(), "string", "vivo_ok_label")),
					new DialogCloseOnClickListener(this));
			Dialog dlg = builder.create();
			dlg.show();
			dlg.setOnDismissListener(new AccountResultDismissListener(this));
			break;
		case DIALOG_CHOICE: {
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle(MResource.getIdByName(getApplication(), "string","vivo_account_findpassword"));
			String questionLabel = getString(MResource.getIdByName(getApplication(), "string","vivo_from_question"));
			String emailLabel = getString(MResource.getIdByName(getApplication(), "string","vivo_from_email"));
			String phoneLabel = getString(MResource.getIdByName(getApplication(), "string","vivo_from_phone"));

			final ArrayList<String> list = new ArrayList<String>();
			// Options are added in the order question, email, phone, so an item's position depends
			// on which flags are set. Example: with email and phone enabled and the system setting
			// isFindPhoneOpened at 1, the list holds only the email label.
			if (questionEnabled) {
				list.add(questionLabel);
			}
			if (emailEnabled) {
				list.add(emailLabel);
			}
			if (phoneEnabled) {
				int phoneopen = 0;
				try {
					// A missing setting counts as 0, so the phone option appears unless the
					// setting exists and is non-zero.
					phoneopen = Settings.System.getInt(
							this.getContentResolver(),
							"isFindPhoneOpened");
				} catch (Settings.SettingNotFoundException e) {
					phoneopen = 0;
					e.printStackTrace();
				}
				
				if (phoneopen == 0) {
					list.add(phoneLabel);
				}
			}
			CharSequence[] strChoice = list.toArray(new String[list.size()]);
			builder2.setItems(strChoice, new QuestionChoiceClickListener(this));
			builder2.setOnKeyListener(new DialogKeyDismissListener(this));
			Dialog dlg2 = builder2.create();
			builder2.show();
			dlg2.setOnDismissListener(new FindPasswordDismissListener(this));
			break;
		}
		case DIALOG_QUESTION: {
			LayoutInflater inflater = this.getLayoutInflater();
			AlertDialog.Builder builderQuestion = new AlertDialog.Builder(this);
			View view = (View) inflater.inflate(MResource.getIdByName(getApplication(), "layout","vivo_edit_dialog"), null, false);
			TextView titleText = (TextView) view.findViewById(MResource.getIdByName(getApplication(), "id","dialog_title"));
			titleText.setText(MResource.getIdByName(getApplication(), "string","vivo_input_answer"));
			final TextView questionTextView = (TextView) view.findViewById(MResource.getIdByName(getApplication(), "id","dialog_into_label"));
			final TextView msgView = (TextView) view.findViewById(MResource.getIdByName(getApplication(), "id","dialog_error_label"));
			final EditText questionEd = (EditText) view.findViewById(MResource.getIdByName(getApplication(), "id","dialog_input"));
			builderQuestion.setView(view);
			builderQuestion.setCancelable(true);
			final AlertDialog questionDialog = builderQuestion.create();
			final Button okBtn = (Button) view.findViewById(MResource.getIdByName(getApplication(), "id","btn_ok"));
			final Button cancelBtn = (Button) view.findViewById(MResource.getIdByName(getApplication(), "id","btn_cancel"));
			final Button neutralBtn = (Button) view.findViewById(MResource.getIdByName(getApplication(), "id","btn_neutral"));
			neutralBtn.setVisibility(View.VISIBLE);
			String title = null;
			String msg = null;
			// type 3: first question, 5: empty answer, 6: wrong answer
			int msgId = args.getInt("type");
			// args must be non-null and carry a type value. Type 3 hides the error line, while 5
			// and 6 show it in red with the empty-answer or wrong-answer text. Any other value
			// shows the red line with whatever text the layout already holds.
			if (msgId == 3) {
				msgView.setVisibility(View.GONE);
			} else {
				msgView.setVisibility(View.VISIBLE);
				msgView.setTextColor(Color.RED);
				if (msgId == 5) {
					msgView.setText(MResource.getIdByName(getApplication(), "string","vivo_answer_empty_wrong"));
				} else if (msgId == 6) {
					msgView.setText(MResource.getIdByName(getApplication(), "string","vivo_answer_wrong"));
				}
			}
			title = getResources().getString(MResource.getIdByName(getApplication(), "string","vivo_question_lable"));
			msg = accountManager.getQuestion(step, question);
			// Example: at step 2 the line reads the question label, then 2, a colon, and the text
			// accountManager returns for step 2 of question.
			questionTextView.setText(title + step + ":" + msg);
			questionTextView.setVisibility(View.VISIBLE);
			// The OK listener gets both the answer field and the dialog, while the neutral and
			// cancel listeners get only the dialog.
			okBtn.setOnClickListener(new FindPasswordAnswerListener(this, questionEd, questionDialog));
			neutralBtn.setOnClickListener(new QuestionDialogConfirmListener(this, questionDialog));
			cancelBtn.setOnClickListener(new DialogDismissOnClickListener(this,questionDialog));
			builderQuestion.setOnKeyListener(new BackKeyDismissListener(this));
			Window window = questionDialog.getWindow();
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			questionDialog.show();
			questionDialog.setOnDismissListener(new ResultOnDismissListener(this));
			break;
		}
		case 100: {
			DialogUtil dialogUtil = new DialogUtil(this, FindPasswordActivity.this);
			// This dialog is requested by sendBackgroundMessage when there is no network
			// connection.
			AlertDialog errorDlg = dialogUtil.createDialog(100);
			errorDlg.setOnDismissListener(new ResultOnDismissListener2(this));
			break;
		}
		default:
			break;
		}
		return super.onCreateDialog(id, args);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful request code 1 returns to the caller with the account number added to the
		// returned data. Any other request code that succeeds just closes this screen.
		if (requestCode == 1) {
			if (RESULT_OK == resultCode) {
				data.putExtra("account", accountNum);
				setResult(RESULT_OK, data);
				finish();
			}
		} else {
			if (RESULT_OK == resultCode) {
				finish();
			}
		}
	}

	static void commitAccountNum(FindPasswordActivity activity) {
		// Stores the trimmed account so onActivityResult can return it later, then sends it as the
		// account parameter. Each new HttpConnect replaces the last one, so cancelBgThread reaches
		// only the latest request.
		activity.accountNum = activity.accountNumInput.getEditableText().toString().trim();
		HashMap<String, String> map = new HashMap<String, String>();
		Log.d("FindPasswordActivity", "commitAccountNum(), mAccountNum=" + activity.accountNum);
		map.put("account", activity.accountNum);
		activity.connection = new HttpConnect(activity, null, null);
		activity.connection.connect("https://accounts.example/v2/main/isExistUserV25", null, map, 1, 1, null,
				new CommitAccountNumResponder(activity, (byte) 0));
	}

	static void findPasswordByEmail(FindPasswordActivity activity) {
		HashMap<String, String> map = new HashMap<String, String>();
		// uuid is the only parameter sent, so it must already hold a value from an earlier step.
		map.put("uuid", activity.uuid);
		activity.connection = new HttpConnect(activity, null, null);
		activity.connection.connect("https://accounts.example/v2/main/findPwdByEmail", null, map, 1, 1, null,
				new FindPasswordByEmailResponder(activity, (byte) 0));
	}

	static void dismissProgressDialog(FindPasswordActivity activity, int id) {
		// The id argument is ignored, and the progress dialog is always the one dismissed.
		activity.dismissDialogSafely(DIALOG_PROGRESS);
	}

	static void findPasswordByQuestion(FindPasswordActivity activity) {
		// step is reset before the request so the first question shown is numbered 1.
		activity.step = 1;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uuid", activity.uuid);
		activity.connection = new HttpConnect(activity, null, null);
		activity.connection.connect("https://accounts.example/v2/main/findPwdByQue", null, map, 1, 1, null,
				new FindPasswordByQuestionResponder(activity, (byte) 0));
	}

	// Starts the background thread if needed and hands it the given message
	static void sendBackgroundMessage(FindPasswordActivity activity, int what) {
		// The account is read and trimmed before the network check, so accountNum is updated even
		// when nothing is sent.
		activity.accountNum = activity.accountNumInput.getEditableText().toString().trim();
		// The thread and both handlers are created once and then reused. The thread is rebuilt
		// only after cancelBgThread has nulled it.
		if (activity.handlerThread == null) {
			activity.handlerThread = new HandlerThread(bkgrstr);
			activity.handlerThread.start();
			activity.backgroundHandler = new FindPasswordHandler(activity, activity.handlerThread.getLooper());
		}
		if (activity.uiHandler == null) {
			activity.uiHandler = new FindPasswordHandler2(activity, (byte) 0);
		}
		// Connection type 0 shows dialog 100 and returns before the progress dialog or any
		// message, so the background handler gets nothing. Otherwise the progress dialog is up
		// before the message is queued, so back can still cancel it. For example,
		// NextStepClickListener passes 6.
		if (NetworkUtilities.getConnectionType(activity) == 0) {
			activity.showDialogSafely(100);
			return;
		}
		activity.showDialogSafely(DIALOG_PROGRESS);
		Message msg = activity.backgroundHandler.obtainMessage();
		msg.what = what;
		activity.backgroundHandler.sendMessage(msg);
	}

	static void resetStep(FindPasswordActivity activity, int id) {
		activity.step = 1;
	}

	static void clearDialogId(FindPasswordActivity activity, int id) {
		activity.dialogId = -1;
	}

	static void showQuestionDialog(FindPasswordActivity activity, int id, Bundle bundle) {
		// Same finishing guard as showDialogSafely, but it passes the bundle on so onCreateDialog
		// can read its type.
		if (!activity.isFinishing()) {
			activity.showDialog(DIALOG_QUESTION, bundle);
			activity.dialogId = DIALOG_QUESTION;
		}
	}

	static void resetQuestionStep(FindPasswordActivity activity) {
		activity.step = 1;
	}

	static void nextQuestionStep(FindPasswordActivity activity) {
		activity.step++;
	}

}
