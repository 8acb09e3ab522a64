/*
 * Shows a popup describing a promotional activity taken from a server reply passed in the launch
 * intent, unless every listed activity is already marked in shared preferences. onCreate copies
 * payment settings from the extras and then from the JSON into static OrderInfo fields, and picks
 * the first item whose activityId is not marked. It then either finishes at once when no item was
 * picked or builds the dialog through showActionDetailsDialog, whose checkbox, buttons and key
 * handling go to separate listener classes that are given this activity. A one-second Timer runs
 * PaymentCheckTask from onCreate onward, and isNeedShow and getActionTaskId answer foreground and
 * task questions from the running task list.
 */
package com.evmerel.payment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmerel.payment.model.OrderInfo;
import com.evmerel.payment.provider.PaymentUsageUtils;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.util.UtilTool;

import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentActionActivity extends Activity implements OnKeyListener, OnClickListener{

	private static final String PAYTAG = "PaymentActionActivity";
	/**
	 * Only this respCode lets onCreate read the items array; any other code leaves title null, so
	 * the activity finishes.
	 */
	private static final String RESPSUCCEE = "200";

	/**
	 * A field initialiser, so it is this activity itself; system services and the host package
	 * name in isNeedShow come from it.
	 */
	Context context = PaymentActionActivity.this;
	
	Handler handler;
	
	AlertDialog dialog;
	
	//显示
	private TextView titleView;
	private TextView dateView;
	private TextView objectView;
	private TextView descView;
	
	//内容
	String title;
	private String date;
	private String objectText;
	private String desc;
	String appId;
	private String uid;
	private String actionRecord;
	
	/**
	 * Holds the id of the last item examined: the picked one when the loop breaks, otherwise the
	 * last item's id, or null when no items were read.
	 */
	String activityId;
	
	private Timer timer;
	
	ActivityManager activityManager;

	public PaymentActionActivity() {
		new PaymentFinishListener(PaymentActionActivity.this);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplication(), "bbk_popwin"));
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        handler = new Handler();
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
        	appId = bundle.getString("appId");
        	actionRecord = bundle.getString("actionRecord");
        	
        	// When started by PaymentActionDetailsInit these three extras are not put, so they
        	// fall back to false and null; the JSON values below then overwrite them.
        	OrderInfo.vcoineventpoint = bundle.getBoolean("vcoineventpoint", false);//V币赠送
        	OrderInfo.payChannel = bundle.getString("payChannels");//支付通道控制
        	OrderInfo.custService = bundle.getString("custService");//自定义服务电话
			uid = bundle.getString("uid");
			if(uid != null) {
				// Saved only when present, so a missing uid leaves the stored user id untouched.
				UtilTool.setShprefsUserId(context, uid);
			}
        	
        	Log.d(PAYTAG, "actionRecord="+actionRecord);
        	try {
    			JSONObject mJsonObject = new JSONObject(actionRecord);
    			
    			// getBoolean and getString throw when a key is missing, which jumps to the catch
    			// and skips the item lookup; a record without these keys ends with title null and
    			// the activity finishing, while any fields already assigned keep their new values.
    			OrderInfo.vcoineventpoint = mJsonObject.getBoolean("vcoineventpoint");
    			OrderInfo.payChannel = mJsonObject.getString("payChannels");
    			OrderInfo.custService = mJsonObject.getString("custService");
    			
    			Log.d(PAYTAG, "onPostExecute result="+OrderInfo.custService);

    			String respCode = mJsonObject.getString("respCode");
    			if(RESPSUCCEE.equals(respCode)) {
    				
    				JSONArray mActivityJsonArray = new JSONArray();
    				mActivityJsonArray = mJsonObject.getJSONArray("items");
    				// Takes the first item not yet marked; for example, with item A marked and
    				// item B unmarked, B's text is shown and the loop stops at B.
    				for(int i=0;i<mActivityJsonArray.length();i++) {
    					
    					activityId = mActivityJsonArray.getJSONObject(i).getString("activityId");
    					
    					boolean isChecked = UtilTool.getShprefsaAtionRecord(PaymentActionActivity.this, activityId);
    					Log.d(PAYTAG, "mActivityJsonArray ----------------------isChecked="+isChecked);
    					if(!isChecked) {
    						title = mActivityJsonArray.getJSONObject(i).getString("title");
    						date = mActivityJsonArray.getJSONObject(i).getString("date");
    						objectText = mActivityJsonArray.getJSONObject(i).getString("object");
    						desc = mActivityJsonArray.getJSONObject(i).getString("desc");
    						break;
    					}
    				}
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
        }
        if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
       
    	Log.d(PAYTAG, "***********************title1="+title);
    	// title is the sign that an unmarked item was found; the other three text fields are set
    	// together with it.
    	if(title == null) {
    		finish();
    	} else {
    		showActionDetailsDialog();
    	}
    	// Scheduled after either branch, with no delay and a 1000 ms period, on the Timer's own
    	// thread.
    	timer = new Timer();
    	timer.scheduleAtFixedRate(new PaymentCheckTask(PaymentActionActivity.this), 0, 1000);
    }
	
	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Returning false leaves every key unconsumed; the dialog itself uses PaymentKeyListener
		// instead of this activity.
		return false;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity directly instead of the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else { 
			return super.onKeyDown(keyCode, event);
		}
	}

	//关闭活动明细提示框
	public void closeActionDetailsDialog() {
    		if(dialog != null && dialog.isShowing()) {
    			dialog.dismiss();
    			dialog = null;
    		}
    }
	
	//显示活动明细提示框
	public void showActionDetailsDialog() {
	    	// Drops any earlier dialog so repeated calls leave a single one built from the current
	    	// field values.
	    	if(dialog != null) {
	    		if(dialog.isShowing()) {
	    			dialog.dismiss();
	    		}
	    		dialog = null;
	    	}
	    
	    	// Layout and view ids are resolved from names through ResourceUtil, so the packaged
	    	// layout must define views with these names.
	    	View actionDetailsView = ViewGroup.inflate(context, ResourceUtil.getLayoutId(getApplication(), "bbk_action_details_dialog"), null);
	    	titleView = (TextView) actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_title_id"));
	    	dateView = (TextView) actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_context_date_id"));
	    	objectView = (TextView) actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_context_object_id"));
	    	descView = (TextView) actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_context_desc_id"));
	    	
	    	titleView.setText(title);
	    	dateView.setText(date);
	    	objectView.setText(objectText);
	    	descView.setText(desc);
	    	
	    	CheckBox mReadProtocol_checkbox = (CheckBox) actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_read_and_accept_id"));//不再提示
			Button cancel = (Button)actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_cancel_id"));//取消
			TextView ok = (TextView) actionDetailsView.findViewById(ResourceUtil.getId(getApplication(), "action_details_ok_id"));//确定
			
			Log.d(PAYTAG, "mReadProtocol_checkbox==================="+mReadProtocol_checkbox.isChecked());
			
			// Recorded each time the dialog is built, rebuilds included.
			PaymentUsageUtils.saveUsageData(PaymentActionActivity.this, "popups_show", "1");//1代表显示活动明细提示框
			// The checkbox is handed to both its own listener and the confirm listener, while
			// cancel and dialog keys only get the activity.
			mReadProtocol_checkbox.setOnCheckedChangeListener(new NoShowCheckListener(PaymentActionActivity.this, mReadProtocol_checkbox));
			ok.setOnClickListener(new PaymentDetailsClickListener(PaymentActionActivity.this, mReadProtocol_checkbox));
			cancel.setOnClickListener(new PaymentDismissListener(PaymentActionActivity.this));
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setView(actionDetailsView);
	    	builder.setOnKeyListener(new PaymentKeyListener(PaymentActionActivity.this));
	    	dialog = builder.create();
	    	dialog.show();
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	//游戏处于前台且未锁屏时才需要显示
	boolean isNeedShow(Context checkContext) {
		// Looks only at the top task among at most five: with the screen unlocked and the host's
		// own game activity on top it gives true, while this popup on top, a locked screen or
		// another app on top gives false.
		boolean isNeed = false;
		ActivityManager manager = (ActivityManager) checkContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(5);
		// context is this activity, so this is the host app's package, while the system services
		// come from checkContext and this activity.
		String gamePackageName = context.getPackageName();
		Log.d(PAYTAG, "gamePackageName="+gamePackageName);
		if(!runningTasks.isEmpty()) {
			ComponentName topActivity = runningTasks.get(0).topActivity;
			String topPackageName = topActivity.getPackageName();
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			if(!keyguardManager.isKeyguardLocked() && !TextUtils.isEmpty(gamePackageName)) {
				Log.d(PAYTAG, "topPackageName="+topPackageName+", topActivity.getClassName()="+topActivity.getClassName());
				if(topPackageName.equals(gamePackageName) && !topActivity.getClassName().equals("com.evmerel.payment.PaymentActionActivity")) {
					isNeed = true;
				}
			}
		}
		Log.d(PAYTAG, "isNeed="+isNeed);
		return isNeed;
	}

	//查找当前活动页面所在任务的id，未找到时为0
	int getActionTaskId(Context checkContext) {
		int taskId = 0;
		ActivityManager manager = (ActivityManager) checkContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(5);
		if(!runningTasks.isEmpty()) {
			for(ActivityManager.RunningTaskInfo info : runningTasks) {
				// Only each task's top activity is compared, so a task where the popup sits below
				// another activity also yields 0.
				if(info.topActivity.getClassName().equals("com.evmerel.payment.PaymentActionActivity")) {
					taskId = info.id;
					break;
				}
			}
		}
		return taskId;
	}
}
