/*
 * Runs the login screen of a game account SDK. On create it builds the form, fills the account and
 * password from the first store that holds a saved account, registers a broadcast receiver, asks
 * for app version info and shows the loading dialog. Network steps are numbered messages that
 * sendLoginMessage passes to a worker HandlerThread, and loginCenter logs in through the same
 * UI-thread result handler. All dialogs are tracked through the single curDlgId, so they must be
 * shown and dismissed through showDialogById and dismissDialogById. Many package-visible and
 * static fields are shared with the listener, runnable and responder classes that are built with
 * this activity.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.account.base.Contants;
import com.vivo.account.base.GetAppVersionManager;
import com.vivo.account.base.GetUserInfoManager;
import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.PopupMenu;
import com.vivo.account.base.SelfUpdateDialog;
import com.vivo.account.base.Utils.DialogUtil;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MD5;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoInsertAndExportDBUtil;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.Utils.VivoLoginParentLayout;
import com.vivo.account.base.Utils.VivoProgressDialog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.data.DBHelper;
import com.vivo.account.base.model.MAccountInfo;
import com.vivo.account.base.model.MAppUpdateInfo;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.NetworkUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the key listener for its own progress dialogs, so a Back press while loading
 * reaches onKey instead of simply closing the dialog.
 */
public class LoginActivity extends VivoGameSDKBaseActvitiy implements OnKeyListener {

	/**
	 * Set true by doTempLogin. Because it is static, it outlives this activity instance and can be
	 * read without a reference to it.
	 */
	public static boolean tempLogin = false;

	Context mContext;
	private Activity activity;

	EditText accountInput;
	EditText passwordInput;

	ImageView userImage;

	ImageView pwdImage;

	ImageView switchSecretBtn;

	LinearLayout switchSecretBtnLayout;

	ImageView cleanAccountBtn;
	ImageView cleanSecretBtn;

	private ImageView showTotalAccountBtn;

	LinearLayout showTotalAccountLayout;

	View deviderLine;
	private Button loginButton;

	private TextView registerText;

	/**
	 * Id of the dialog this activity believes is showing, or -1 for none. showDialogById skips an
	 * id equal to it, and dismissDialogById acts only on a match.
	 */
	int curDlgId = -1;
	Handler handler;

	/**
	 * Codes passed to sendLoginMessage for the worker handler. onActivityResult sends 13 after an
	 * account has been saved.
	 */
	public static final int MSG_GET_SUB_ACCOUNT_INFO = 13;
	public static final int MSG_GET_SUB_ACCOUNT_SUCCESS = 14;
	public static final int MSG_GET_SUB_ACCOUNT_FAILD = 15;

	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;

	LoginCenter loginCenter;

	/**
	 * Both are created lazily on the first sendLoginMessage call. Every later message reuses the
	 * same worker thread and looper.
	 */
	private HandlerThread handlerThread = null;
	private LoginMessageHandler workHandler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VivoLog.i("LoginActivity", "**********onCreate*************");

