/*
 * Runs the account login screen. In onCreate it fills the account and password fields from saved
 * state and decides whether to log in at once or show the form. Password logins go through
 * loginCenter with an MD5-hashed password. Other network work goes through sendHandlerMessage,
 * which shows a progress dialog and posts a message code to a BackgroundHandler on its own thread;
 * the static get… helpers build those requests and hand the replies to callback classes. curDlgId
 * records the one managed dialog on screen, so showDialogSafely, onCreateDialog and
 * dismissDialogById must keep it in step. Results from other screens arrive in onActivityResult,
 * and database edits set dbChanged so that leaving the screen exports the database on a worker
 * thread.
 */
package com.vivo.account.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import com.vivo.account.base.LoginCenter;
import com.vivo.account.base.PopupMenu;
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
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpConnectSDK;
import com.vivo.account.base.net.NetworkUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogInterface.OnKeyListener so the two progress dialogs built in onCreateDialog
 * (ids 0 and 7) send their key events to onKey, which can cancel a running login and bring the
 * form back.
 */
public class LoginActivity extends VivoGameSDKBaseActvitiy implements DialogInterface.OnKeyListener{

	/**
	 * Refers to this activity and is assigned in onCreate; the static helpers below use it for
	 * system services, preferences and events.
	 */
	Context context ;

	EditText accountInput ;
	EditText pwdInput ;
	ImageView userImage ;
	ImageView pwdImage ;
	
	ImageView switchSecretBtn ;
	LinearLayout switchSecretLayout ;
	
	ImageView cleanAccountBtn ;
	ImageView cleanSecretBtn ;
	
	/**
	 * The arrow icon beside the account field; updateHistoryBtn swaps its background between up
	 * and down to match whether the account drop-down is open.
	 */
	private ImageView showAccountsBtn ;
	LinearLayout showAccountsLayout ;
	View dividerLine ;
	
	private Button loginButton ;
	private TextView registerText ;
	

	Handler uiHandler ;
	
	BBKAccountManager bbkAccountManager;
	VivoAccountManager vivoAccountManager;
	LoginCenter loginCenter;
	
	/**
	 * Id of the managed dialog taken to be showing, or -1 for none. showDialogSafely skips a
	 * request for the id already recorded, and dismissDialogById acts only on a match, so every
	 * path that hides a dialog must also reset this value.
	 */
	int curDlgId = -1;
	
	/**
	 * Message codes shared with the background and UI handlers; 13 is posted after a successful
	 * register or login result to fetch the sub-account data.
	 */
	public static final int MSG_GET_SUB_ACCOUNT_INFO = 13;
	public static final int MSG_GET_SUB_ACCOUNT_SUCCESS = 14;
	public static final int MSG_GET_SUB_ACCOUNT_FAILD = 15;

	/**
	 * Both stay null until the first sendHandlerMessage call, which starts the thread and binds
	 * backgroundHandler to its looper; later calls reuse them, so the network requests never run
	 * on the UI thread.
	 */
	private HandlerThread handlerThread = null;
    private  BackgroundHandler backgroundHandler = null;
    /**
     * Sent as the uuid parameter by getMsgStatInfo.
     */
    String uuid;
    String pendingAccount, pendingPwd;
    /**
     * Set to true by markNeedRefresh; this class never sets it back to false.
     */
    boolean needRefresh = false;
    /**
     * When upgradeType is "1", the upgrade dialog (id 3) gets an extra ignore button; with any
     * other value it has only the confirm button.
     */
    String upgradeType = "0";
    String remindType = "0";
    
    /**
     * Static, so these flags outlive this activity and other classes can read them. Manual logins
     * set loginFromUI and clear loginFromSp, logins from stored credentials set both, and
     * doTempLogin also sets tempLogin.
     */
    public static boolean loginFromUI = false;
    public static boolean loginFromSp = false ;
    public static boolean tempLogin = false ;
    Activity activity ;
    
    /**
     * Both actions are registered for loginReceiver at the end of onCreate and unregistered in
     * onDestroy.
     */
    public static final String ACTION_TEMP_LOGIN_UPDATE = "action_temp_login_update" ;
    public static final String ACTION_LOGIN_OUT = "RegisterActivity_action";

    private VivoLoginParentLayout parentLayout ;

    LinearLayout loginLayout ;
    LinearLayout loginFormLayout ;
    
    /**
     * Read from the "switchAccount" extra. When true, doFirstLogin skips every automatic login
     * path and leaves the form visible.
     */
    private boolean  switchAccount = false ;
    private DBHelper dbHelper;
    boolean enabled = true;
    public LayoutInflater mInflater;
    /**
     * Set through markDbChanged; onStop and onBackPressed export the database only while it is
     * true.
     */
    boolean dbChanged = false ;
    /**
     * Record whether the account drop-down and the help popup are open, so onPause can close them
     * and updateHistoryBtn can pick the arrow icon.
     */
    boolean historyShown = false ;
    boolean findQueShown = false ;
    /**
     * Rows of MAccountInfo returned for accountFields. Entry 0 is the account that doFirstLogin
     * restores, and showAccountMenu fills the drop-down from this list.
     */
    List accountInfos = null ;
    /**
     * Column set passed to FunctionUtils.queryValues. The spelling and order are exactly what the
     * query receives, so edits here change which stored fields come back.
     */
    String [] accountFields = new String [] {"name", "openid",
    		"vivoToken", "id", "pacakgefrom", "visitor",
    		"uuid", "time", "pwd"} ;
    /**
     * Columns read from the account content provider. doFirstLogin reads the result by position as
     * name, openid, token and id, so it needs at least four entries.
     */
    private String [] accountFieldsLite = new String [] {"name", "openid", 
    		"vivoToken", "id"} ;
    private ArrayList accountList ;
    
    PopupWindow findQuePopup ;
    
    public ImageView mFindQueBtn ;

