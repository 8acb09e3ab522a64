/*
 * Builds and shows alert dialogs chosen by a numeric type. Only type 100 is handled. It fills the
 * shared builder with the network-not-connected title and message, settings and cancel buttons,
 * and a key listener, each listener holding this DialogUtil, then creates and shows the dialog.
 * Any other type is logged and returns null.
 */
package com.vivo.account.base.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class DialogUtil {
	private Context context;
	private AlertDialog.Builder builder;
	Activity activity;

	public DialogUtil(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
		// One builder serves every createDialog call, so repeated calls reapply the same settings
		// to it.
		builder = new AlertDialog.Builder(context);
	}
	
	public AlertDialog createDialog(int alertType) {
		AlertDialog dialog = null;
		Log.d("DialogUtil", (new StringBuilder())
				.append("createDialog,id=").append(alertType).toString());
		switch (alertType) {
		case 100:
			buildNetWorkBusyOrErrDlg(this);
			dialog = builder.create();
			dialog.show();
			return dialog;

		default:
			Log.d("DialogUtil", "Unsupport type");
			return null;
		}
	}

	private void buildNetWorkBusyOrErrDlg(DialogUtil dialogUtil) {
		builder.setTitle(MResource.getIdByName(context, "string", "vivo_net_work_not_connect_title"));
		builder.setMessage(MResource.getIdByName(context, "string", "vivo_net_work_not_connect_info"));
		builder.setCancelable(false);
		builder.setPositiveButton(MResource.getIdByName(context, "string", "vivo_set_network"),
				new SettingsClickListener(dialogUtil));
		builder.setNegativeButton(MResource.getIdByName(context, "string", "vivo_cancle"), new DismissClickListener(
				dialogUtil));

		builder.setOnKeyListener(new BackKeyListener(dialogUtil));
	}
}