		// Resources are looked up by type and name through MResource rather than by generated
		// constants, so a misspelled name is only caught at runtime.
		setContentView(MResource.getIdByName(this.getApplication(), "layout", "vivo_account_login"));
		dbHelper = new DBHelper(this);
		dbHelper.onbuid();
		// When a backup exists under the external storage root, it is imported on a separate
		// thread so the UI thread does not wait on the database.
		String filePath = Environment.getExternalStorageDirectory() + FunctionUtils.mFilePathRoot + File.separator;
		boolean exist = FunctionUtils.exist(filePath, mContext);
		if (exist) {
			new Thread(new ImportDbRunnable(this)).start();
		}
		// mContext and activity both point to this instance, and the rest of the class uses them
		// interchangeably with this.
		mContext = this;
		activity = this;
		parentLayout = (VivoLoginParentLayout) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"vivo_login_total_layout"));
		parentLayout.setOnTouchListener(hideKeyboradListener);
		parentLayout.setOnSizeChangeListener(new SoftInputChangeListener(this));

		loginLayout = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"account_login_layout"));
		// The form stays hidden while the flow decides whether to log in automatically. Offline
		// handling, Back on the loading dialog and the manual branches of doFirstLogin make it
		// visible.
		loginLayout.setVisibility(View.INVISIBLE);
		accountInput = (EditText) findViewById(MResource.getIdByName(this.getApplication(), "id", "account_num_input"));
		passwordInput = (EditText) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"account_password_input"));
		userImage = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id", "vivo_user_image"));
		pwdImage = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id", "vivo_pwd_image"));
		vivoLoginLayout = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"vivo_login_layout"));

		TextView cancelLoadingButton = (TextView) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"temp_account_login"));

		mFindQueBtn = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id", "vivo_find_ques_btn"));
		mFindQueBtn.setOnClickListener(new LoginAccountClickListener(this));
		cancelLoadingButton.setOnClickListener(new LoginButtonClickListener(this));
		accountInput.addTextChangedListener(new AccountNameTextWatcher(this));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
		TextView forPwdBtn = (TextView) findViewById(MResource.getIdByName(this, "id", "vivo_for_pwd_btn"));
        forPwdBtn.setOnClickListener(new LoginFindPasswordListener(this));
		switchSecretBtn = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"switch_secret_btn"));
		switchSecretBtnLayout = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"switch_secret_btn_layout"));

		cleanAccountBtn = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"clean_account_btn"));
		cleanSecretBtn = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"clean_secret_btn"));
		showTotalAccountBtn = (ImageView) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"show_total_account_btn"));
		showTotalAccountLayout = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id",
				"show_total_account_layout"));
		deviderLine = (View) findViewById(MResource.getIdByName(this.getApplication(), "id", "devider_line"));
		loginButton = (Button) findViewById(MResource.getIdByName(this.getApplication(), "id", "account_login"));
		registerText = (TextView) findViewById(MResource.getIdByName(this.getApplication(), "id", "account_registe"));
		// The result handler must exist before LoginCenter is built, because LoginCenter receives
		// it for posting its results.
		handler = new LoginResultHandler(this);
		bbkAccountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(mContext);
		loginCenter = new LoginCenter(this, handler);

		showTotalAccountLayout.setOnClickListener(new LoginAccountMenuClickListener(this));
		cleanSecretBtn.setOnClickListener(new ClearUsernameClickListener(this));
		cleanAccountBtn.setOnClickListener(new LoginClearClickListener(this));
		switchSecretBtnLayout.setOnClickListener(new PasswordVisibilityClickListener2(this));

		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		registerText.setOnClickListener(new LoginRegisterOptionClickListener(this));

		Intent intent = getIntent();
		// With switchAccount true, doFirstLogin always shows the form instead of logging in
		// automatically. A non-empty name extra makes startSDKLogin only prefill that account.
		switchAccount = intent.getBooleanExtra("switchAccount", false);
		intentName = intent.getStringExtra("name");

		// Temporary users are removed before the history list is loaded, so the list that
		// showHistoryPopup displays starts without them.
		FunctionUtils.deleteAllTempUser(this);
		accountInfos = FunctionUtils.queryAllExcpTemp(accountInfoKeys, mContext);
		VivoLog.e("------------mAccountInfos: " + accountInfos);
		int size = accountInfos != null ? accountInfos.size() : 0;
		VivoLog.e("------------size: " + size);
		// Only fills the fields here. Any automatic login is decided later, in startSDKLogin.
		fillAccountAndPwd();
		// The receiver listens for the logout and temp-login-update actions and is unregistered in
		// onDestroy, which pairs with this call.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGIN_OUT);
		filter.addAction(LoginActivity.ACTION_TEMP_LOGIN_UPDATE);

		registerReceiver(accountReceiver, filter);
		// The version reply is delivered to the same result handler as the login results.
		new GetAppVersionManager(mContext, handler).getAPPVersionInfo();

		// 显示对话框
		showDialogById(0);

	}

	/**
	 * Posts AccountListRefreshRunnable 50 ms later on the calling thread's looper, so it runs
	 * after the current message has finished.
	 */
	final void refreshMoreBtn2() {
		new Handler().postDelayed(new AccountListRefreshRunnable(this), 50);
	}

	/**
	 * Same 50 ms deferral as refreshMoreBtn2, but only refreshes the history arrow and clear
	 * button.
	 */
	final void refreshMoreBtn() {
		VivoLog.e("------------refreshMoreBtn()---------");

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				updateHistoryButton();
			}
		}, 50);
	}

	@Override
	protected void onResume() {
		super.onResume();
		VivoLog.d("LoginActivity", "**********onResume*************");
		FunctionUtils.saveEventValues("001", "——", mContext);
		// The activation report is re-sent on every resume until the account manager records it as
		// done. Code 19 is one of the codes sendLoginMessage sends without a progress dialog.
		if (!bbkAccountManager.getReportActivate()) {
			sendLoginMessage(19);
		}

		refreshMoreBtn();

	}

	/**
	 * Column order matters: doFirstLogin reads index 0 as the name, 1 as the token, 2 as the id
	 * and the optional 3 as the openid.
	 */
	private String[] vivoAccountKeys = { "name", "vivoToken", "id", "openid" };
	private ArrayList vivoAccountList;
	PopupWindow findQuePopup;

	/**
	 * 第一次登录
	 */
	private void doFirstLogin() {
		// Checks saved-account sources in a fixed order: account manager login, then the account
		// provider, then the local database, then none. The first source with an account wins.
		// Unless switchAccount is set, that branch hides the form and logs in; otherwise the form
		// is shown prefilled.
		VivoLog.e("LoginActivity", "-------doFirstLogin() enter ---------");
		boolean isBBkAccoutLogin = bbkAccountManager.isLogin();
		boolean isVivoAccountLogin = FunctionUtils.isVivoAccountLogin(mContext);
		// value is 1 when the local store holds a name and 0 otherwise. It only selects the third
		// branch.
		int value = FunctionUtils.queryValue("name", mContext, null) == null ? 0 : 1;
		Log.i("LoginActivity", "--------isBBkAccoutLogin: " + isBBkAccoutLogin);
		Log.i("LoginActivity", "--------isVivoAccountLogin: " + isVivoAccountLogin);
		Log.i("LoginActivity", "--------value: " + value);

		// The password stored in the database takes precedence: when it is non-empty and differs,
		// it overwrites the manager's copy. An empty database password leaves the manager's copy
		// alone.
		if (isBBkAccoutLogin) {
			String accountNum = bbkAccountManager.getAccountNum();
			String accountPwd = FunctionUtils.queryAccountPwd(this, accountNum);
			String pwd = bbkAccountManager.getPassword();
			VivoLog.e("LoginActivity", "--------------");
			if (!TextUtils.isEmpty(accountPwd)) {
				if (!accountPwd.equals(pwd)) {
					bbkAccountManager.setPassword(accountPwd);
				}
			}
			if (!switchAccount) {
				VivoLog.e("LoginActivity", "-------------------------");

				VivoLog.e("LoginActivity", "account:" + bbkAccountManager.getAccountNum());
				VivoLog.e("LoginActivity", "visitor: " + bbkAccountManager.getVisitor());
				fillAccountAndPwd2(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());

				activity.setTheme(MResource.getIdByName(getApplication(), "style", "Transparent"));
				loginLayout.setVisibility(View.GONE);
				// A connection type of 0 is treated as offline, which shows the form and dialog
				// 100 instead of sending anything.
				int networkType = NetworkUtilities.getConnectionType(mContext);
				if (networkType != 0) {
					String pwd1 = bbkAccountManager.getPassword();
					// With no stored password there is nothing to hash, so the flow sends message
					// 23, the same message the token-only branches below send.
					if (TextUtils.isEmpty(pwd1)) {
						sendLoginMessage(23);

					} else {

						// Visitor accounts are logged in again as temporary users, not with
						// account and password.
						if (bbkAccountManager.getVisitor()) {
							doTempLogin();

						} else {
							String account = bbkAccountManager.getAccountNum();
							String pwd2 = bbkAccountManager.getPassword();
							// Builds the same request as doLogin: the password is sent as its
							// 32-character MD5 with e set to 1.
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("account", account);
							String md5pwd = MD5.encode32(pwd2);
							map.put("pwd", md5pwd);
							map.put("e", "1");
							loginCenter.doVivoLogin(map);

						}
					}
					// Both flags true mark this as an automatic login from saved data. doLogin
					// sets loginFromSp to false to mark a manual login.
					showDialogById(0);
					loginFromUI = true;
					loginFromSp = true;
					FunctionUtils.setStartTime(mContext);

				} else {
					loginLayout.setVisibility(View.VISIBLE);
					showDialogById(100);

				}
			} else {
				Log.i("LoginActivity", "AccountLogin1");
				loginLayout.setVisibility(View.VISIBLE);
				if (!bbkAccountManager.getVisitor()) {
					fillAccountAndPwd2(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
				}

			}
		} else if (isVivoAccountLogin) {
			VivoLog.i("LoginActivity", "content://com.evmerel.account.accountinfo/accountinfo");
			loginFromUI = false;
			if (!switchAccount) {
				try {
					// If the query throws, vivoAccountList keeps whatever fillAccountAndPwd stored
					// earlier, because the field persists across calls.
					vivoAccountList = FunctionUtils.queryValues(new ArrayList(Arrays.asList(vivoAccountKeys)), mContext,
							FunctionUtils.ACCOUNTINFO_CONTENT_URI);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// At least name, token and id are needed. The openid is optional: a list of size 3
				// logs in with the openid left unset.
				if (vivoAccountList != null && vivoAccountList.size() >= 3) {
					loginLayout.setVisibility(View.GONE);
					lastAccount = (String) vivoAccountList.get(0);
					bbkAccountManager.setAccountNum((String) vivoAccountList.get(0));
					bbkAccountManager.setMainToken((String) vivoAccountList.get(1));
					fillAccountAndPwd2((String) vivoAccountList.get(0), "");
					bbkAccountManager.setAccountId((String) vivoAccountList.get(2));
					if (vivoAccountList.size() == 4) {
						bbkAccountManager.setmainOpenId((String) vivoAccountList.get(3));
					}
					sendLoginMessage(23);
				} else {
					loginLayout.setVisibility(View.VISIBLE);

				}
			} else {
				Log.i("LoginActivity", "AccountLogin2");
				loginLayout.setVisibility(View.VISIBLE);
				if (!bbkAccountManager.getVisitor()) {
					fillAccountAndPwd2(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
				}
			}
		} else if (value != 0) {
			loginFromUI = false;
			if (!switchAccount) {
				// Replaces the list loaded in onCreate, which excluded temporary users, with the
				// full query result. The history popup later shows this list.
				accountInfos = FunctionUtils.queryValues(accountInfoKeys, mContext);
				if (accountInfos != null && accountInfos.size() > 0) {
					MAccountInfo accountInfo = (MAccountInfo) accountInfos.get(0);
					loginLayout.setVisibility(View.GONE);
					bbkAccountManager.setAccountNum(accountInfo.getName());
					bbkAccountManager.setmainOpenId(accountInfo.getOpenid());
					bbkAccountManager.setMainToken(accountInfo.getVivoToken());
					bbkAccountManager.setAccountId(accountInfo.getId());
					// The visitor flag is stored as text. Boolean.valueOf gives true only for
					// "true" in any letter case; null or any other text gives false.
					boolean visitor = Boolean.valueOf(accountInfo.getVisitor());
					bbkAccountManager.setVisitor(visitor);
					if (visitor) {
						bbkAccountManager.setTempUuid(accountInfo.getUuid());
					}
					VivoLog.e("name:" + accountInfo.getName());
					VivoLog.e("packageNameInDB:" + accountInfo.getPackageName());
					VivoLog.e("gamePackageName:" + mContext.getPackageName());
					// Logs in automatically only when the record was saved by this same package. A
					// record from another package only prefills the form.
					if (accountInfo.getPackageName().equals(getPackageName())) {
						sendLoginMessage(23);
						return;
					}
					if (!bbkAccountManager.getVisitor()) {
						fillAccountAndPwd2(accountInfo.getName(), accountInfo.getPwd());
					}
					loginLayout.setVisibility(View.VISIBLE);
				} else {
					loginLayout.setVisibility(View.VISIBLE);
				}
			} else {
				Log.i("LoginActivity", "AccountLogin3");
				loginLayout.setVisibility(View.VISIBLE);
			}

		} else {
			// No saved account anywhere: a first-time user with no successful login history is
			// sent to registration, and this activity finishes there.
			if (switchAccount || bbkAccountManager.getHasLoginSuccHis()) {
				loginLayout.setVisibility(View.VISIBLE);
			} else {
				startRegisterActivity();
			}
			Log.i("LoginActivity", "AccountLogin4");

		}

	}

	/**
	 * The showing flag is cleared even when no popup was ever created.
	 */
	final void dismissFindQuePopup() {
		if (findQuePopup != null) {
			findQuePopup.dismiss();
		}
		findQuePopupShowing = false;
	}

	/**
	 * Acts only when history exists. While the popup is open, the arrow points up and the clear
	 * button is hidden. When it is closed, the arrow points down and the clear button returns if
	 * the account field has text; this method never hides it in that state.
	 */
	final void updateHistoryButton() {
		if (accountInfos != null && accountInfos.size() > 0) {
			if (historyPopupShowing) {
				showTotalAccountBtn.setBackgroundResource(MResource.getIdByName(this, "drawable", "vivo_his_up_btn"));
				cleanAccountBtn.setVisibility(View.GONE);
			} else {
				showTotalAccountBtn.setBackgroundResource(getDrawableId("vivo_his_down_btn"));
				if (!TextUtils.isEmpty(accountInput.getText().toString())) {
					cleanAccountBtn.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	boolean historyPopupShowing = false;
	boolean findQuePopupShowing = false;

	List<MAccountInfo> accountInfos = null;
	/**
	 * Column names requested from the local account store. The same array is passed to both
	 * queryAllExcpTemp and queryValues.
	 */
	String[] accountInfoKeys = { "name", "openid", "vivoToken", "id", "pacakgefrom", "visitor", "uuid", "time",
			"pwd" };

	protected final Drawable getResDrawable(int resId) {
		return this.getResources().getDrawable(resId);
	}

	/**
	 * Unlike dismissFindQuePopup, the flag is cleared only when a popup object exists.
	 */
	final void dismissHistoryPopup() {
		if (historyPopup != null) {
			historyPopup.dismiss();
			historyPopupShowing = false;
		}
	}

	/**
	 * With no SIM or with airplane mode on, the plain registration screen opens and event 009 gets
	 * "0". Otherwise the one-key screen opens and event 009 gets "1". Both branches finish this
	 * activity.
	 */
	final void startRegisterActivity() {
		int state = TelephonyManager.SIM_STATE_ABSENT;
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		state = tm.getSimState();
		boolean noSim = true;
		if (state == TelephonyManager.SIM_STATE_ABSENT) {
			noSim = true;
		} else {
			noSim = false;
		}
		// Any non-zero value counts as airplane mode, and a missing setting defaults to 0 (off).
		int flag1 = Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
		boolean airPlaneMode = flag1 != 0 ? true : false;
		// The non-short-circuit | evaluates both flags, but the result is the same as with ||.
		if (airPlaneMode | noSim) {
			Intent intent = new Intent(this, RegisterActivity.class);
			this.startActivity(intent);
			this.finish();
			FunctionUtils.saveEventValues("009", "0", mContext);
		} else {
			FunctionUtils.saveEventValues("009", "1", mContext);
			Intent intent = new Intent(this, RegisterOneKeyActivity.class);
			this.startActivity(intent);
			this.finish();
		}

	}

	/**
	 * Every background step goes through here. When offline, both progress dialogs are closed, the
	 * form and dialog 100 are shown, and the message is dropped. When online, codes 19, 24, 20 and
	 * 10 run silently and every other code shows the loading dialog first.
	 */
	final void sendLoginMessage(int msg) {
		Log.d("LoginActivity", "doInBackground,msg=" + msg);
		if (handlerThread == null) {
			handlerThread = new HandlerThread("com.evmerel.ACCOUNT_INFO");
			handlerThread.start();
			workHandler = new LoginMessageHandler(this, handlerThread.getLooper());
		}
		// Recreated when missing, so that worker results always have a UI-thread target.
		if (handler == null) {
			handler = new LoginResultHandler(this);
		}
		int networkType = NetworkUtilities.getConnectionType(this);
		if (networkType == 0) {
			Log.d("LoginActivity", "NetworkUtilities.getConnectionType(this)=" + NetworkUtilities.getConnectionType(this));
			dismissDialogById(0);
			dismissDialogById(7);
			loginLayout.setVisibility(View.VISIBLE);
			showDialogById(100);
		} else {
			if (msg == 19 || msg == 24 || msg == 20 || msg == 10) {
				VivoLog.e("--此msg不显示进度框--" + msg);

			} else {
				showDialogById(0);
				isOnLoading = true;
			}
			// A Back press during loading sets cancelLoading. Only the next message is dropped and
			// the flag is cleared, so the message after that goes through again.
			if (!cancelLoading) {
				workHandler.sendEmptyMessage(msg);
			} else {
				cancelLoading = false;
				VivoLog.e("-----进度框还在进行，按了返回键，不能往下执行-----");
			}

		}
	}

	/**
	 * Sets each clear button's visibility from whether its value is empty. hasPwdInput is only
	 * ever set to true here. The password is written before the account, and both setText calls
	 * fire the text watchers attached in onCreate.
	 */
	final void fillAccountAndPwd2(String accountNum, String accountPwd) {

		if (!TextUtils.isEmpty(accountNum))

		{
			cleanAccountBtn.setVisibility(View.VISIBLE);

		} else

		{
			cleanAccountBtn.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(accountPwd))

		{
			hasPwdInput = true;
			cleanSecretBtn.setVisibility(View.VISIBLE);
		} else

		{
			cleanSecretBtn.setVisibility(View.GONE);
		}
		passwordInput.setText(accountPwd);
		accountInput.setText(accountNum);
		// Asks the soft keyboard to show for the password field.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(passwordInput, 0);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Does nothing unless this app's package owns the top task. Without a name extra it decides
	 * between auto-login and the form. The first-run flag is then cleared both in memory and in
	 * the account manager, so later launches take the autoLogin path.
	 */
	final void startSDKLogin() {
		VivoLog.e("LoginActivity", "------startSDKLogin() enter--------");
		boolean isOnForeground = isGameOnForeground();
		VivoLog.e("LoginActivity", "---当前游戏是否在前台： " + isOnForeground);
		if (!isOnForeground) {
			return;
		}
		if (TextUtils.isEmpty(intentName)) {
			VivoLog.e("LoginActivity", "-------checkLogin() enter ---------");
			isFirstIn = bbkAccountManager.getGameIsFirstIn();
			VivoLog.e("LoginActivity", "-------isFirstIn------" + isFirstIn);

			if (!isFirstIn) {
				Log.i("LoginActivity", "-----------doNotFirstLogin() enter ----------- ");
				Log.i("LoginActivity", "--------bbkAccountManager.getAutoLogin(): " + bbkAccountManager.getAutoLogin());
				boolean autoLogin = bbkAccountManager.getAutoLogin();
				// On later launches, automatic login runs only when the autoLogin setting is on.
				// Otherwise the form is shown with the manager's stored account and password.
				if (autoLogin) {
					doFirstLogin();

				} else {
					loginLayout.setVisibility(View.VISIBLE);
					fillAccountAndPwd2(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
				}
			} else {
				doFirstLogin();

			}

			isFirstIn = false;
			bbkAccountManager.setGameIsFirstIn(false);
		} else {
			fillAccountAndPwd2(intentName, "");
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Log.d("LoginActivity", "curDlgId=" + curDlgId);
		curDlgId = id;
		switch (id) {

		case 0: {

			VivoProgressDialog dialog = new VivoProgressDialog(this, getString(MResource.getIdByName(
					this.getApplication(), "string", "vivo_loading_string")));
			dialog.setOnKeyListener(this);
			return dialog;
		}
		case 2: {
			Builder builder = new Builder(this);
			builder.setTitle(this.getText(MResource.getIdByName(this.getApplication(), "string", "vivo_cue")));
			builder.setMessage(this.getText(MResource.getIdByName(this.getApplication(), "string",
					"vivo_account_login_tip")));

			builder.setPositiveButton(
					this.getText(MResource.getIdByName(this.getApplication(), "string", "vivo_ok_label")),
					new LoginDialogConfirmListener(this));
			AlertDialog loginTipDialog = builder.create();
			loginTipDialog.show();
			break;

		}
		case 3: {
			Builder builder = new Builder(this);
			builder.setTitle(this.getText(MResource.getIdByName(this.getApplication(), "string",
					"vivo_account_upgrade_title_text")));
			builder.setMessage(this.getText(MResource.getIdByName(this.getApplication(), "string",
					"vivo_account_upgrade_text")));
			builder.setPositiveButton(this.getText(MResource.getIdByName(this.getApplication(), "string",
					"vivo_ok_label")), new RegisterOkDialogClickListener(this));
			// Only upgrade level "1" gets an ignore button. Any other level offers just the
			// confirm button.
			if (upgradeLevel.equals("1")) {
				builder.setNegativeButton(this.getText(MResource.getIdByName(this.getApplication(), "string",
						"vivo_account_upgrade_ignore_text")), new LoginCancelDialogClickListener(this));
			}
			AlertDialog registerDialog = builder.create();
			registerDialog.show();
			break;
		}
		case 7: {

			VivoProgressDialog dialog = new VivoProgressDialog(this, getString(MResource.getIdByName(
					this.getApplication(), "string", "vivo_sending_string")));
			dialog.setOnKeyListener(this);
			return dialog;
		}
		case 100: {
			DialogUtil util = new DialogUtil(activity, this);

			AlertDialog dialog = util.createDialog(100);

			dialog.setOnDismissListener(new LoginDialogDismissListener(this));
			break;
		}

		default:
			Log.d("LoginActivity", "Unsupport type");
			break;
		}

		return super.onCreateDialog(id, args);
	}

	/**
	 * Back is consumed on every dialog that uses this listener, so the dialog never closes on its
	 * own. Only on loading dialog 0 while isOnLoading does Back cancel: it sets cancelLoading,
	 * closes the dialog and shows the form. All other keys pass through with false.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("LoginActivity", "DialogInterface,keyCode=" + keyCode + ", curDlgId=" + curDlgId);
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("LoginActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + curDlgId + " isOnLoading: "
					+ isOnLoading);
			if (curDlgId == 0) {
				if (isOnLoading) {

					cancelLoading = true;
					dismissDialogById(0);
					this.loginLayout.setVisibility(View.VISIBLE);

				}
			}
			ret = true;
		}

		return ret;

	}

	/**
	 * Does nothing while the activity is finishing or when the same id is already current. For
	 * example, calling it twice with 0 shows one dialog. Switching ids does not dismiss the
	 * previous dialog.
	 */
	final void showDialogById(int id) {
		VivoLog.d("LoginActivity", "----curDlgId: " + curDlgId + " id: " + id);
		boolean isFinishing = isFinishing();
		if (!isFinishing) {
			if (curDlgId != id) {
				curDlgId = id;
				showDialog(curDlgId);
			}
		}
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		VivoLog.d("LoginActivity", "----------onActivityResult-----------requestCode: " + requestCode
				+ ", resultCode=" + resultCode);
		// Request codes 9 and 0, and 3 with RESULT_OK, come back from a screen that completed a
		// login. The result JSON is copied into the account manager, the account is saved and
		// exported, and then the sub-account info is fetched with message 13.
		if (requestCode == 9
				|| requestCode == 0
				|| (requestCode == 3 && resultCode == Activity.RESULT_OK)) {
			if (resultCode == RESULT_OK) {
				String accountName = data.getStringExtra("account");
				String pwd = data.getStringExtra("pwd");
				JSONObject resultJson;
				String openId = "";
				String authToken = "";
				try {
					resultJson = new JSONObject(data.getStringExtra("LoginResult"));
					// The returned value is discarded, but a missing name key throws here and
					// skips the rest of the block. The account is still saved afterwards with an
					// empty openid and token.
					resultJson.getString("name");
					openId = resultJson.getString("openid");
					authToken = resultJson.getString("authtoken");
					String id = resultJson.getString("id");
					bbkAccountManager.setAccountId(id);
					Log.i("LoginActivity", "id" + id);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				bbkAccountManager.setVisitor(false);
				bbkAccountManager.setmainOpenId(openId);
				bbkAccountManager.setToken(authToken);
				bbkAccountManager.setMainToken(authToken);
				bbkAccountManager.saveAccount(accountName, pwd, null);
				new VivoInsertAndExportDBUtil(this).insertAndExportDB();
				sendLoginMessage(MSG_GET_SUB_ACCOUNT_INFO);

			}

		}
		// Result code 50 finishes this activity whatever the request code was.
		if (resultCode == 50) {
			finish();
		}
		// Request code 2 with RESULT_OK completes the whole login: the account is saved,
		// auto-login is turned on and the activity finishes. Result code 1 instead carries a
		// changed password back into the form.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				Intent mIntent = new Intent();
				mIntent.putExtra("LoginResult", data.getStringExtra("LoginResult"));
				String account = data.getStringExtra("account");
				String pwd = data.getStringExtra("pwd");
				JSONObject resultJson;
				String accountName = "";
				String openId = "";
				String authToken = "";
				try {
					resultJson = new JSONObject(data.getStringExtra("LoginResult"));
					accountName = resultJson.getString("name");
					openId = resultJson.getString("openid");
					authToken = resultJson.getString("authtoken");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				bbkAccountManager.setmainOpenId(openId);
				bbkAccountManager.setVisitor(false);
				bbkAccountManager.saveAccount(account, pwd, null);
				bbkAccountManager.setUuid(data.getStringExtra("uuid"));
				vivoAccountManager.vivoAccountLogin(accountName, openId, authToken);
				bbkAccountManager.setAutoLogin(true);
				FunctionUtils.setloginStartTime(mContext);
				finish();

			} else if (resultCode == 1) {

				updatePwdFromIntent(data);

			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				updatePwdFromIntent(data);
			}
		} else if (requestCode == 3 && resultCode != RESULT_OK) {
			bbkAccountManager.setVisitor(false);
			sendLoginMessage(MSG_GET_SUB_ACCOUNT_INFO);
		}
	}

	/**
	 * Shows the new password in the form, writes it to the local database, and then exports the
	 * database in the background.
	 */
	private void updatePwdFromIntent(Intent data) {
		String newPwd = data.getStringExtra("pwd");
		String account = data.getStringExtra("account");

		VivoLog.e("LoginActivity", "--更新密码后，账号是：" + account);
		fillAccountAndPwd2(account, newPwd);
		VivoInsertAndExportDBUtil vivoInsertAndExportDBUtil = new VivoInsertAndExportDBUtil(this);
		vivoInsertAndExportDBUtil.update(account, newPwd);
		exportDB();
	}

	/**
	 * Acts only when id matches curDlgId. If dismissDialog throws IllegalArgumentException, the
	 * exception is logged and curDlgId keeps its old value.
	 */
	final void dismissDialogById(int id) {
		try {
			if (curDlgId == -1) {
				return;
			}
			if (curDlgId != id) {
				return;
			}
			dismissDialog(id);
			curDlgId = -1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline, it shows dialog 100 and stops there. Online, it shows the loading dialog and starts
	 * a temporary login, marking the login as coming from the UI rather than from saved data.
	 */
	final void doTempLogin() {
		int networkType = NetworkUtilities.getConnectionType(mContext);
		if (networkType == 0) {
			showDialogById(100);
			return;
		} else {
			showDialogById(0);
		}
		loginCenter.doTempLogin(null);
		loginFromUI = true;
		tempLogin = true;
		loginFromSp = false;
		FunctionUtils.setStartTime(mContext);

	}

	final int getDrawableId(String idName) {
		return MResource.getIdByName(this, "drawable", idName);
	}

	/**
	 * Built when the field is initialised with this activity, before onCreate runs. It is the same
	 * instance that is registered and later unregistered.
	 */
	private BroadcastReceiver accountReceiver = new LoginActionReceiver(this);

	/**
	 * Closes both popups so neither stays open after the activity leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		VivoLog.e("LoginActivity", "------onPause()----------");
		if (historyPopupShowing) {
			dismissHistoryPopup();
		}
		if (findQuePopupShowing)

		{
			dismissFindQuePopup();
		}

	}

	/**
	 * Exports the database only if something marked it as changed.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (mDBhasChange) {
			exportDB();
		}
	}

	/**
	 * Hides the keyboard if a view still has focus, unregisters the receiver registered in
	 * onCreate, and asks loginCenter to cancel any login in progress.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		VivoLog.e("LoginActivity", "**********onDestroy*************");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		unregisterReceiver(accountReceiver);
		loginCenter.cancelLogin();

	}

	/**
	 * Exports pending database changes before leaving, records event 003 and reports the cancelled
	 * login, and only then lets super close the activity.
	 */
	@Override
	public void onBackPressed() {
		Log.d("LoginActivity", "***********" + "onBackPressed");
		VivoLog.d("LoginActivity", "mDBhasChange:" + mDBhasChange);
		if (mDBhasChange) {
			exportDB();
		}
		FunctionUtils.saveEventValues("003", "——", mContext);
		vivoAccountManager.vivoAccountLoginCancled();
		super.onBackPressed();
	}

	/**
	 * Checks only the first task that getRunningTasks returns. On newer platforms this list is
	 * limited to the caller's own tasks.
	 */
	public boolean isGameOnForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> tasks = am.getRunningTasks(5);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			String topPackageName = topActivity.getPackageName();
			VivoLog.e("LoginActivity", "---topActivity-------:" + topActivity + " topPackageName:" + topPackageName);
			if (topPackageName.equals(this.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Actions the account receiver listens for, added to the filter in onCreate.
	 */
	public static final String ACTION_LOGIN_OUT = "RegisterActivity_action";
	public static final String ACTION_TEMP_LOGIN_UPDATE = "action_temp_login_update";

	private boolean unusedFlag = false;
	public LayoutInflater mInflater;

	public ImageView mFindQueBtn;

	private String intentName;
	/**
	 * Starts true, but startSDKLogin overwrites it from the account manager before reading it.
	 */
	private boolean isFirstIn = true;
	boolean gameFirstIn = true;

	/**
	 * 用来判断提示框是否显示，以及提示框已经显示出来后，点击返回键dialog消失操作的状态
	 */
	boolean isOnLoading = false;
	/**
	 * Set by onKey and cleared by the next sendLoginMessage. getIsOldUser also refuses to run
	 * while it is set.
	 */
	boolean cancelLoading = false;

	/**
	 * Static login-origin flags. doFirstLogin, doTempLogin and doLogin set them, and they outlive
	 * this activity instance.
	 */
	public static boolean loginFromUI = false;
	public static boolean loginFromSp = false;

	String lastAccount = "";
	String userName;
	/**
	 * Read when building dialog 3. Only the value "1" adds the ignore button.
	 */
	String upgradeLevel = "0";
	String lastLevel = "0";
	private boolean switchAccount = false;

	private DBHelper dbHelper;
	LinearLayout loginLayout;
	LinearLayout vivoLoginLayout;

	private VivoLoginParentLayout parentLayout;

	MAppUpdateInfo appUpdateInfo;
	SelfUpdateDialog selfUpdateDialog = null;

	/**
	 * Uses the same source order as doFirstLogin but never logs in or hides the form. The provider
	 * branch needs only a name (size greater than 0), and the database branch skips visitor
	 * accounts.
	 */
	private void fillAccountAndPwd() {

		VivoLog.e("LoginActivity", "-------fillAccountAndPwd() enter ---------");

		boolean isBBkAccoutLogin = bbkAccountManager.isLogin();

		boolean isVivoAccountLogin = FunctionUtils.isVivoAccountLogin(mContext);
		int value = FunctionUtils.queryValue("name", mContext, null) == null ? 0 : 1;
		Log.i("LoginActivity", "--------isBBkAccoutLogin: " + isBBkAccoutLogin);
		Log.i("LoginActivity", "--------isVivoAccountLogin: " + isVivoAccountLogin);
		Log.i("LoginActivity", "--------value: " + value);

		if (isBBkAccoutLogin) {
			String accountNum = bbkAccountManager.getAccountNum();
			String accountPwd = FunctionUtils.queryAccountPwd(this, accountNum);
			String pwd = bbkAccountManager.getPassword();
			VivoLog.e("LoginActivity", "--------------");
			if (!TextUtils.isEmpty(accountPwd)) {
				if (!accountPwd.equals(pwd)) {
					bbkAccountManager.setPassword(accountPwd);
				}
			}
			VivoLog.e("LoginActivity", "-------------------------");

			VivoLog.e("LoginActivity", "account:" + bbkAccountManager.getAccountNum());
			fillAccountAndPwd2(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());

		} else if (isVivoAccountLogin) {
			try {
				vivoAccountList = FunctionUtils.queryValues(new ArrayList(Arrays.asList(vivoAccountKeys)), mContext,
						FunctionUtils.ACCOUNTINFO_CONTENT_URI);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (vivoAccountList != null && vivoAccountList.size() > 0) {
				String accountNum = (String) vivoAccountList.get(0);
				bbkAccountManager.setAccountNum(accountNum);

				fillAccountAndPwd2(accountNum, "");

			}
		} else if (value != 0) {
			accountInfos = FunctionUtils.queryValues(accountInfoKeys, mContext);
			if (accountInfos != null && accountInfos.size() > 0) {
				MAccountInfo accountInfo = (MAccountInfo) accountInfos.get(0);
				VivoLog.e("name:" + accountInfo.getName());
				VivoLog.e("packageNameInDB:" + accountInfo.getPackageName());
				VivoLog.e("gamePackageName:" + mContext.getPackageName());
				if (!bbkAccountManager.getVisitor()) {
					fillAccountAndPwd2(accountInfo.getName(), accountInfo.getPwd());
				}

			}
		}
		VivoLog.e("LoginActivity", "-------fillAccountAndPwd() end ---------");

	}

	/**
	 * Runs ExportDbRunnable on a new thread each call, so repeated calls can run several exports
	 * at once.
	 */
	final void exportDB() {
		VivoLog.e("LoginActivity", "---------------exportDB() enter------------------");
		new Thread(new ExportDbRunnable(this)).start();
	}

	/**
	 * Read by installPluginApk, which writes the install setting back to 0 and clears this flag
	 * when it is true.
	 */
	public boolean isSetAllowed = false;

	/**
	 * Skipped while a loading cancel is pending. Otherwise the user info reply goes to the result
	 * handler.
	 */
	public void getIsOldUser() {
		VivoLog.e("LoginActivity", "---isOldUser() enter-------cancelLoad: " + cancelLoading);
		if (!cancelLoading) {
			new GetUserInfoManager(mContext, handler).getUserInfo();
		}
	}

	/**
	 * 拷贝assets下面的apk到SD根目录下面
	 */
	public boolean copyApkFromAssets(Context context, String fileName, String destPathAndFileName) {
		// Copies the asset in 1024-byte chunks until read returns 0 or -1. Returns true only when
		// the whole copy and both closes succeed, and false on any IOException.
		boolean copyIsFinish = false;
		try {
			InputStream is = context.getAssets().open(fileName);
			File file = new File(destPathAndFileName);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] temp = new byte[1024];
			int i = 0;
			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}
			fos.close();
			is.close();
			copyIsFinish = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return copyIsFinish;
	}

	/**
	 * 安装已经拷贝好的插件
	 */

	public void installPluginApk() {
		// 将apk拷贝到应用私有目录中
		File apkFile = new File(mContext.getFilesDir(), "VivoUnionApk.apk");
		// Marks the file readable by everyone because it sits in this app's private files
		// directory and the installer runs as another app.
		if (copyApkFromAssets(mContext, "VivoUnionApk.apk", apkFile.getAbsolutePath())) {
			apkFile.setReadable(true, false);
			try {
				// Only logs when unknown sources are off; the install intent is still sent.
				int isOk = Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS,
						0);
				if (isOk == 0) {
					Log.i("LoginActivity", "unknown sources disabled, the installer asks the user");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			mContext.startActivity(intent);

			try {
				// Waits 3 seconds on the calling thread after starting the installer before
				// touching the setting again.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			try {
				if (isSetAllowed) {
					Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0);
					isSetAllowed = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.i("LoginActivity", "getContentResolver"
					+ Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0));
		}

	}

	PopupMenu historyPopup;

	/**
	 * Set by fillAccountAndPwd2 when it writes a non-empty password.
	 */
	boolean hasPwdInput = false;
	/**
	 * When true, onStop and onBackPressed each start a database export.
	 */
	boolean mDBhasChange = false;
	// true while the password is hidden
	boolean isFirst = true;
	// one-key registration: the number to send the message to, the message's uuid, the phone
	// number the server found, and the timer that ends the waiting
	String accountNum;
	String uuid;
	String phoneNum;
	Timer timer;
	/**
	 * Delay in milliseconds, here 30 seconds, before LoginTimeoutTask first runs.
	 */
	long loginTimeout = 30000;
	boolean isTimeOut = false;

	/**
	 * Timer.schedule with a period of 1 ms makes the task repeat every millisecond after the first
	 * 30-second delay, until the timer or task is cancelled. Each call replaces the timer
	 * reference with a new Timer.
	 */
	final void startLoginTimer() {
		timer = new Timer();
		timer.schedule(new LoginTimeoutTask(this), loginTimeout, 1L);
	}

	/**
	 * Sends the stored one-key uuid, and the reply goes to LoginPhoneNumResponder. The returned
	 * map is the request parameters, not the result.
	 */
	final Map getMsgStatInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uuid", uuid);
		new HttpConnect(this, null, null).connect(Contants.ACCOUNT_REGISTE_GETPHONENUMOFONEKEY_URL, null, map, 0, 1,
				null, new LoginPhoneNumResponder(this, (byte) 0));
		return map;
	}

	/**
	 * Asks the server about the current account id. The answer arrives asynchronously in
	 * LoginExistAccountResponder.
	 */
	final Map checkTempUserExists() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", bbkAccountManager.getAccountId());
		new HttpConnect(this, null, null).connect(Contants.ACCOUNT_ISEXISTTEMPUSER_URL, null, map, 0, 0, null,
				new LoginExistAccountResponder(this, (byte) 0));
		return map;
	}

	final void logStatus(int status, String msg) {
		VivoLog.d("LoginActivity", "status: " + status + ", msg: " + msg);
	}

	/**
	 * Sends the main token as access_token, with general-information appending switched off for
	 * this connection. The reply goes to LoginTokenResponse.
	 */
	final Map getTokenInfo() {
		VivoLog.d("LoginActivity", "------------getTokenInfo() enter------------");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("access_token", bbkAccountManager.getMainToken());
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.setappendGreneralInfomation(false);
		connect.connect(Contants.ACCOUNT_GETTOKEN_URL, null, map, 0, 0, null, new LoginTokenResponse(this, (byte) 0));
		return map;
	}

	/**
	 * The request carries the device model, the IMEI (null when no telephony service is
	 * available), the current time in milliseconds, this package, a fixed version code, and both
	 * the main and sub openids.
	 */
	final Map getReportFirstLogin() {
		VivoLog.d("LoginActivity", "---------getReportFirstLogin() enter ---------");
		String imei = null;
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			imei = tm.getDeviceId();
		}
		String model = Build.MODEL;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("model", model);
		map.put("imei", imei);
		map.put("e_t", String.valueOf(System.currentTimeMillis()));
		map.put("p_n", mContext.getPackageName());
		map.put("verCode", "4.2.1");
		map.put("openid", bbkAccountManager.getmainOpenId());
		map.put("subopenid", bbkAccountManager.getOpenId());
		HttpConnectSDK connect = new HttpConnectSDK(this, null, null);
		connect.connect(Contants.ACCOUNT_REPORTFIRSTLOGIN_URL, map, 0, 0, null, new LoginNickNameResponse(this, (byte) 0));
		return map;
	}

	/**
	 * Same device fields as getReportFirstLogin but without any openids. The reply goes to
	 * LoginReportActivateResponse.
	 */
	final Map getReportActivate() {
		VivoLog.d("LoginActivity", "-----------getReportActivate() enter------------");
		String imei = null;
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			imei = tm.getDeviceId();
		}
		String model = Build.MODEL;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("model", model);
		map.put("imei", imei);
		map.put("e_t", String.valueOf(System.currentTimeMillis()));
		map.put("p_n", mContext.getPackageName());
		map.put("verCode", "4.2.1");
		HttpConnectSDK connect = new HttpConnectSDK(this, null, null);
		connect.connect(Contants.ACCOUNT_REPORTACTIVATE_URL, map, 0, 0, null, new LoginReportActivateResponse(this, (byte) 0));
		return map;
	}

	/**
	 * Authenticates by token when no password is stored, for example for accounts filled from the
	 * provider with an empty password. Otherwise it sends the MD5 of the stored password with e
	 * set to 1.
	 */
	final Map getSubAccountInfo() {
		VivoLog.d("LoginActivity", "-------getSubAccountInfo() enter---------");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userid", bbkAccountManager.getAccountId());
		String pwd = bbkAccountManager.getPassword();
		if (TextUtils.isEmpty(pwd)) {
			map.put("tk", bbkAccountManager.getMainToken());
		} else {
			String pwd1 = bbkAccountManager.getPassword();
			String md5pwd = MD5.encode32(pwd1);
			map.put("pwd", md5pwd);
			map.put("e", "1");
		}
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.setappendSDKGreneralInfomation(true);
		connect.connect(Contants.ACCOUNT_GETSUBACCOUNTINFO_URL, null, map, 0, 0, null, new LoginSubAccountResponse(this, (byte) 0));
		return map;
	}

	/**
	 * Sent with an empty parameter map. The reply goes to LoginMsgNumResponse.
	 */
	final Map getMsgNumFarwardStatInfo() {
		VivoLog.d("LoginActivity", "---------------getMsgNumFarwardStatInfo()---------------");
		HashMap<String, String> map = new HashMap<String, String>();
		HttpConnect connect = new HttpConnect(this, null, null);
		connect.connect(Contants.ACCOUNT_REGISTE_GETMSGNUMBERFORONEKEYREG, null, map, 0, 1, null,
				new LoginMsgNumResponse(this, (byte) 0));
		return map;
	}

	/**
	 * Only logs the code and object and has no other effect. The labels are the names the result
	 * codes are logged under.
	 */
	final void logUIHandlerMsg(Message msg) {
		VivoLog.d("LoginActivity", "--------logUIHandlerMsg---------");
		switch (msg.what) {
		case 2:
			VivoLog.i("LoginActivity", "----------MSG_LOGIN_SUCCESS---------");
			break;
		case 3:
			VivoLog.i("LoginActivity", "----------MSG_LOGIN_FAILED---------");
			break;
		case 13:
			VivoLog.i("LoginActivity", "----------MSG_NETWORK_CONNECT_FAILED---------");
			break;
		case 14:
			VivoLog.i("LoginActivity", "----------MSG_GET_SUB_ACCOUNT_SUCCESS---------");
			break;
		case 15:
			VivoLog.i("LoginActivity", "----------MSG_GET_SUB_ACCOUNT_FAILD---------");
			break;
		case 21:
			VivoLog.i("LoginActivity", "----------MSG_GET_TOKEN_INFO_SUCCESS---------");
			break;
		case 22:
			VivoLog.i("LoginActivity", "----------MSG_GET_TOKEN_INFO_FAILD---------");
			break;
		case 25:
			VivoLog.i("LoginActivity", "----------MSG_GET_MSG_NUM_INFO_FORWARD_SUCCESS---------");
			break;
		case 50:
			VivoLog.i("LoginActivity", "----------MSG_TEMP_LOGIN_SUCCESS---------");
			break;
		case 51:
			VivoLog.i("LoginActivity", "----------MSG_NETWORK_GET_MSGSTSTE_CONNECT_FAILED---------");
			break;
		case 52:
			VivoLog.i("LoginActivity", "----------MSG_SERVER_LOGIN_PWDERROR---------");
			break;
		case 404:
			VivoLog.i("LoginActivity", "----------SERVER_STAT_SMS_ERROR---------");
			break;
		case 512:
			VivoLog.i("LoginActivity", "----------SERVER_USERNAME_EXIST---------");
			break;
		default:
			break;
		}
		Log.d("LoginActivity", "msg.object: " + msg.obj);
	}

	/**
	 * Closes the loading dialog and does nothing while an update dialog is already showing. A
	 * missing level counts as 1, and a non-numeric level throws NumberFormatException.
	 */
	final void showSelfUpdateDialog(MAppUpdateInfo updateInfo) {
		dismissDialogById(0);
		if (selfUpdateDialog == null || !selfUpdateDialog.isShowing()) {
			int dialogStyle = 1;
			int level = updateInfo != null && !TextUtils.isEmpty(updateInfo.level) ? Integer.parseInt(updateInfo.level) : 1;
			String positiveText = "安装";
			String negativeText = "稍后再说";
			// level 3 is a forced update
			if (level == 3) {
				negativeText = "退出";
				dialogStyle = 2;
			}
			selfUpdateDialog = new SelfUpdateDialog(mContext, positiveText, negativeText, dialogStyle);
			selfUpdateDialog.setPositiveClickListener(new SelfUpdatePositiveListener(this));
			selfUpdateDialog.setCancelable(level != 3);
			selfUpdateDialog.setNegativeClickListener(new SelfUpdateNegativeListener(this, level));
			if (!((Activity) mContext).isFinishing()) {
				if (level == 3) {
					VivoLog.e("----强制升级显示--------");
					selfUpdateDialog.show();
					VivoLog.e("LoginActivity", "44444444444444");
					loginLayout.setVisibility(View.VISIBLE);
					return;
				}
				// Example: if the last notice was 1 day ago, the interval is 86400000, which is
				// below the limit, so no dialog is shown and startSDKLogin continues. A stored
				// time of 0 gives a very large interval, so the dialog is shown.
				long interval = System.currentTimeMillis() - bbkAccountManager.getlastNoticeTime();
				VivoLog.e("LoginActivity", "-----time------" + interval);
				boolean needShow;
				// 259200000 ms = 3 days
				if (interval > 0L && interval < 259200000L) {
					VivoLog.e("LoginActivity", "------未到3天--------");
					needShow = false;
				} else if (interval == 0L) {
					VivoLog.e("LoginActivity", "------第一次进来,时间为0-------");
					needShow = true;
				} else {
					VivoLog.e("LoginActivity", "------3天已过--------");
					needShow = true;
				}
				if (needShow) {
					VivoLog.e("----第一次或者过3天后显示-------");
					selfUpdateDialog.show();
					VivoLog.e("LoginActivity", "2222222222222222");
					loginLayout.setVisibility(View.VISIBLE);
					return;
				}
				VivoLog.e("---不显示安装页面-------");
				startSDKLogin();
			}
		}
	}

	/**
	 * The pending intent wraps an empty intent with CLEAR_TOP. Notification id 0 replaces any
	 * earlier notification posted with id 0, and auto-cancel removes it when tapped.
	 */
	@SuppressWarnings("deprecation")
	final void showBindEmailNotification() {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		String content = getResources().getString(
				MResource.getIdByName(getApplication(), "string", "vivo_msg_bind_security_email"));
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = MResource.getIdByName(getApplication(), "drawable", "vivo_notify_icon");
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.tickerText = content;
		notification.setLatestEventInfo(this, getResources().getString(
				MResource.getIdByName(getApplication(), "string", "vivo_title_bind_security_email")), content,
				pendingIntent);
		nm.notify(0, notification);
	}

	/**
	 * Visitors get a masked password field, the off icon and a toggle that cannot be clicked.
	 * Other users only get clicking back; the icon is left unchanged.
	 */
	private void updateSwitchBtn() {
		VivoLog.e("------updateSwitchBtn()-------isTempUser:" + bbkAccountManager.getVisitor());
		if (bbkAccountManager.getVisitor()) {
			// text password input type
			passwordInput.setInputType(129);
			switchSecretBtn.setBackgroundResource(getDrawableId("vivo_show_pwd_check_off"));
			switchSecretBtnLayout.setClickable(false);
			return;
		}
		switchSecretBtnLayout.setClickable(true);
	}

	/**
	 * Does nothing when no popup exists. Otherwise it reloads the items from accountInfos on every
	 * show.
	 */
	final void showHistoryPopup() {
		if (historyPopup != null) {
			historyPopup.setItems(accountInfos);
			historyPopup.showAsDropDown();
			historyPopupShowing = true;
			updateHistoryButton();
		}
	}

	/**
	 * Builds a new popup on every call. Its width is 100 dp and its height -2 is WRAP_CONTENT.
	 * Gravity 0 means x and y are screen coordinates.
	 */
	final void showFindQuePopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(MResource.getIdByName(this, "layout", "vivo_find_que_layout"), null);
		TextView feedbackBtn = (TextView) view.findViewById(MResource.getIdByName(this, "id", "vivo_feedback_btn"));
		feedbackBtn.setOnClickListener(new LoginFeedbackClickListener(this));
		findQuePopup = new PopupWindow(this);
		findQuePopup.setContentView(view);
		int width = FunctionUtils.dipToPix(this, 100);
		findQuePopup.setWidth(width);
		findQuePopup.setHeight(-2);
		findQuePopup.setTouchable(true);
		findQuePopup.setFocusable(true);
		findQuePopup.setOutsideTouchable(true);
		findQuePopup.setBackgroundDrawable(new ColorDrawable(MResource.getIdByName(this, "color", "vivo_que_popup_bg")));
		int[] location = new int[2];
		mFindQueBtn.getLocationOnScreen(location);
		// right-align the popup under the center of the button
		int x = location[0] - width + mFindQueBtn.getWidth() / 2;
		int y = location[1] + mFindQueBtn.getHeight();
		VivoLog.e("location: " + location[0] + "   " + location[1]);
		findQuePopup.setOnDismissListener(new LoginPopupDismissListener(this));
		findQuePopup.showAtLocation(mFindQueBtn, 0, x, y);
		findQuePopupShowing = true;
	}

	/**
	 * Both trimmed fields must be non-empty; otherwise a toast is shown. Offline, it shows dialog
	 * 100 and sends nothing. Otherwise it sends the MD5 of the trimmed password with e set to 1
	 * and marks the login as manual.
	 */
	final void doLogin() {
		String account = accountInput.getEditableText().toString().trim();
		String password = passwordInput.getEditableText().toString().trim();
		if (account != null && account.length() != 0 && password != null && password.length() != 0) {
			if (NetworkUtilities.getConnectionType(mContext) == 0) {
				loginLayout.setVisibility(View.VISIBLE);
				showDialogById(100);
				return;
			}
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", account);
			String md5pwd = MD5.encode32(password);
			map.put("e", "1");
			map.put("pwd", md5pwd);
			loginCenter.doVivoLogin(map);
			showDialogById(0);
			loginFromUI = true;
			loginFromSp = false;
			FunctionUtils.setStartTime(mContext);
			return;
		}
		Toast.makeText(mContext, mContext.getString(MResource.getIdByName(getApplication(), "string",
				"vivo_account_loginempty_wrong")), Toast.LENGTH_SHORT).show();
	}

}
