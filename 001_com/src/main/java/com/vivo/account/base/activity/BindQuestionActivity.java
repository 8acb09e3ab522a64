/*
 * Lets the user view and replace the account's three security questions and answers, then submits
 * the changes over HTTP. At creation the stored questions are read from the account manager and
 * shown with masked answers, and those slots are marked as passed. Tapping a row fetches the
 * system question list on a HandlerThread if it is not loaded yet, then opens a multi-choice
 * picker. questionMap holds each slot's chosen text, and the six passed flags gate the submit
 * button through validateAll. checkAndBindQuestions re-checks every slot before posting the commit
 * to the worker, and buildCommitJson sends only slots whose skip flag is cleared.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Contants;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.NetworkUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key events from the loading dialog and clicks on the three question rows both land here; the
 * title buttons, text watchers and dialogs use separate listener classes that are handed this
 * activity.
 */
public class BindQuestionActivity extends Activity implements OnKeyListener,
		OnClickListener {
	/**
	 * Dialog ids passed to showDialog; DIALOG_ID_NET_FAIL is also the only request code
	 * onActivityResult accepts.
	 */
	private static final int DIALOG_ID_LOADING = 0;
	private static final int DIALOG_ID_SELECT = 1;
	private static final int DIALOG_ID_REPEAT_ERROR = 2;
	private static final int DIALOG_ID_INCOMPLETE = 3;
	private static final int DIALOG_ID_NET_FAIL = 100;

	/**
	 * The first two are sent to the worker handler, MESSAGE_SHOW_SELECT_DIALOG to the UI handler.
	 */
	private static final int MESSAGE_GET_QUESTIONS = 0;
	private static final int MESSAGE_COMMIT_QUESTIONS = 1;
	private static final int MESSAGE_SHOW_SELECT_DIALOG = 36;
	private static final String KEY_QUESTIONS1 = "key_questions1";
	private static final String KEY_QUESTIONS2 = "key_questions2";
	private static final String KEY_QUESTIONS3 = "key_questions3";

	private Button titleLeftButton;
	private LinearLayout titleRightLayout;
	private Button titleRightButton;
	TextView question1Input;
	TextView question2Input;
	TextView question3Input;
	LinearLayout question1CustomLayout;
	LinearLayout question2CustomLayout;
	LinearLayout question3CustomLayout;
	EditText question1CustomInput;
	EditText question2CustomInput;
	EditText question3CustomInput;
	EditText answer1Input;
	EditText answer2Input;
	EditText answer3Input;
	private LinearLayout question1LayoutHolder;
	private LinearLayout question2LayoutHolder;
	private LinearLayout question3LayoutHolder;

	private Drawable errorIcon = null;
	private Drawable passIcon = null;
	private Resources resources = null;

	/**
	 * Created lazily by onClick or checkAndBindQuestions, then quit and nulled by the loading
	 * dialog's back key and by onDestroy, so the next request starts a fresh thread.
	 */
	HandlerThread workThread = null;
	BindQuestionHandler workHandler = null;
	Handler uiHandler = null;

	/**
	 * Objects carrying a "question" string; null or empty means the list must still be fetched
	 * when a row is tapped.
	 */
	JSONArray sysQuestions;
	/**
	 * Rebuilt by every buildCommitJson call: JSON objects for changed slots, stored question
	 * strings for kept ones.
	 */
	JSONArray pendingQuestions;
	/**
	 * 1 to 3 after onClick, naming the row that was tapped; 0 before any tap.
	 */
	int selectedIndex = 0;
	/**
	 * Rebuilt each time the picker is created, in the same order as the items handed to its choice
	 * listener.
	 */
	ArrayList<String> choiceList;
	/**
	 * Keyed by KEY_QUESTIONS1 to 3; a slot missing from the map has no question yet, and a custom
	 * slot holds the custom label, not the typed text.
	 */
	HashMap<String, String> questionMap;

	/**
	 * validateAll enables submit only when all six are true; setQuestions2 starts every prefilled
	 * slot as passed.
	 */
	boolean question1Passed = false;
	boolean question2Passed = false;
	boolean question3Passed = false;
	boolean answer1Passed = false;
	boolean answer2Passed = false;
	boolean answer3Passed = false;

	// set while the question still holds the one already bound to the account
	boolean skipQuestion1Check = false;
	boolean skipQuestion2Check = false;
	boolean skipQuestion3Check = false;
	boolean questionsLoaded = false;
	BBKAccountManager accountManager;

	String pendingUuid;
	String pendingAccountId;
	String pendingInfo;
	String customQuestionLabel;

	private static final String TAG = "BindQuestionActivityLog";
	/**
	 * Shown masked for answers already bound; its eight '.' characters (code 46) pass
	 * checkAnswerFormat, so an untouched slot still validates.
	 */
	private String passwordMask = "........";

	int lastDialogId = -1;
	int titleLeftButtonIndex = 0;

	/**
	 * When false, an empty custom question clears its error instead of showing one;
	 * checkCustomLayout sets it false.
	 */
	boolean showErrorHint = true;
	// an edit to a masked answer keeps only the typed span (answer 1; answers 2 and 3)
	int changeCount, changeStart, changedCount, changedStart;
	boolean pendingReveal, unmaskPending;

	private Context context = this;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(MResource.getIdByName(context, "layout", "bind_question"));

		titleLeftButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleLeftBtn"));
		titleRightLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleRightBtn_layout"));
		titleRightButton = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "titleRightBtn"));
		// Submit stays disabled until validateAll finds all six flags true.
		titleRightButton.setEnabled(false);

		question1LayoutHolder = (LinearLayout) findViewById(getViewId("question1_layout"));
		question2LayoutHolder = (LinearLayout) findViewById(getViewId("question2_layout"));
		question3LayoutHolder = (LinearLayout) findViewById(getViewId("question3_layout"));

		question1CustomLayout = (LinearLayout) findViewById(getViewId("question1_input_custom_layout"));
		question2CustomLayout = (LinearLayout) findViewById(getViewId("question2_input_custom_layout"));
		question3CustomLayout = (LinearLayout) findViewById(getViewId("question3_input_custom_layout"));
		question1Input = (TextView) findViewById(getViewId("question1_input"));
		question2Input = (TextView) findViewById(getViewId("question2_input"));
		question3Input = (TextView) findViewById(getViewId("question3_input"));
		question1CustomInput = (EditText) findViewById(getViewId("question1_input_custom"));
		question2CustomInput = (EditText) findViewById(getViewId("question2_input_custom"));
		question3CustomInput = (EditText) findViewById(getViewId("question3_input_custom"));
		answer1Input = (EditText) findViewById(getViewId("answer1_input"));
		answer2Input = (EditText) findViewById(getViewId("answer2_input"));
		answer3Input = (EditText) findViewById(getViewId("answer3_input"));

		resources = getResources();
		// setError draws the icon at its own bounds, so each icon is sized to its intrinsic size
		// before use.
		errorIcon = resources.getDrawable(getDrawableId("indicator_input_error"));
		errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
		passIcon = resources.getDrawable(getDrawableId("indicator_input_pass"));
		passIcon.setBounds(0, 0, passIcon.getIntrinsicWidth(), passIcon.getIntrinsicHeight());

		// The layout around the submit button and the button itself share the same submit
		// behaviour.
		titleRightLayout.setOnClickListener(new BindQuestionSubmitListener(this));
		titleLeftButton.setOnClickListener(new BindQuestionCloseListener(this));
		titleRightButton.setOnClickListener(new BindQuestionSubmitListener(this));

		question1LayoutHolder.setOnClickListener(this);
		question2LayoutHolder.setOnClickListener(this);
		question3LayoutHolder.setOnClickListener(this);

		answer1Input.addTextChangedListener(new BindQuestionAnswerWatcher(this));
		answer2Input.addTextChangedListener(new Answer2TextWatcher(this));
		answer3Input.addTextChangedListener(new Answer3TextWatcher(this));

		question1Input.addTextChangedListener(new Question1TextWatcher(this));
		question2Input.addTextChangedListener(new Question2TextWatcher(this));
		question3Input.addTextChangedListener(new Question3TextWatcher(this));

		// One watcher class serves all three custom-question fields.
		question1CustomInput.addTextChangedListener(new CustomQuestionTextWatcher(this));
		question2CustomInput.addTextChangedListener(new CustomQuestionTextWatcher(this));
		question3CustomInput.addTextChangedListener(new CustomQuestionTextWatcher(this));

		accountManager = new BBKAccountManager(this);
		questionMap = new HashMap<String, String>();

		customQuestionLabel = getResources().getString(
				getStringId("vivo_custom_question"));
		// Runs last because it fills questionMap and reads accountManager, both created just
		// above.
		setQuestions2();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Logs each failing flag and enables the submit button only when all six are true; the return
	 * value mirrors the button state.
	 */
	final boolean validateAll() {
		boolean result = false;
		if (!question1Passed)
			Log.d(TAG, "question1UnPassed");
		if (!question2Passed)
			Log.d(TAG, "question2UnPassed");
		if (!question3Passed)
			Log.d(TAG, "question3UnPassed");
		if (!answer1Passed)
			Log.d(TAG, "answer1UnPassed");
		if (!answer2Passed)
			Log.d(TAG, "answer2UnPassed");
		if (!answer3Passed)
			Log.d(TAG, "answer3UnPassed");
		if (question1Passed && question2Passed && question3Passed
				&& answer1Passed && answer2Passed && answer3Passed) {
			titleRightButton.setEnabled(true);
			result = true;
		} else {
			titleRightButton.setEnabled(false);
		}

		return result;
	}

	/**
	 * Reads the stored question count and fills slots in order: index 0 goes to slot 1, index 1 to
	 * slot 2, and every later index to slot 3. Each filled slot gets the masked placeholder answer
	 * and both flags set, so the user can submit without retyping.
	 */
	private void setQuestions2() {
		Log.d(TAG, "setQuestions()");
		int answer_num = accountManager.getQuestionNum(accountManager
				.getQuesTion());
		for (int i = 0; i < answer_num; i++) {
			String question = accountManager.getQuestion(i + 1,
					accountManager.getQuesTion());
			Log.d(TAG, "i=" + i + ", question=" + question);
			if (i == 0) {
				question1Input.setText(question);
				answer1Input.setText(passwordMask);
				answer1Input.setTransformationMethod(PasswordTransformationMethod.getInstance());
				question1Passed = true;
				answer1Passed = true;
				questionMap.put(KEY_QUESTIONS1, question);
			} else if (i == 1) {
				question2Input.setText(question);
				answer2Input.setText(passwordMask);
				answer2Input.setTransformationMethod(PasswordTransformationMethod.getInstance());
				question2Passed = true;
				answer2Passed = true;
				questionMap.put(KEY_QUESTIONS2, question);
			} else {
				question3Input.setText(question);
				answer3Input.setText(passwordMask);
				answer3Input.setTransformationMethod(PasswordTransformationMethod.getInstance());
				question3Passed = true;
				answer3Passed = true;
				questionMap.put(KEY_QUESTIONS3, question);
			}
		}
		skipQuestion1Check = true;
		skipQuestion2Check = true;
		skipQuestion3Check = true;
	}

	/**
	 * Builds {"uuid": ..., "questions": [...]} from questionMap. The "num" field counts only slots
	 * present in the map: with all three filled they are 1, 2 and 3, but if slot 1 is absent, slot
	 * 2 is sent as num 1. Returns null if a JSONException is thrown.
	 */
	final String buildCommitJson() {
		String result = null;
		String uuid;
		// Falls back to the account id when the uuid is null or empty; the non-short-circuit |
		// evaluates all three tests, and none of them dereferences uuid.
		if ((uuid = accountManager.getUuid()) == null | uuid == ""
				| TextUtils.isEmpty(uuid)) {
			uuid = accountManager.getAccountId();
		}

		JSONObject jo = new JSONObject();
		pendingQuestions = new JSONArray();
		JSONArray questionArray = new JSONArray();
		int order = 1;
		try {
			String question1 = null;
			if ((question1 = questionMap.get(KEY_QUESTIONS1)) != null) {
				// A slot that picked the custom label sends the trimmed text typed into its custom
				// field instead.
				if (question1.equals(getString(getStringId("vivo_custom_question")))) {
					question1 = question1CustomInput.getEditableText().toString().trim();
				}
				String answer = answer1Input.getEditableText().toString()
						.trim();
				JSONObject question = new JSONObject();
				question.put("num", order);
				question.put("question", question1);
				question.put("answer", answer);
				// Only changed slots reach "questions"; for example, keeping slots 1 and 3 and
				// changing slot 2 sends one entry with num 2.
				if (!skipQuestion1Check) {
					questionArray.put(question);
					pendingQuestions.put(question);
				} else {
					// The stored question is looked up with order, the slot being built;
					// setQuestions2 reads slot i with i + 1 starting at 1, so these two
					// indexings match.
					pendingQuestions.put(accountManager.getQuestion(order,
							accountManager.getQuesTion()));
				}
				++order;
			}

			String question2 = null;
			if ((question2 = questionMap.get(KEY_QUESTIONS2)) != null) {
				if (question2.equals(getString(getStringId("vivo_custom_question")))) {
					question2 = question2CustomInput.getEditableText().toString().trim();
				}
				String answer = answer2Input.getEditableText().toString()
						.trim();
				JSONObject question = new JSONObject();
				question.put("num", order);
				question.put("question", question2);
				question.put("answer", answer);
				if (!skipQuestion2Check) {
					questionArray.put(question);
					pendingQuestions.put(question);
				} else {
					pendingQuestions.put(accountManager.getQuestion(order,
							accountManager.getQuesTion()));
				}
				++order;
			}

			String question3 = null;
			if ((question3 = questionMap.get(KEY_QUESTIONS3)) != null) {
				if (question3.equals(getString(getStringId("vivo_custom_question")))) {
					question3 = question3CustomInput.getEditableText().toString().trim();
				}
				String answer = answer3Input.getEditableText().toString()
						.trim();
				JSONObject question = new JSONObject();
				question.put("num", order);
				question.put("question", question3);
				question.put("answer", answer);
				if (!skipQuestion3Check) {
					questionArray.put(question);
					pendingQuestions.put(question);
				} else {
					pendingQuestions.put(accountManager.getQuestion(order,
							accountManager.getQuesTion()));
				}
			}

			jo.put("uuid", uuid);
			jo.put("questions", questionArray);
			result = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Only the loading dialog is returned to the framework. Every other case builds and shows its
	 * own dialog, then returns the superclass result, which is null by default, so showDialog
	 * rebuilds those dialogs each time and does not track them.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Log.d(TAG, "onCreateDialog, id=" + id);
		switch (id) {
		case DIALOG_ID_SELECT:
			builder.setTitle(getStringId("vivo_question_title"));
			builder.setOnKeyListener(new BindQuestionBackKeyListener(this));
			choiceList = new ArrayList<String>();
			try {
				// Leaves out system questions already held by any slot (null skip key), then
				// always appends the custom label last so another slot can pick it again.
				for (int i = 0; i < sysQuestions.length(); i++) {
					JSONObject jo = sysQuestions.getJSONObject(i);
					String question = jo.getString("question");
					if (!isQuestionDuplicate(null, question)) {
						choiceList.add(question);
					}
				}
				choiceList.add(getString(getStringId("vivo_custom_question")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String[] choiceItems = choiceList.toArray(new String[choiceList.size()]);
			OnMultiChoiceClickListener choiceItemListener = new BindQuestionChoiceListener(this, choiceItems);
			// No item starts checked; the choice listener gets the same array so it can map a
			// tapped index back to its text.
			builder.setMultiChoiceItems(choiceItems, null, choiceItemListener);
			AlertDialog dialog = (AlertDialog) builder.create();
			dialog.show();
			break;
		case DIALOG_ID_REPEAT_ERROR:
			builder.setTitle(getStringId("vivo_question_repeat_error"));
			builder.setMessage(getStringId("vivo_question_repeat_intr"));
			builder.setPositiveButton(getStringId("vivo_question_reselect"),
					new BindQuestionConfirmClickListener(this));
			builder.setNegativeButton(getStringId("vivo_cancle"),
					new BindQuestionDismissClickListener(this));
			builder.setOnKeyListener(new BindQuestionBackKeyDismissListener(this));
			AlertDialog dialog1 = (AlertDialog) builder.create();
			dialog1.show();
			break;
		case DIALOG_ID_INCOMPLETE:
			builder.setTitle(getStringId("vivo_cue"));
			builder.setMessage(getStringId("vivo_msg_edit_all_question"));
			builder.setPositiveButton(getStringId("vivo_ok_label"),
					new BindQuestionDismissClickListener(this));
			builder.setOnKeyListener(new BindQuestionBackKeyListener(this));
			AlertDialog dialog2 = (AlertDialog) builder.create();
			dialog2.show();
			break;
		case DIALOG_ID_LOADING:
			VivoProgressDialog dialog3 = new VivoProgressDialog(this, getString(MResource.getIdByName(
					getApplication(), "string", "vivo_loading_string")));
			// Back on the loading dialog is routed to this activity's onKey.
			dialog3.setOnKeyListener(this);
			return dialog3;
		case DIALOG_ID_NET_FAIL:
			DialogUtil nDialog = new DialogUtil(this, this);
			nDialog.createDialog(DIALOG_ID_NET_FAIL);
			break;
		default:
			Log.d(TAG, "Unsupport type");
			break;
		}
		return super.onCreateDialog(id, args);
	}

	/**
	 * Results of checkAnswerFormat as the code uses them: QUESTION_1 for an empty answer,
	 * QUESTION_2 for an empty custom question, ANSWER_1 for a bad answer, ANSWER_2 for a bad
	 * custom question.
	 */
	private static final int RESULT_NULL = 0;
	private static final int RESULT_QUESTION_1_ERROR = 1;
	private static final int RESULT_QUESTION_2_ERROR = 2;
	private static final int RESULT_ANSWER_1_ERROR = 3;
	private static final int RESULT_ANSWER_2_ERROR = 4;
	/**
	 * Chooses which of the two message sets checkAnswerFormat reports.
	 */
	private static final int CHECK_ANSWER = 0;
	private static final int CHECK_CUSTOM_QUESTION = 1;

	/**
	 * Checks the trimmed text of the given field, sets or clears its inline error, and returns
	 * true only for RESULT_NULL. The weighted length must be 1 to 24, and every character must lie
	 * in an allowed code range.
	 */
	boolean checkAnswerFormat(EditText questionInput, int questionIndex) {
		String inputString = questionInput.getEditableText().toString()
				.trim();
		int result = RESULT_NULL;
		// multi-byte characters count twice towards the limit
		int length = 0;
		if (inputString != null) {
			int stringLength = inputString.length();
			for (int index = 0; index < stringLength; index++) {
				String c = String.valueOf(inputString.charAt(index));
				// Uses the platform default charset; any character that encodes to more than one
				// byte adds 2, so "ab" followed by one such character weighs 1 + 1 + 2 = 4.
				if (c.getBytes().length == 1) {
					length += 1;
				} else {
					length = length + 2;
				}
			}
		}

		// Zero means the trimmed field is empty, for example when it holds only spaces.
		if (length == 0) {
			if (questionIndex == CHECK_ANSWER) {
				result = RESULT_QUESTION_1_ERROR;
			} else if (questionIndex == CHECK_CUSTOM_QUESTION) {
				result = RESULT_QUESTION_2_ERROR;
			}
		} else if (length > 0 && length <= 24) {
			int stringLength = inputString.length();
			for (int index = 0; index < stringLength; index++) {
				char c = inputString.charAt(index);
				int cnum = (int) c;
				Log.d("testChar", "c=" + c + ", cnum=" + cnum);
				// Allowed characters are a-z, A-Z, 0-9, '_', codes 32 to 64 (so '#', code 35,
				// passes) and the other listed ranges; a tab (code 9) fails. The loop never
				// breaks, and a later allowed character does not undo an earlier error.
				if ((c >= 97 && c <= 122) || (c >= 48 && c <= 57)
						|| (c >= 65 && c <= 90) || c == '_' || (c >= 19968 && c <= 40863)
						|| (c >= 32 && c <= 64) || (c >= 65281 && c <= 65361)
						|| (c >= 12288 && c <= 12319)
						|| (c >= 8208 && c <= 8223)) {
					continue;
				} else if (questionIndex == CHECK_ANSWER) {
					result = RESULT_ANSWER_1_ERROR;
				} else if (questionIndex == CHECK_CUSTOM_QUESTION) {
					result = RESULT_ANSWER_2_ERROR;
				}
			}
		} else {
			if (questionIndex == CHECK_ANSWER) {
				result = RESULT_ANSWER_1_ERROR;
			} else if (questionIndex == CHECK_CUSTOM_QUESTION) {
				result = RESULT_ANSWER_2_ERROR;
			}
		}

		Log.d(TAG, "checkFormat(),checkResult=" + result);
		switch (result) {
		case RESULT_NULL:
			questionInput.setError(null, null);
			break;

		// With showErrorHint false, an empty answer leaves whatever error the field already shows,
		// whereas an empty custom question below clears it.
		case RESULT_QUESTION_1_ERROR:
			if (showErrorHint) {
				showErrorHint = true;
				questionInput.setError(
						resources.getString(getStringId("vivo_answer_empty_wrong")),
						errorIcon);
			}
			break;

		case RESULT_QUESTION_2_ERROR:
			if (showErrorHint) {
				showErrorHint = true;
				questionInput.setError(
						resources.getString(getStringId("vivo_custom_question_empty_wrong")),
						errorIcon);
			} else {
				questionInput.setError(null, null);
			}
			break;

		case RESULT_ANSWER_1_ERROR:
			questionInput.setError(
					resources.getString(getStringId("vivo_answer_format_wrong")),
					errorIcon);
			break;

		case RESULT_ANSWER_2_ERROR:
			questionInput.setError(
					resources.getString(getStringId("vivo_custom_question_format_wrong")),
					errorIcon);
			break;

		default:
			Log.e(TAG, "Unsupport type");
			break;
		}

		if (result == RESULT_NULL) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true when the field's trimmed text equals the value held by any slot other than
	 * skipKey, and marks the field with the duplicate error; otherwise it clears the error. Custom
	 * slots hold the label, so typing the label text while another slot is custom also counts as a
	 * clash.
	 */
	private boolean checkQuestionExist(String skipKey, EditText inputView) {
		boolean result = false;
		String question = inputView.getEditableText().toString().trim();
		Set<Map.Entry<String, String>> entrySet = questionMap.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String q = entry.getValue();
			if (!skipKey.equals(key)) {
				if (question.equals(q)) {
					result = true;
				}
			}
		}
		Log.d(TAG, "checkExist,exist=" + result);
		if (result) {
			inputView.setError(
					resources.getString(getStringId("vivo_question_reedit_error")),
					errorIcon);
		} else {
			inputView.setError(null, null);
		}

		return result;
	}

	/**
	 * The picker calls this with a null skipKey to check every slot; the custom label is never a
	 * duplicate, so several slots may choose it.
	 */
	boolean isQuestionDuplicate(String skipKey, String question) {
		if (customQuestionLabel.equals(question)) {
			return false;
		}
		boolean result = false;
		Set<Map.Entry<String, String>> entrySet = questionMap.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String q = entry.getValue();
			if (skipKey != null) {
				if (skipKey.equals(key)) {
					continue;
				}
			}
			if (question.equals(q)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * A result with request code DIALOG_ID_NET_FAIL is accepted and does nothing; any other code
	 * is only logged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case DIALOG_ID_NET_FAIL: {

		}
			break;
		default:
			Log.e(TAG, "Unsupport type");
			break;
		}
	}

	/**
	 * Records which row was tapped, then either fetches the system question list or, when it is
	 * already loaded, asks the UI handler to open the picker.
	 */
	@Override
	public void onClick(View v) {
		Log.d(TAG, "sysQestionArray=" + sysQuestions);
		if (uiHandler == null) {
			uiHandler = new BindQuestionUiHandler(this, (byte) 0);
		}
		if (v.getId() == getViewId("question1_layout")) {
			selectedIndex = 1;
		} else if (v.getId() == getViewId("question2_layout")) {
			selectedIndex = 2;
		} else if (v.getId() == getViewId("question3_layout")) {
			selectedIndex = 3;
		}
		if (sysQuestions == null || sysQuestions.length() == 0) {// first time ,
																// get json
																// array fail(no
																// network,
																// service
																// error)
			if (workThread == null) {
				// The thread survives between taps; onKey and onDestroy quit it and null the
				// field, so the next tap creates a new one.
				workThread = new HandlerThread("com.evmerel.GET_QUESTION");
				workThread.start();

				workHandler = new BindQuestionHandler(this, workThread.getLooper());
			}
			if (uiHandler == null) {
				uiHandler = new BindQuestionUiHandler(this, (byte) 0);
			}

			// A connection type of 0 counts as offline, which shows the net-fail dialog instead of
			// the loading dialog and the fetch.
			if (NetworkUtilities.getConnectionType(this) != 0) {
				showDialogSafely(DIALOG_ID_LOADING);
				workHandler.sendEmptyMessage(MESSAGE_GET_QUESTIONS);
			} else {
				showDialogSafely(DIALOG_ID_NET_FAIL);
			}
		} else {
			// The picker opens from the UI handler's message, after this click handler returns.
			Message msg = uiHandler.obtainMessage();
			msg.what = MESSAGE_SHOW_SELECT_DIALOG;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Back on the loading dialog is consumed, stops the worker thread, which drops any
		// queued request, and closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(TAG, "onKey,keyCode=" + keyCode);
			if (workThread != null) {
				workThread.quit();
				workThread = null;
			}
			dismissDialogSafely(DIALOG_ID_LOADING);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Skips showDialog once isFinishing is true, for example when a request finishes after the
	 * user has left.
	 */
	void showDialogSafely(int id) {
		if (!isFinishing()) {
			showDialog(id);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Quitting the looper drops any queued fetch or commit, so none runs after the activity is
		// gone.
		if (workThread != null) {
			workThread.quit();
			workThread = null;
		}
	}

	private int getDrawableId(String name) {
		return MResource.getIdByName(context, "drawable", name);
	}

	final int getStringId(String name) {
		return MResource.getIdByName(context, "string", name);
	}

	private int getViewId(String name) {
		return MResource.getIdByName(context, "id", name);
	}

	/**
	 * Starts the request for the system question list and always returns null; the response is
	 * delivered to SysQuestionResponse.
	 */
	Map getQuestions() {
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect(Contants.ACCOUNT_GET_QUESTION_URL, null, null, 1, 1,
				null, new SysQuestionResponse(this, (byte) 0));
		return null;
	}

	/**
	 * Also refreshes pendingQuestions through buildCommitJson. Sends the JSON as "info", the fixed
	 * flag "e"="1" and the MD5 of the stored account password as "pwd"; the response goes to
	 * CommitAnswerResponse, and the method always returns null.
	 */
	Map commitQuestions() {
		String info = buildCommitJson();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("info", info);
		params.put("e", "1");
		params.put("pwd", MD5.encode32(accountManager.getPassword()));
		HttpConnect connect = new HttpConnect(this, null, null);
		Log.i(TAG, "commitQuestionsContants.ACCOUNT_COMMIT_ANSWER_URL");
		connect.connect(Contants.ACCOUNT_COMMIT_ANSWER_URL, null, params, 1, 1,
				null, new CommitAnswerResponse(this, (byte) 0));
		return null;
	}

	/**
	 * dismissDialog throws IllegalArgumentException for an id the activity does not manage, such
	 * as a dialog built outside the returned-dialog path; the exception is only logged.
	 */
	void dismissDialogSafely(int id) {
		try {
			dismissDialog(id);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-validates every filled slot and shows the incomplete dialog if fewer than three are
	 * filled. Only if validateAll passes does it start the commit on the worker behind the loading
	 * dialog.
	 */
	void checkAndBindQuestions() {
		String question1 = questionMap.get(KEY_QUESTIONS1);
		Log.d(TAG, "question1=" + question1);
		if (question1 != null) {
			Log.d(TAG, "question1_input_custom_layout.getVisibility()="
					+ question1CustomLayout.getVisibility());
			// A custom field that is not GONE means the slot uses a typed question, which must
			// pass the format check and differ from other slots. Because && short-circuits, the
			// duplicate check runs only when the format passes, so a format error is not cleared
			// by checkQuestionExist. A picked system question passes as is.
			if (question1CustomLayout.getVisibility() != View.GONE) {
				question1Passed = checkAnswerFormat(question1CustomInput, CHECK_CUSTOM_QUESTION)
						&& !checkQuestionExist(KEY_QUESTIONS1, question1CustomInput);
				answer1Passed = checkAnswerFormat(answer1Input, CHECK_ANSWER);
			} else {
				question1Passed = true;
				answer1Passed = checkAnswerFormat(answer1Input, CHECK_ANSWER);
			}
		}
		String question2 = questionMap.get(KEY_QUESTIONS2);
		Log.d(TAG, "question2=" + question2);
		if (question2 != null) {
			if (question2CustomLayout.getVisibility() != View.GONE) {
				question2Passed = checkAnswerFormat(question2CustomInput, CHECK_CUSTOM_QUESTION)
						&& !checkQuestionExist(KEY_QUESTIONS2, question2CustomInput);
				answer2Passed = checkAnswerFormat(answer2Input, CHECK_ANSWER);
			} else {
				question2Passed = true;
				answer2Passed = checkAnswerFormat(answer2Input, CHECK_ANSWER);
			}
		}
		String question3 = questionMap.get(KEY_QUESTIONS3);
		Log.d(TAG, "question3=" + question3);
		if (question3 != null) {
			if (question3CustomLayout.getVisibility() != View.GONE) {
				question3Passed = checkAnswerFormat(question3CustomInput, CHECK_CUSTOM_QUESTION)
						&& !checkQuestionExist(KEY_QUESTIONS3, question3CustomInput);
				answer3Passed = checkAnswerFormat(answer3Input, CHECK_ANSWER);
			} else {
				question3Passed = true;
				answer3Passed = checkAnswerFormat(answer3Input, CHECK_ANSWER);
			}
		}
		// Runs after the per-slot checks, so the inline errors are already set when the dialog
		// appears.
		if (questionMap.size() < 3) {
			showDialogSafely(DIALOG_ID_INCOMPLETE);
			return;
		}
		Log.d(TAG, "question1Passed=" + question1Passed + ", question2Passed="
				+ question2Passed + ", question3Passed=" + question3Passed);
		if (validateAll()) {
			if (workThread == null) {
				workThread = new HandlerThread("com.evmerel.BIND_QUESTION");
				workThread.start();
				workHandler = new BindQuestionHandler(this, workThread.getLooper());
			}
			if (uiHandler == null) {
				uiHandler = new BindQuestionUiHandler(this, (byte) 0);
			}
			// The offline check comes after the thread is started, so a later attempt reuses that
			// thread.
			if (NetworkUtilities.getConnectionType(this) == 0) {
				showDialogSafely(DIALOG_ID_NET_FAIL);
				return;
			}
			showDialogSafely(DIALOG_ID_LOADING);
			workHandler.sendEmptyMessage(MESSAGE_COMMIT_QUESTIONS);
		}
	}

	/**
	 * Re-checks only the custom questions, using isShown (the view and all its ancestors visible)
	 * rather than the GONE test above; it leaves the answers, the button and showErrorHint alone.
	 */
	void checkCustomQuestions() {
		if (question1CustomLayout.isShown()) {
			question1Passed = checkAnswerFormat(question1CustomInput, CHECK_CUSTOM_QUESTION)
					&& !checkQuestionExist(KEY_QUESTIONS1, question1CustomInput);
		}
		if (question2CustomLayout.isShown()) {
			question2Passed = checkAnswerFormat(question2CustomInput, CHECK_CUSTOM_QUESTION)
					&& !checkQuestionExist(KEY_QUESTIONS2, question2CustomInput);
		}
		if (question3CustomLayout.isShown()) {
			question3Passed = checkAnswerFormat(question3CustomInput, CHECK_CUSTOM_QUESTION)
					&& !checkQuestionExist(KEY_QUESTIONS3, question3CustomInput);
		}
	}

	/**
	 * Runs the same checks as checkCustomQuestions, but first sets showErrorHint to false so an
	 * empty custom question shows no error, then refreshes the submit button through validateAll.
	 */
	void checkCustomLayout() {
		Log.d(TAG, "checkCustomLayout");
		if (question1CustomLayout.isShown()) {
			showErrorHint = false;
			question1Passed = checkAnswerFormat(question1CustomInput, CHECK_CUSTOM_QUESTION)
					&& !checkQuestionExist(KEY_QUESTIONS1, question1CustomInput);
			Log.d(TAG, "question1Passed=" + question1Passed);
		}
		if (question2CustomLayout.isShown()) {
			showErrorHint = false;
			question2Passed = checkAnswerFormat(question2CustomInput, CHECK_CUSTOM_QUESTION)
					&& !checkQuestionExist(KEY_QUESTIONS2, question2CustomInput);
		}
		if (question3CustomLayout.isShown()) {
			showErrorHint = false;
			question3Passed = checkAnswerFormat(question3CustomInput, CHECK_CUSTOM_QUESTION)
					&& !checkQuestionExist(KEY_QUESTIONS3, question3CustomInput);
		}
		validateAll();
	}
}