    /**
     * A non-empty "name" extra bypasses all automatic login logic; the name is only placed in the
     * account field, with an empty password.
     */
    private String intentName;
    private boolean firstIn = true;
    /**
     * Used only when not null; showAccountMenu and dismissAccountMenu do nothing while it is
     * unset.
     */
    PopupMenu accountMenu ;
    boolean pwdFilled = false ;
    /**
     * Delay in milliseconds before LoginTimeoutTask first runs: 30000 means 30 seconds.
     */
    long loginTimeout = 30000L ;
    Timer loginTimer ;

	/**
	 * Created with the field declarations, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver loginReceiver = new LoginReceiver(this) ;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VivoLog.i("LoginActivity", "**********onCreate*************");
		
		setContentView(MResource.getIdByName(getApplication(),"layout","vivo_account_login"));
		// onbuid is called right after the helper is built and before any query in this method.
		dbHelper = new DBHelper(this);
		dbHelper.onbuid();
		// When a backup exists under external storage, it is imported on a separate thread so
		// onCreate does not block; the account queries further down do not wait for that thread to
		// finish.
		String backupPath = Environment.getExternalStorageDirectory() + FunctionUtils.mFilePathRoot + File.separator;
		if(FunctionUtils.exist(backupPath, context)){
			new Thread(new ImportDbTask(this)).start(); };
		context = this ;
		activity = this;


		// Touching the root layout hides the keyboard, and size changes are passed to
		// SizeChangeListener.
		parentLayout = (VivoLoginParentLayout) findViewById(MResource.getIdByName(getApplication(),"id","vivo_login_total_layout"));
		parentLayout.setOnTouchListener(hideKeyboradListener);
		parentLayout.setOnSizeChangeListener(new SizeChangeListener(this));

		loginLayout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(),"id","account_login_layout"));
		findViewById(MResource.getIdByName(getApplication(),"id","titleLeftBtn"));

		accountInput = (EditText) findViewById(MResource.getIdByName(getApplication(),"id","account_num_input"));
		pwdInput = (EditText) findViewById(MResource.getIdByName(getApplication(),"id","account_password_input"));
		userImage = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id","vivo_user_image"));
		pwdImage = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id","vivo_pwd_image"));

		loginFormLayout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(),"id","vivo_login_layout"));

		TextView tempLoginView = (TextView) findViewById(MResource.getIdByName(getApplication(),"id","temp_account_login"));

		mFindQueBtn = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "vivo_find_ques_btn")) ;
		mFindQueBtn.setOnClickListener(new FindQueClickListener(this));


		tempLoginView.setOnClickListener(new TempLoginClickListener(this));

		accountInput.addTextChangedListener(new AccountTextWatcher(this));
		pwdInput.addTextChangedListener(new PwdTextWatcher(this));

		TextView forPwdBtn = (TextView) findViewById(MResource.getIdByName(this,"id","vivo_for_pwd_btn"));
		forPwdBtn.setOnClickListener(new ForgetPwdClickListener(this));

		switchSecretBtn = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id","switch_secret_btn")) ;
		switchSecretLayout = (LinearLayout) findViewById(MResource.getIdByName(getApplication(),"id","switch_secret_btn_layout")) ;
		cleanAccountBtn = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id","clean_account_btn")) ;
		cleanSecretBtn = (ImageView) findViewById(MResource.getIdByName(getApplication(),"id","clean_secret_btn")) ;

		showAccountsBtn = (ImageView) findViewById(MResource.getIdByName(this.getApplication(),"id","show_total_account_btn"));
		showAccountsLayout = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(),"id","show_total_account_layout")) ;
		findViewById(MResource.getIdByName(getApplication(),"id","user_info_layout"));
		dividerLine = findViewById(MResource.getIdByName(getApplication(),"id","devider_line"));
		findViewById(MResource.getIdByName(getApplication(), "id", "find_trouble_btn"));

		loginButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id", "account_login"));
		registerText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "account_registe"));

		// The handler and the managers are created before doFirstLogin runs, because every
		// automatic login path below uses loginCenter and bbkAccountManager.
		uiHandler = new LoginHandler(this, (byte) 0);
		bbkAccountManager = new BBKAccountManager(this);
		vivoAccountManager = VivoAccountManager.getInstance(context);
		loginCenter = new LoginCenter(this,uiHandler);

		showAccountsLayout.setOnClickListener(new ShowAccountsClickListener(this));
		cleanSecretBtn.setOnClickListener(new CleanSecretClickListener(this));
		cleanAccountBtn.setOnClickListener(new CleanAccountClickListener(this));
		switchSecretLayout.setOnClickListener(new SwitchSecretClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerText.setOnClickListener(new RegisterClickListener(this));

		Intent intent = getIntent();
		switchAccount = intent.getBooleanExtra("switchAccount", false);
		intentName = intent.getStringExtra("name");
		// Temporary users are deleted before the account list is loaded, so the list queried next
		// holds none of them.
		FunctionUtils.deleteAllTempUser(this);
        accountInfos = FunctionUtils.queryValues(accountFields, context);
        VivoLog.e("------------mAccountInfos: "+accountInfos);
        VivoLog.e("------------size: "+(accountInfos != null ? accountInfos.size() : 0));
        // Without a name extra: on a game's first start, or when auto login is on, doFirstLogin
        // runs; otherwise the form shows with the stored account and password. The first-in flag
        // is then saved as false, so later starts reach doFirstLogin only through auto login.
        if(TextUtils.isEmpty(intentName)){
        VivoLog.e("LoginActivity","-------checkLogin() enter ---------");
		firstIn = bbkAccountManager.getGameIsFirstIn();
		VivoLog.e("LoginActivity","-------isFirstIn------"+firstIn);
		if(firstIn){
			doFirstLogin();
		}else{
			Log.i("LoginActivity","-----------doNotFirstLogin() enter ----------- ");
			Log.i("LoginActivity","--------bbkAccountManager.getAutoLogin(): "+bbkAccountManager.getAutoLogin());
			if(!bbkAccountManager.getAutoLogin()){
				loginLayout.setVisibility(View.VISIBLE);
				setAccountInfo(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
			}else{
				doFirstLogin();
			}
		}
		firstIn = false;
		bbkAccountManager.setGameIsFirstIn(false);
		}else {
			// The password is left empty, so only the account field and its clear button are
			// filled.
			setAccountInfo(intentName, "");
		}


        // Registered last, after every view and manager it might touch has been set up.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_OUT);
        filter.addAction(ACTION_TEMP_LOGIN_UPDATE);
        this.registerReceiver(loginReceiver, filter);

	}


    @Override
	protected void onResume(){
    	super.onResume();
    	VivoLog.d("LoginActivity", "**********onResume*************");
    	FunctionUtils.saveEventValues("001", "——", context);
    	// Code 19 is posted only while the stored flag says activation was not reported, and
    	// sendHandlerMessage shows no progress dialog for it.
    	if (!bbkAccountManager.getReportActivate())
    		sendHandlerMessage(19) ;
    	refreshMoreBtn() ;
    }  
    
    /**
     * Runs RefreshMoreRunnable 50 ms later on a new Handler bound to the calling thread's looper,
     * so it runs after the current pass of that looper instead of inside it.
     */
    final void refreshMoreBtn(){
		VivoLog.e("------------refreshMoreBtn()---------");
		new Handler().postDelayed(new RefreshMoreRunnable(this), 50L);
	}
    
    
    
    
    
