/*
 * Builds and shows the "network not connected" dialog for an Activity. createDialog supports only
 * type 100; any other type just logs and returns null. The positive button opens the wireless
 * settings screen and then finishes the activity. The negative button and the back key also finish
 * the activity. The dialog cannot be cancelled in other ways.
 */
package com.vivo.account.base.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

public class DialogUtil {
	Activity activity;
	private Context context;
	/**
	 * One builder serves every createDialog call, so settings made in one call carry over to the
	 * next dialog built from it.
	 */
	private AlertDialog.Builder dialogBuilder;

	public DialogUtil(Activity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		dialogBuilder = new AlertDialog.Builder(context);
	}
	
	public AlertDialog createDialog(int type){
		AlertDialog netSettingDialog = null;
		Log.d("DialogUtil", "createDialog,id="+type);
		switch(type){
		case 100:
			dialogBuilder.setTitle(MResource.getIdByName(context, "string", "vivo_net_work_not_connect_title"));
			dialogBuilder.setMessage(MResource.getIdByName(context, "string", "vivo_net_work_not_connect_info"));
			// Cancelling by touch or by the default back handling is off, so the back key reaches
			// BackKeyListener instead.
			dialogBuilder.setCancelable(false);
			dialogBuilder.setPositiveButton(MResource.getIdByName(context, "string", "vivo_set_network"), new SettingsClickListener());
			dialogBuilder.setNegativeButton(MResource.getIdByName(context, "string", "vivo_cancle"), new DismissClickListener());
			dialogBuilder.setOnKeyListener(new BackKeyListener());
			netSettingDialog = dialogBuilder.create();
			netSettingDialog.show();
			break;
		default:
			Log.d("DialogUtil",  "Unsupport type");
			break;
		}

		return netSettingDialog;
	}
	
	private class BackKeyListener implements DialogInterface.OnKeyListener {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				activity.finish();
				// Returning true consumes the back key; all other keys return false and go on to
				// default handling.
				return true;
			}
			return false;
		}
	}
	
	private class SettingsClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The settings screen is started before the dialog is dismissed and the activity
			// finishes.
			activity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
			dialog.dismiss();
			activity.finish();
		}
	}

	private class DismissClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.finish();
		}
	}
}
