/*
 * Runs the password-recovery screen. The user enters an account, which is sent to an existence
 * check; recovery then goes on either by sending an email or by answering numbered security
 * questions. Requests go through HttpConnect with callback objects. Other work is queued on a
 * HandlerThread created on first use, with a UI handler created alongside it. Dialogs are known by
 * integer ids (0 loading, 100 no network, 3 method choice, 2 email sent, 4 question), and the one
 * on screen is tracked in currentDialogId, which the back-key handling reads. Static helpers take
 * the activity as a parameter so separate listener and callback classes can drive the flow.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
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
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;

public class FindPasswordActivity extends Activity implements OnKeyListener{
	
	EditText accountNumInput;
	private Button nextButton;
	private Button backButton;
	/**
	 * Created by the first startBackgroundTask and set back to null by cancelBgThread, so the next
	 * task starts a fresh thread and handler.
	 */
	HandlerThread backgroundThread;
	FindPasswordHandler backgroundHandler;
	Handler uiHandler;
	/**密保问题*/
	String questionString;
	/**关联的邮箱*/
	String email;
	/**是否关联密保问题*/
	boolean questionEnabled = false;
	/**是否关联邮箱*/
	boolean emailEnabled = false;
	/**要找回的账号*/
	String accountNum;
	/**当前密保问题编号*/
	int questionNum;
	/**账号uuid*/
	String uuid;
	/**当前dialog id*/
	int currentDialogId = -1;
	BBKAccountManager accountManager;
	String presetAccount;
	private Intent intent;
	Context context;
	/**
	 * Holds only the most recent request; each request helper replaces it, so cancelBgThread can
	 * cancel only the latest one.
	 */
	HttpConnect httpConnect;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the keyboard showing when the screen opens, so the account field can be typed into
		// at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// Layout and view ids are looked up by resource name through MResource.
		setContentView(MResource.getIdByName(getApplication(), "layout", "vivo_account_findpassword"));
		
		context = this;
		backButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "titleLeftBtn"));
		accountNumInput = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "account_num_input"));
		nextButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "next_step"));
		nextButton.setOnClickListener(new BackClickListener(this));
		backButton.setOnClickListener(new FindPasswordCloseListener(this));
		accountNumInput.addTextChangedListener(new FindPasswordAccountTextWatcher(this));
		accountManager = new BBKAccountManager(this);
		
		intent = getIntent();
		presetAccount = intent.getStringExtra("account");
		// A non-empty "account" extra prefills the field; setSelection with the text length puts
		// the cursor after the last character.
		if(presetAccount!=null && !presetAccount.equals("")){
			accountNumInput.setText(presetAccount);
            accountNumInput.requestFocus();
            accountNumInput.setSelection(accountNumInput.length());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Receives keys from dialogs that register this activity as their listener, which here is only
	 * the loading dialog. Every back press is consumed by returning true. Only when the loading
	 * dialog (id 0) is current does it also close it and stop background work, so back aborts a
	 * pending request. Other keys return false and keep default handling.
	 */
	public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event){
		Log.d("FindPasswordActivity", "onKey,keyCode="+keyCode+", curDlgId="+this.currentDialogId);
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(currentDialogId==0){
				dismissSafeDialog(0);
				cancelBgThread();
			}
			return true;
		}
		return false;
		
	}
	
	public void cancelBgThread() {
		Log.d("FindPasswordActivity", "cancelBgThread, mBackgroundThread="+backgroundThread);
		// Nulling the thread makes startBackgroundTask build a new thread and handler next time,
		// because it creates them only when this field is null.
		if (backgroundThread != null) {
			backgroundThread.quit();
			backgroundThread=null;
		}
		if(httpConnect!=null){
			httpConnect.cancelConnect();
		}
		// Also stops whatever the account manager is running in the background.
		accountManager.cancelBgThread();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the thread and any pending request when the screen is destroyed.
		cancelBgThread();
	}
	
	/**
	 * Nothing is shown while the activity is finishing, and currentDialogId then stays as it was;
	 * otherwise id is recorded as the dialog on screen.
	 */
	final void showSafeDialog(int id) {
		if(!isFinishing()){
			showDialog(id);
			currentDialogId = id;
		}
	}
	
	final void dismissSafeDialog(int id){
		// dismissDialog throws IllegalArgumentException for an id never shown through showDialog;
		// the exception is caught and currentDialogId is then left unchanged.
		try {
			dismissDialog(id);
			currentDialogId = -1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the loading dialog (id 0) is built and returned for the framework to manage. Ids 100,
	 * 3, 2 and 4 create and show their own dialogs, then return whatever the base implementation
	 * gives, as any other id does.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Log.d("FindPasswordActivity", "onCreateDialog, id="+id);
		currentDialogId = id;
		switch(id){
		// loading dialog
		case 0 : ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(getText(MResource.getIdByName(getApplication(), "string", "vivo_loading_string")));
		pd.setIndeterminate(true);
		// Routing keys to onKey lets back on the spinner cancel the request.
		pd.setOnKeyListener(this);
		return pd;
		// no network dialog
		case 100 :
			// DialogUtil builds the no-network dialog from the same id.
			DialogUtil dialogUtil = new DialogUtil(this, this);
			AlertDialog alertDialog = dialogUtil.createDialog(id);
			alertDialog.setOnDismissListener(new FindPasswordSecondDismissListener(this));
			break;
		// choose question or email
		case 3 :
			Builder choiceDialog = new AlertDialog.Builder(this);
			choiceDialog.setTitle(MResource.getIdByName(getApplication(), "string", "vivo_account_findpassword"));
			String question = getString(MResource.getIdByName(getApplication(), "string", "vivo_from_question"));
			String eml = getString(MResource.getIdByName(getApplication(), "string", "vivo_from_email"));
			ArrayList<String> menuArray = new ArrayList<String>();
			// Items go in question first, then email, so the index the choice listener gets
			// depends on which are enabled: with both, email is item 1; with email alone, it is
			// item 0.
			if(questionEnabled){
				menuArray.add(question);
			}
			if(emailEnabled){
				menuArray.add(eml);
			}
			choiceDialog.setItems(menuArray.toArray(new String[menuArray.size()]), new FindPasswordChoiceListener(this));
			choiceDialog.setOnKeyListener(new FindPasswordBackKeyListener(this));
			final AlertDialog choiceAlertDialog = choiceDialog.create();
			choiceDialog.show();
			choiceAlertDialog.setOnDismissListener(new FindPasswordCancelDismissListener(this));
			break;
		// email sent
		case 2 :
			String temp = getString(MResource.getIdByName(getApplication(), "string", "vivo_send_email_success"));
			// The format specifier in the template receives the email address the message went to.
			String msg = String.format(temp, email);
			Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(MResource.getIdByName(getApplication(), "string", "vivo_commit_success"))).setMessage(msg)
				.setPositiveButton(getString(MResource.getIdByName(getApplication(), "string", "vivo_ok_label")), new FindPasswordDialogCloseListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			alert.setOnDismissListener(new FindPasswordResultDismissListener(this));
			break;
		// answer the security question
		case 4 :
			LayoutInflater inflater = getLayoutInflater();
			Builder builder1=new Builder(this);
			View view = inflater.inflate(MResource.getIdByName(getApplication(), "layout", "vivo_edit_dialog"), null, false);
			TextView title = (TextView) view.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_title"));
			title.setText(MResource.getIdByName(getApplication(), "string", "vivo_input_answer"));
			TextView questionLabel = (TextView) view.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_into_label"));
			TextView tip = (TextView) view.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_error_label"));
			EditText answerInput = (EditText) view.findViewById(MResource.getIdByName(getApplication(), "id", "dialog_input"));
			builder1.setView(view);
			builder1.setCancelable(true);
			final AlertDialog questionDialog = builder1.create();
			Button buttonOK = (Button) view.findViewById(MResource.getIdByName(getApplication(), "id", "btn_ok"));
			Button buttonCancel = (Button) view.findViewById(MResource.getIdByName(getApplication(), "id", "btn_cancel"));
			Button buttonOther = (Button) view.findViewById(MResource.getIdByName(getApplication(), "id", "btn_neutral"));
			buttonOther.setVisibility(View.VISIBLE);
			// args must be non-null here; showQuestionDialog passes them. "type" selects the tip:
			// 3 hides it, 5 shows the empty-answer text in red, and 6 shows the wrong-answer text
			// in red. Any other value shows the red tip with the layout's own text.
			int errorCode = args.getInt("type");
			if(errorCode!=3){
				tip.setVisibility(View.VISIBLE);
				tip.setTextColor(Color.RED);
				if(errorCode==5){
					tip.setText(MResource.getIdByName(getApplication(), "string", "vivo_answer_empty_wrong"));
				}else if(errorCode==6){
					tip.setText(MResource.getIdByName(getApplication(), "string", "vivo_answer_wrong"));
				}
			}else{
				tip.setVisibility(View.GONE);
			}
			// Label is the prefix string, the question number and a colon, followed by the text
			// getQuestion returns for that number from questionString; with questionNum 2 it reads
			// prefix + "2:" + that text.
			questionLabel.setText(getResources().getString(MResource.getIdByName(getApplication(), "string", "vivo_question_lable")) + questionNum + ":" + accountManager.getQuestion(questionNum, questionString));
			questionLabel.setVisibility(View.VISIBLE);
			buttonOK.setOnClickListener(new FindPasswordAnswerListener(this, answerInput, questionDialog));
			buttonOther.setOnClickListener(new FindPasswordQuestionListener(this, questionDialog));
			buttonCancel.setOnClickListener(new FindPasswordCancelListener(this, questionDialog));
			builder1.setOnKeyListener(new FindPasswordKeyListener(this));
            final Window window=questionDialog.getWindow();
            // Keeps the keyboard up so the answer can be typed at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
            questionDialog.show();
            questionDialog.setOnDismissListener(new FindPasswordDismissListener(this));
			break;
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// Request code 1 with RESULT_OK adds the account to the returned intent, passes it back to
		// this screen's caller and closes; any other result keeps the screen open. The intent
		// parameter shadows the field of the same name.
		if(requestCode==1 && Activity.RESULT_OK==resultCode){
			intent.putExtra("account", accountNum);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		
	}

	static void commitAccountNum(FindPasswordActivity activity) {
		// Trimmed so that leading or trailing spaces are not sent with the account.
		activity.accountNum = activity.accountNumInput.getEditableText().toString().trim();
		HashMap params = new HashMap();
		Log.d("FindPasswordActivity", "commitAccountNum(), mAccountNum="+activity.accountNum);
		params.put("account", activity.accountNum);
		// Storing the connection in the field lets cancelBgThread cancel it.
		activity.httpConnect = new HttpConnect(activity, null, null);
		activity.httpConnect.connect("https://account-service.example/v2/main/isExistUser", null, params, 1, 1, null,
				new CheckAccountCallback(activity));
	}

	/**
	 * Uses the uuid field, which must already hold the account's id before this is called.
	 */
	static void findPasswordByEmail(FindPasswordActivity activity) {
		HashMap params = new HashMap();
		params.put("uuid", activity.uuid);
		activity.httpConnect = new HttpConnect(activity, null, null);
		activity.httpConnect.connect("https://account-service.example/v2/main/findPwdByEmail", null, params, 1, 1, null,
				new FindByEmailCallback(activity));
	}

	static void findPasswordByQuestion(FindPasswordActivity activity) {
		// Restarts numbering at 1 before the request, so a new round begins with question 1.
		activity.questionNum = 1;
		HashMap params = new HashMap();
		params.put("uuid", activity.uuid);
		activity.httpConnect = new HttpConnect(activity, null, null);
		activity.httpConnect.connect("https://account-service.example/v2/main/findPwdByQue", null, params, 1, 1, null,
				new FindByQuestionCallback(activity));
	}

	// always dismisses the loading dialog, whatever id is passed
	static void dismissLoading(FindPasswordActivity activity, int id) {
		activity.dismissSafeDialog(0);
	}

	static void startBackgroundTask(FindPasswordActivity activity, int what) {
		// Rereads the account field so accountNum matches what is on screen when the task starts.
		activity.accountNum = activity.accountNumInput.getEditableText().toString().trim();
		if (activity.backgroundThread == null) {
			activity.backgroundThread = new HandlerThread("com.evmerel.Account.HandlerThread");
			activity.backgroundThread.start();
			activity.backgroundHandler = new FindPasswordHandler(activity, activity.backgroundThread.getLooper());
		}
		if (activity.uiHandler == null) {
			activity.uiHandler = new FindPasswordUiHandler(activity);
		}
		// A connection type of 0 shows the no-network dialog and returns before any message is
		// sent, so the background handler gets nothing.
		if (NetworkUtilities.getConnectionType(activity) == 0) {
			activity.showSafeDialog(100);
			return;
		}
		// The loading dialog is shown before the message is queued, so it is already up while the
		// handler works; the what code tells the handler which task to run.
		activity.showSafeDialog(0);
		Message message = activity.backgroundHandler.obtainMessage();
		message.what = what;
		activity.backgroundHandler.sendMessage(message);
	}

	static void clearCurrentDialog(FindPasswordActivity activity, int id) {
		// Clears only the tracked id; no dialog is dismissed and id is not read.
		activity.currentDialogId = -1;
	}

	// always shows the question dialog with the given arguments
	static void showQuestionDialog(FindPasswordActivity activity, int id, Bundle args) {
		if (!activity.isFinishing()) {
			activity.showDialog(4, args);
			activity.currentDialogId = 4;
		}
	}

	static void resetQuestionNum(FindPasswordActivity activity) {
		activity.questionNum = 1;
	}

	/**
	 * Advances the number that the next question dialog passes to getQuestion and shows in its
	 * label.
	 */
	static void nextQuestionNum(FindPasswordActivity activity) {
		activity.questionNum++;
	}
}