    /**
     * Checks saved login sources in this order: the account manager's own login, the system
     * account provider, the local account database, and finally registration. Unless switchAccount
     * is set, the first source that has an account hides the form and continues the login without
     * user input.
     */
    private void doFirstLogin() {
		VivoLog.e("LoginActivity","-------doFirstLogin() enter ---------");
		boolean isBBkAccoutLogin = bbkAccountManager.isLogin(); 
		boolean isVivoAccountLogin = FunctionUtils.isVivoAccountLogin(context);
		int value = FunctionUtils.queryValue("name", context);
		Log.i("LoginActivity", "--------isBBkAccoutLogin: "+isBBkAccoutLogin);
		Log.i("LoginActivity", "--------isVivoAccountLogin: "+isVivoAccountLogin);
		Log.i("LoginActivity", "--------value: "+value);
		String pwdInDb = null, pwd = null;
		if (isBBkAccoutLogin) {
			pwdInDb = FunctionUtils.queryAccountPwd(this, bbkAccountManager.getAccountNum());
			pwd = bbkAccountManager.getPassword();
			VivoLog.e("LoginActivity", "--------------");
			// A non-empty database password that differs from the stored one replaces it, so the
			// silent login below uses the database value.
			if (!TextUtils.isEmpty(pwdInDb) && !pwdInDb.equals(pwd)) {
				bbkAccountManager.setPassword(pwdInDb);
			}
			
			if(!switchAccount){
			VivoLog.e("LoginActivity", "-------------------------");
				VivoLog.e("LoginActivity", "account:"+bbkAccountManager.getAccountNum());
				VivoLog.e("LoginActivity", "visitor: "+bbkAccountManager.getVisitor());
			// The form is hidden and the login continues silently: with no password it goes on
			// through code 23, a visitor gets a temporary login, and otherwise the stored password
			// is sent MD5-hashed with e set to "1".
			setAccountInfo(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
			activity.setTheme(MResource.getIdByName(getApplication(),"style","Transparent"));
			loginLayout.setVisibility(View.GONE);
			if(NetworkUtilities.getConnectionType(context) != 0){
				if(TextUtils.isEmpty(bbkAccountManager.getPassword()))
					sendHandlerMessage(23);
				else{
					if(bbkAccountManager.getVisitor())
						doTempLogin();
					else {
						HashMap<String, String> vivoMap = new HashMap<String, String>() ;
						vivoMap.put("account", bbkAccountManager.getAccountNum()) ;
						
					    String pwd2 = bbkAccountManager.getPassword();
					    String md5Pwd = MD5.encode32(pwd2) ;
						vivoMap.put("pwd", md5Pwd) ;
						vivoMap.put("e", "1") ;
						
						loginCenter.doVivoLogin(vivoMap) ;
					}
				}
			// Marks this as a login from stored credentials by setting both static flags and
			// recording the start time.
			showDialogSafely(0);
			loginFromUI = true; loginFromSp = true ;
			
			FunctionUtils.setStartTime(context) ;
			
			} else {
				// With switchAccount set, the saved account is not used; the form shows together
				// with dialog 100.
				loginLayout.setVisibility(View.VISIBLE);
				showDialogSafely(100);
				}
			
			} else {
				Log.i("LoginActivity", "AccountLogin1");
				loginLayout.setVisibility(View.VISIBLE);
				// Visitor accounts are not written into the form, so their details stay hidden.
				if(!bbkAccountManager.getVisitor())
					setAccountInfo(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
				}
		} else {
            // The provider result is read by position. With fewer than four entries, or if the
            // query threw and left accountList null, the form shows instead. The password stays
            // empty, so the code 23 step that follows authenticates with the provider's token.
            if(isVivoAccountLogin){      //get account info from Vivoaccout
                VivoLog.i("LoginActivity","content://com.evmerel.account.accountinfo/accountinfo");
				loginFromUI = false; 
				if (!switchAccount) {
				try {
					accountList = FunctionUtils.queryValues(accountFieldsLite, context, FunctionUtils.ACCOUNTINFO_CONTENT_URI);
				} catch (Exception e) {
					e.printStackTrace();
				}
				VivoLog.i("LoginActivity","size: "+(accountList != null ? accountList.size() : 0)+"----------mAccountList:"+accountList);
				if(accountList != null && accountList.size() >= 4){
					loginLayout.setVisibility(View.GONE);
					bbkAccountManager.setAccountNum((String) accountList.get(0));
					bbkAccountManager.setmainOpenId((String)accountList.get(1)) ;
					bbkAccountManager.setMainToken((String)accountList.get(2)) ;
					setAccountInfo((String)accountList.get(0), "");
					bbkAccountManager.setAccountId((String)accountList.get(3)) ;
					sendHandlerMessage(23);
				} else {
					loginLayout.setVisibility(View.VISIBLE);
					}
			    } else {
				Log.i("LoginActivity", "AccountLogin2");
				loginLayout.setVisibility(View.VISIBLE);
				setAccountInfo(bbkAccountManager.getAccountNum(), bbkAccountManager.getPassword());
				}
			} else if (value != 0) {  //get account info from DB
				VivoLog.e("11111111111111111111111111111");
				loginFromUI = false ;
				if (!switchAccount) {
					VivoLog.e("222222222222222222222222222");
					accountInfos = FunctionUtils.queryValues(accountFields, context);
						if (accountInfos != null && accountInfos.size() > 0) {
							VivoLog.e("333333333333333333333");
							MAccountInfo info = (MAccountInfo) accountInfos.get(0);
							loginLayout.setVisibility(View.GONE) ;
							bbkAccountManager.setAccountNum(info.getName());
							bbkAccountManager.setmainOpenId(info.getOpenid()) ;
							bbkAccountManager.setMainToken(info.getVivoToken()) ;
							bbkAccountManager.setAccountId(info.getId()) ;
							boolean visitor = Boolean.valueOf(info.getVisitor());
							bbkAccountManager.setVisitor(visitor); 
							if (visitor) bbkAccountManager.setTempUuid(info.getUuid());
							if (info.getPackageName().equals(this.getPackageName())) {
								VivoLog.e("444444444444444444444444444444");
								sendHandlerMessage(23) ;
							} else {
								VivoLog.e("55555555555555555555555");
								setAccountInfo(info.getName(), info.getPwd());
								loginLayout.setVisibility(View.VISIBLE) ;
								}
						} else {
							loginLayout.setVisibility(View.VISIBLE);
							}
					} else {
						Log.i("LoginActivity", "AccountLogin3");
						loginLayout.setVisibility(View.VISIBLE);
					}
			} else {
				// No saved account anywhere: the registration screen opens unless the user asked
				// to switch accounts.
				if (switchAccount) {
					loginLayout.setVisibility(View.VISIBLE) ;
				} else {
					jumpToRegister() ;
				}
				Log.i("LoginActivity", "AccountLogin4");
			}
			
		}
	}
    
    
    /**
     * The shown flag is cleared even when the popup was never created, so onPause will not call
     * this again.
     */
    final void dismissFindQuePopup(){
		if (findQuePopup != null)
			findQuePopup.dismiss() ;
		findQueShown = false ;
	}
    
    /**
     * Does nothing while the account history is empty. While the drop-down is open the clear
     * button is hidden; when it closes, the button comes back only if the account field has text.
     */
    final void updateHistoryBtn(){
    	if (accountInfos != null && accountInfos.size() > 0) {
    		if (historyShown) {
    			showAccountsBtn.setBackgroundResource(MResource.getIdByName(this, "drawable", "vivo_his_up_btn"));
    			cleanAccountBtn.setVisibility(View.GONE);
    		}
        	else {
        		showAccountsBtn.setBackgroundResource(getDrawableId("vivo_his_down_btn"));
                if (!TextUtils.isEmpty(accountInput.getText().toString()))
                	cleanAccountBtn.setVisibility(View.VISIBLE);
        	}
    	}
    }
    
    final void dismissAccountMenu(){
    	// historyShown is reset only when a menu exists; otherwise the flag is left as it was.
    	if (accountMenu != null) {
    		accountMenu.dismiss() ;
        	historyShown = false ;
    	}
    }
    
    /**
     * With no SIM or in airplane mode, the plain registration screen opens and event 009 is logged
     * with "0"; otherwise the one-key screen opens with "1". Both branches finish this activity.
     * The single | evaluates both checks.
     */
    final void jumpToRegister(){
    	TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		boolean isNoSIM = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
		boolean isInAeroPlaneMode = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		if (isNoSIM | isInAeroPlaneMode){
			startActivity(new Intent(this, RegisterActivity.class));
			finish() ;
			FunctionUtils.saveEventValues("009", "0", context);
		} else {
		FunctionUtils.saveEventValues("009", "1", context);
		startActivity(new Intent(this, RegisterOneKeyActivity.class));
		finish() ;
    	}
    }


	
	protected final Drawable getResDrawable(int resId) {
		return getResources().getDrawable(resId);
	}
	
	
    @Override
    protected void onNewIntent(Intent intent){
    	super.onNewIntent(intent);
    }
    
    @Override
	protected void onStop(){
		super.onStop() ;
		// Leaving the screen exports the database only when it changed, on a worker thread through
		// exportDB.
		if (dbChanged)
			exportDB() ;
	}
	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		VivoLog.e("LoginActivity","**********onDestroy*************");	
		InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when something still has focus, since the window token comes
		// from the focused view.
		if(imm!=null && getCurrentFocus()!=null){                     //hide soft keyboard
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	    };		
		unregisterReceiver(loginReceiver);
		// Cancels any login still running once the screen is destroyed.
		loginCenter.cancelLogin();
	}

	@Override
	public void onBackPressed() {
		Log.d("LoginActivity", "***********onBackPressed");
		VivoLog.d("LoginActivity", "mDBhasChange:" + dbChanged);
		// Exports before the activity finishes and reports the cancelled login to the account
		// manager before the default back handling closes the screen.
		if (dbChanged) exportDB();
		FunctionUtils.saveEventValues("003", "——", context);
		vivoAccountManager.vivoAccountLoginCancled();
		super.onBackPressed();
	}


	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		Log.d("LoginActivity", "DialogInterface,keyCode=" + keyCode + ", curDlgId=" + curDlgId);
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Log.d("LoginActivity", "onKey,keyCode=" + keyCode + ", curDlgId=" + curDlgId);
			if(curDlgId == 0){
				loginCenter.cancelLogin();
				dismissDialogById(0);
				loginLayout.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Skips the request while finishing or when the id equals curDlgId. Example: two calls with 0
	 * show one loading dialog; a later call with 100 sets curDlgId to 100 but does not dismiss
	 * dialog 0.
	 */
	private void showDialogSafely(int id) {
		VivoLog.d("LoginActivity", "----curDlgId: "+curDlgId+" id: "+id);
		if (!isFinishing() && curDlgId != id){
			curDlgId = id;
			showDialog(id);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		VivoLog.d("LoginActivity", "----------onActivityResult-----------requestCode: "+requestCode+", resultCode="+resultCode);
		// Overall this branch runs only for RESULT_OK with request 9, 0 or 3. The LoginResult JSON
		// supplies openid, authtoken and id; if parsing fails they stay empty strings, and the
		// account is still saved, the database updated and sub-account data requested.
		if ((requestCode == 9 
				|| requestCode == 0 
				|| (requestCode == 3 && resultCode == RESULT_OK))
				&& resultCode == RESULT_OK){
			String account = data.getStringExtra("account");
			String pwd = data.getStringExtra("pwd");
			String id = "";
			String openid = "";
			String authtoken = "";
			try {
				JSONObject json = new JSONObject(data.getStringExtra("LoginResult"));
				String userName = json.getString("name");
				openid = json.getString("openid");
				authtoken = json.getString("authtoken");
				id = json.getString("id");
				bbkAccountManager.setAccountId(id) ;
				Log.i("LoginActivity", "id"+id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bbkAccountManager.setVisitor(false);
			bbkAccountManager.setmainOpenId(openid) ;
			bbkAccountManager.setToken(authtoken);
			bbkAccountManager.setMainToken(authtoken) ;
			bbkAccountManager.saveAccount(account, pwd, null);  
			VivoInsertAndExportDBUtil mInsertDB = new VivoInsertAndExportDBUtil(LoginActivity.this) ;
			mInsertDB.insertAndExportDB() ;
			sendHandlerMessage(MSG_GET_SUB_ACCOUNT_INFO);
		}
		// Result code 50 finishes this screen whatever the request code.
		if(resultCode == 50){
			finish();
		}
		// For request 2, RESULT_OK completes the login with auto login turned on, records the
		// login time and finishes; result code 1 only fills the form from the returned account and
		// password.
		if(requestCode == 2){
			if(resultCode == RESULT_OK){
				Intent intent = new Intent() ;
				intent.putExtra("LoginResult", data.getStringExtra("LoginResult")) ;
				String account = data.getStringExtra("account");
				String pwd = data.getStringExtra("pwd") ;
		    	String userName = "" ;
		    	String openid = "";
		    	String authtoken = "" ;
				try {
					JSONObject json = new JSONObject(data.getStringExtra("LoginResult"));
					userName = json.getString("name");
					openid = json.getString("openid");
					authtoken = json.getString("authtoken");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				bbkAccountManager.setmainOpenId(openid) ;
				bbkAccountManager.setVisitor(false);
				bbkAccountManager.saveAccount(account, pwd, null);
				bbkAccountManager.setUuid(data.getStringExtra("uuid")) ;
				vivoAccountManager.vivoAccountLogin(userName, openid, authtoken) ;
				bbkAccountManager.setAutoLogin(true);
				
				FunctionUtils.setloginStartTime(context) ;
				finish() ;
			} else if(resultCode == 1){
				loginFromIntent(data);
			}
		}else if(requestCode == 1){
			if(resultCode == RESULT_OK) loginFromIntent(data);
		}else if(requestCode == 3){
			// A request 3 that did not succeed still clears the visitor flag and asks for
			// sub-account data for the current account.
			if( resultCode != RESULT_OK){
				bbkAccountManager.setVisitor(false);
				sendHandlerMessage(MSG_GET_SUB_ACCOUNT_INFO);
			}
		}
	}
	
    final void exportDB(){
      VivoLog.e("LoginActivity", "---------------exportDB() enter------------------");
      // Runs ExportDbTask on a new thread each time it is called; overlapping calls are not
      // merged.
      new Thread(new ExportDbTask(this)).start();
   }
    
    /**
     * Starts the background thread and handler on the first call. With no connection, both
     * progress dialogs are dismissed, the form and dialog 100 are shown, and the message is
     * dropped. Otherwise codes 6 and 10 show the sending dialog (7), codes 19, 20 and 24 show
     * none, and any other code, such as 23, shows the loading dialog (0) before posting.
     */
    final void sendHandlerMessage(int msg){

		Log.d("LoginActivity","doInBackground,msg="+msg);
		if (handlerThread == null) {
	        handlerThread = new HandlerThread("com.evmerel.ACCOUNT_INFO");
	        handlerThread.start();
	        backgroundHandler = new BackgroundHandler(this, handlerThread.getLooper());
    	}
    	if (uiHandler == null) {
    		uiHandler = new LoginHandler(this, (byte) 0);
    	}
		
		if((NetworkUtilities.getConnectionType(this) == 0)){    //no network
			Log.d("LoginActivity","NetworkUtilities.getConnectionType(this)="+NetworkUtilities.getConnectionType(this));
			dismissDialogById(0);
	        dismissDialogById(7);
			loginLayout.setVisibility(View.VISIBLE);
			showDialogSafely(100);
			return;
		}
		
		switch (msg) {
		case 6:
		case 10:
			showDialogSafely(7);
			break;
		case 19:
		case 24:
		case 20:
			break;
		default:
			showDialogSafely(0);
			break;
		}
        backgroundHandler.sendEmptyMessage(msg);
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		VivoLog.e("LoginActivity", "------onPause()----------");
		// Open popups are closed when the screen pauses so they do not stay attached to a window
		// that is no longer in front.
		if (historyShown) dismissAccountMenu() ;
		if (findQueShown) dismissFindQuePopup() ;
	}

    /**
     * Only fills the form; it does not start a login.
     */
    private void loginFromIntent(Intent data){
    	String account = data.getStringExtra("account") ;
		String pwd = data.getStringExtra("pwd") ;
		setAccountInfo(account, pwd) ;   	
    }

    /**
     * Each clear button follows whether its value is empty. pwdFilled is set to true here but is
     * not cleared when the password is empty. The password text is set before the account text, so
     * the account field's watcher runs with the new password already in place.
     */
    final void setAccountInfo(String account, String pwd){
    	if(!TextUtils.isEmpty(account)){
    		cleanAccountBtn.setVisibility(View.VISIBLE);
    	}else{
    		cleanAccountBtn.setVisibility(View.GONE);
    	}
		if(!TextUtils.isEmpty(pwd)){
    		pwdFilled = true ;
    		cleanSecretBtn.setVisibility(View.VISIBLE);
    	}else{
    		cleanSecretBtn.setVisibility(View.GONE);
    	}
		pwdInput.setText(pwd);
		accountInput.setText(account);
		// Asks the keyboard to open for the password field right after it is filled.
		InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(pwdInput, 0);
    }
    
    @Override
    protected Dialog onCreateDialog(int id, Bundle b){
    	Log.d("LoginActivity","curDlgId="+curDlgId);
    	curDlgId = id;
    	switch (id) {
		case 0:
		{
			VivoProgressDialog d = new VivoProgressDialog(this, getString(MResource.getIdByName(getApplication(),"string","vivo_loading_string")));
			d.setOnKeyListener(this);
			return d;
		}
		case 1:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(MResource.getIdByName(getApplication(),"string","vivo_send_sms_tip")));
			builder.setTitle(getText(MResource.getIdByName(getApplication(),"string","vivo_cue")));
			builder.setPositiveButton(getText(MResource.getIdByName(getApplication(),"string","vivo_ok_label")), new SmsTipPositiveListener(this));
			builder.setNegativeButton(MResource.getIdByName(getApplication(),"string","vivo_cancle"), new SmsTipNegativeListener(this));
			builder.setOnKeyListener(new DialogKeyListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.setCancelable(false);
			alertDialog.show();
			return alertDialog;
		}
		case 2:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getText(MResource.getIdByName(getApplication(),"string","vivo_cue")));
			builder.setMessage(getText(MResource.getIdByName(getApplication(),"string","vivo_account_login_tip"))) ;
			builder.setPositiveButton(getText(MResource.getIdByName(getApplication(),"string","vivo_ok_label")), new FirstLoginDialogListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			break;
		}
		case 3:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getText(MResource.getIdByName(getApplication(),"string","vivo_account_upgrade_title_text"))) ;
			builder.setMessage(getText(MResource.getIdByName(getApplication(),"string","vivo_account_upgrade_text"))) ;
			builder.setPositiveButton(getText(MResource.getIdByName(getApplication(),"string","vivo_ok_label")), new UpgradePositiveListener(this));
			if (upgradeType.equals("1")) {
				builder.setNegativeButton(getText(MResource.getIdByName(getApplication(),"string","vivo_account_upgrade_ignore_text")), new UpgradeIgnoreListener(this));
			}
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			break;
		}
		case 7:
		{
			VivoProgressDialog d = new VivoProgressDialog(this, getString(MResource.getIdByName(getApplication(),"string","vivo_sending_string")));
			d.setOnKeyListener(this);
			return d;
		}
		case 100:
			{
				AlertDialog dialog = new DialogUtil(activity, this).createDialog(100);
				dialog.setOnDismissListener(new DialogDismissListener(this));
			}
			break;
		
		default:
		{
			Log.d("LoginActivity","Unsupport type");
			break;
		}
			
		}
		return super.onCreateDialog(id, b);
   } 
    
    /**
     * Does nothing unless the id is the recorded one; after dismissing it resets curDlgId to -1 so
     * the same id can be shown again. If dismissDialog throws IllegalArgumentException, the
     * exception is swallowed and curDlgId keeps its value.
     */
    final void dismissDialogById(int dialogId) {
		try {
			if ( (curDlgId == -1) || (curDlgId != dialogId) )
				return;
			dismissDialog(dialogId);
			curDlgId = -1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Offline it shows only dialog 100. Otherwise it starts a temporary login with a null argument
     * and marks it as a UI login that is not from stored credentials.
     */
    final void doTempLogin(){
    	if(NetworkUtilities.getConnectionType(context) == 0){
    		showDialogSafely(100);
			return;
    	}
		showDialogSafely(0);
		loginCenter.doTempLogin(null);
		loginFromUI = true; tempLogin = true ;
		loginFromSp = false ;
		FunctionUtils.setStartTime(context) ;
    }
    
    private int getDrawableId(String name) {
		return MResource.getIdByName(this, "drawable", name) ;
	}

    /**
     * Only logs; the activity argument is not used.
     */
    static void logStatus(LoginActivity activity, int status, String msg) {
    	VivoLog.d("LoginActivity", "status: " + status + ", msg: " + msg);
    }

    /**
     * Sends the stored main token as access_token without the general info fields, and
     * TokenInfoCallback receives the reply. The returned map is the parameter map that was sent.
     */
    static Map getTokenInfo(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "------------getTokenInfo() enter------------");
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("access_token", activity.bbkAccountManager.getMainToken());
    	HttpConnect connect = new HttpConnect(activity, null, null);
    	connect.setappendGreneralInfomation(false);
    	connect.connect("https://usrsys.example/auth/user/validateToken", null, map, 0, 0, null,
    			new TokenInfoCallback(activity, (byte) 0));
    	return map;
    }

    /**
     * Sends the device model, device id, current time in milliseconds, package name, a fixed
     * version string, and the main and sub openids; ReportFirstLoginCallback handles the reply.
     */
    static Map getReportFirstLogin(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "---------getReportFirstLogin() enter ---------");
    	String imei = null;
    	TelephonyManager telephonyManager = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
    	if (telephonyManager != null) {
    		imei = telephonyManager.getDeviceId();
    	}
    	String model = Build.MODEL;
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("model", model);
    	map.put("imei", imei);
    	map.put("e_t", String.valueOf(System.currentTimeMillis()));
    	map.put("p_n", activity.context.getPackageName());
    	map.put("verCode", "4.1.2");
    	map.put("openid", activity.bbkAccountManager.getmainOpenId());
    	map.put("subopenid", activity.bbkAccountManager.getOpenId());
    	HttpConnectSDK connect = new HttpConnectSDK(activity, null, null);
    	connect.connect("http://comm.example/usrsys/reportFirstLogin", map, 0, 0, null,
    			new ReportFirstLoginCallback(activity, (byte) 0));
    	return map;
    }

    /**
     * Same device fields as the first-login report but without openids; ReportActivateCallback
     * handles the reply.
     */
    static Map getReportActivate(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "-----------getReportActivate() enter------------");
    	String imei = null;
    	TelephonyManager telephonyManager = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
    	if (telephonyManager != null) {
    		imei = telephonyManager.getDeviceId();
    	}
    	String model = Build.MODEL;
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("model", model);
    	map.put("imei", imei);
    	map.put("e_t", String.valueOf(System.currentTimeMillis()));
    	map.put("p_n", activity.context.getPackageName());
    	map.put("verCode", "4.1.2");
    	HttpConnectSDK connect = new HttpConnectSDK(activity, null, null);
    	connect.connect("http://comm.example/usrsys/reportActivate", map, 0, 0, null,
    			new ReportActivateCallback(activity, (byte) 0));
    	return map;
    }

    /**
     * Authenticates with the main token when no password is stored, and otherwise with the MD5
     * password plus e set to "1", so only one of the two is ever sent. Example: an empty stored
     * password means the map holds only userid and tk.
     */
    static Map getSubAccountInfo(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "-------getSubAccountInfo() enter---------");
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("userid", activity.bbkAccountManager.getAccountId());
    	if (TextUtils.isEmpty(activity.bbkAccountManager.getPassword())) {
    		map.put("tk", activity.bbkAccountManager.getMainToken());
    	} else {
    		String pwd = activity.bbkAccountManager.getPassword();
    		String md5Pwd = MD5.encode32(pwd);
    		map.put("pwd", md5Pwd);
    		map.put("e", "1");
    	}
    	HttpConnect connect = new HttpConnect(activity, null, null);
    	connect.setappendSDKGreneralInfomation(true);
    	connect.connect("https://usrsys.example/v2/main/sub/get", null, map, 0, 0, null,
    			new SubAccountInfoCallback(activity, (byte) 0));
    	return map;
    }

    /**
     * Same request as getMsgNumStatInfo, with an empty map; only the callback differs,
     * MsgNumForwardCallback instead of MsgNumCallback.
     */
    static Map getMsgNumForwardStatInfo(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "---------------getMsgNumFarwardStatInfo()---------------");
    	HashMap<String, String> map = new HashMap<String, String>();
    	HttpConnect connect = new HttpConnect(activity, null, null);
    	connect.connect("https://usrsys.example/v2/register/getMsgNumberForOneKeyReg", null, map, 0, 1, null,
    			new MsgNumForwardCallback(activity, (byte) 0));
    	return map;
    }

    static Map getMsgNumStatInfo(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "-------getMsgNumStatInfo() enter----------");
    	HashMap<String, String> map = new HashMap<String, String>();
    	HttpConnect connect = new HttpConnect(activity, null, null);
    	connect.connect("https://usrsys.example/v2/register/getMsgNumberForOneKeyReg", null, map, 0, 1, null,
    			new MsgNumCallback(activity, (byte) 0));
    	return map;
    }

    /**
     * Sends only the uuid field, so uuid must be set before this is called or a null value is
     * placed in the map.
     */
    static Map getMsgStatInfo(LoginActivity activity) {
    	VivoLog.d("LoginActivity", "----------getMsgStatInfo() enter------------");
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("uuid", activity.uuid);
    	HttpConnect connect = new HttpConnect(activity, null, null);
    	connect.connect("https://usrsys.example/v2/register/getPhoneNumOfOneKey", null, map, 0, 1, null,
    			new MsgStatCallback(activity, (byte) 0));
    	return map;
    }

    /**
     * Only logs a name for each known code. msg.obj must be a String or null, because any other
     * type makes the cast throw ClassCastException.
     */
    static void logUIHandlerMsg(LoginActivity activity, Message msg) {
    	VivoLog.d("LoginActivity", "--------logUIHandlerMsg---------");
    	switch (msg.what) {
    	case 2:
    		VivoLog.i("LoginActivity", "----------MSG_LOGIN_SUCCESS---------");
    		break;
    	case 3:
    		VivoLog.i("LoginActivity", "----------MSG_LOGIN_FAILED---------");
    		break;
    	case 7:
    		VivoLog.i("LoginActivity", "----------MSG_GET_MSG_STAT_SUCCESS---------");
    		break;
    	case 8:
    		VivoLog.i("LoginActivity", "----------MSG_GET_MSG_STAT_FAILD---------");
    		break;
    	case 11:
    		VivoLog.i("LoginActivity", "----------MSG_GET_MSG_NUM_SUCCESS---------");
    		break;
    	case 12:
    		VivoLog.i("LoginActivity", "----------MSG_GET_MSG_NUM_FAILED---------");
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
    	String obj = (String) msg.obj;
    	Log.d("LoginActivity", "msg.object: " + obj);
    }

    // runs the timeout task after loginTimeout ms
    static void startLoginTimer(LoginActivity activity) {
    	// Timer.schedule with a third argument repeats the task every 1 ms after the first run,
    	// until loginTimer is cancelled. Each call replaces loginTimer with a new Timer and does
    	// not cancel the old one.
    	activity.loginTimer = new Timer();
    	LoginTimeoutTask task = new LoginTimeoutTask(activity);
    	activity.loginTimer.schedule(task, activity.loginTimeout, 1L);
    }

    /**
     * Lets helper classes show a dialog through the same curDlgId check as the activity itself.
     */
    static void requestDialog(LoginActivity activity, int id) {
    	activity.showDialogSafely(id);
    }

    /**
     * Posts with notification id 0, so a second call replaces the earlier notification instead of
     * adding another. The text comes from one string resource and is used for both the ticker and
     * the body.
     */
    static void showBindEmailNotification(LoginActivity activity) {
    	Intent intent = new Intent();
    	intent.setFlags(67108864);
    	PendingIntent pendingIntent = PendingIntent.getActivity(activity, 1, intent, 268435456);
    	String text = activity.getResources()
    			.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_msg_bind_security_email"));
    	NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    	Notification notification = new Notification();
    	notification.icon = MResource.getIdByName(activity.getApplication(), "drawable", "vivo_notify_icon");
    	notification.flags = 16;
    	notification.tickerText = text;
    	notification.setLatestEventInfo(activity,
    			activity.getResources()
    			.getString(MResource.getIdByName(activity.getApplication(), "string", "vivo_title_bind_security_email")),
    			text, pendingIntent);
    	notificationManager.notify(0, notification);
    }

    /**
     * For a visitor, the password field is masked and the show-password switch is set to off and
     * made unclickable. For other users only clickability is restored, and the input type and icon
     * stay as they were.
     */
    static void updateSwitchBtn(LoginActivity activity) {
    	VivoLog.e("------updateSwitchBtn()-------isTempUser:" + activity.bbkAccountManager.getVisitor());
    	if (activity.bbkAccountManager.getVisitor()) {
    		activity.pwdInput.setInputType(129);
    		activity.switchSecretBtn.setBackgroundResource(activity.getDrawableId("vivo_show_pwd_check_off"));
    		activity.switchSecretLayout.setClickable(false);
    		return;
    	}
    	activity.switchSecretLayout.setClickable(true);
    }

    /**
     * The items are refreshed from accountInfos on each call, so changes to the list appear the
     * next time the drop-down opens; nothing happens while accountMenu is null.
     */
    static void showAccountMenu(LoginActivity activity) {
    	if (activity.accountMenu != null) {
    		activity.accountMenu.setItems(activity.accountInfos);
    		activity.accountMenu.showAsDropDown();
    		activity.historyShown = true;
    		activity.updateHistoryBtn();
    	}
    }

    /**
     * Builds a new popup on every call and positions it from the button's screen location: x
     * places the popup's right edge at the button's horizontal centre, and y places it just below
     * the button. Example: a button at x 600 and 80 px wide, with 100 dp equal to 300 px, gives x
     * = 600 - 300 + 40 = 340.
     */
    static void showFindQuePopup(LoginActivity activity) {
    	View view = LayoutInflater.from(activity)
    			.inflate(MResource.getIdByName(activity, "layout", "vivo_find_que_layout"), null);
    	TextView feedbackBtn = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "vivo_feedback_btn"));
    	feedbackBtn.setOnClickListener(new FeedbackClickListener(activity));
    	activity.findQuePopup = new PopupWindow(activity);
    	activity.findQuePopup.setContentView(view);
    	int width = FunctionUtils.dipToPix(activity, 100);
    	activity.findQuePopup.setWidth(width);
    	activity.findQuePopup.setHeight(-2);
    	activity.findQuePopup.setTouchable(true);
    	activity.findQuePopup.setFocusable(true);
    	activity.findQuePopup.setOutsideTouchable(true);
    	activity.findQuePopup.setBackgroundDrawable(new ColorDrawable(MResource.getIdByName(activity, "color",
    			"vivo_que_popup_bg")));
    	int[] location = new int[2];
    	activity.mFindQueBtn.getLocationOnScreen(location);
    	int x = location[0] - width + activity.mFindQueBtn.getWidth() / 2;
    	int y = location[1] + activity.mFindQueBtn.getHeight();
    	VivoLog.e("location: " + location[0] + "   " + location[1]);
    	activity.findQuePopup.setOnDismissListener(new FindQuePopupDismissListener(activity));
    	activity.findQuePopup.showAtLocation(activity.mFindQueBtn, 0, x, y);
    	activity.findQueShown = true;
    }

    static int drawableIdOf(LoginActivity activity, String name) {
    	return activity.getDrawableId(name);
    }

    /**
     * Static access for helper classes; it always stores false, whatever value is passed.
     */
    static void clearFindQueShown(LoginActivity activity, boolean shown) {
    	activity.findQueShown = false;
    }

    /**
     * Static access for helper classes; it always stores false, whatever value is passed.
     */
    static void clearHistoryShown(LoginActivity activity, boolean shown) {
    	activity.historyShown = false;
    }

    /**
     * Always stores true, so the next onStop or back press exports the database.
     */
    static void markDbChanged(LoginActivity activity, boolean changed) {
    	activity.dbChanged = true;
    }

    static void doLogin(LoginActivity activity) {
    	// Both fields are trimmed first, so input made only of spaces counts as empty and shows
    	// the empty-input toast instead of sending a request.
    	String account = activity.accountInput.getEditableText().toString().trim();
    	String password = activity.pwdInput.getEditableText().toString().trim();
    	if (account != null && account.length() != 0 && password != null && password.length() != 0) {
    		if (NetworkUtilities.getConnectionType(activity.context) == 0) {
    			activity.loginLayout.setVisibility(View.VISIBLE);
    			activity.showDialogSafely(100);
    			return;
    		}
    		HashMap<String, String> vivoMap = new HashMap<String, String>();
    		vivoMap.put("account", account);
    		String md5Pwd = MD5.encode32(password);
    		vivoMap.put("e", "1");
    		vivoMap.put("pwd", md5Pwd);
    		// The request is started before the loading dialog is requested, and the start time is
    		// recorded afterwards, marking a manual login that is not from stored credentials.
    		activity.loginCenter.doVivoLogin(vivoMap);
    		activity.showDialogSafely(0);
    		loginFromUI = true;
    		loginFromSp = false;
    		FunctionUtils.setStartTime(activity.context);
    		return;
    	}
    	Toast.makeText(activity.context,
    			activity.context.getString(MResource.getIdByName(activity.getApplication(), "string",
    			"vivo_account_loginempty_wrong")), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores -1 whatever id is passed, so the next showDialogSafely call goes ahead for any id.
     */
    static void resetCurDlgId(LoginActivity activity, int id) {
    	activity.curDlgId = -1;
    }

    /**
     * Always stores true; nothing in this class sets needRefresh back to false.
     */
    static void markNeedRefresh(LoginActivity activity, boolean refresh) {
    	activity.needRefresh = true;
    }
   
}
