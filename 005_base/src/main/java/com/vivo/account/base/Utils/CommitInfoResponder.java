/*
 * Turns the HTTP reply of the account-exists check into a Message for the callback handler of
 * CommitInfoMethods. Code 300 carries a JSON body whose stat picks message 46 or 47, with the
 * body's msg text as obj. A parse failure, or code 202, becomes message 13 with the network-error
 * string resource. The bitmap variant of respond does nothing.
 */
package com.vivo.account.base.Utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

import org.json.JSONException;
import org.json.JSONObject;

final class CommitInfoResponder implements HttpResponed {
	private CommitInfoMethods methods;

	private CommitInfoResponder(CommitInfoMethods methods) {
		this.methods = methods;
	}

	@Override
	public final void respond(HttpConnect connect, Object param, int code, String content) {
		int what;
		// The body already arrives as a String, so the connection can be closed before parsing.
		connect.disconnect();

		Message message = methods.callbackHandler.obtainMessage();
		Log.d(CommitInfoMethods.TAG, new StringBuilder("connStatus=").append(code).append(", checkAccNumExist.in=").append(content)
				.toString());
		if (code == 300) {
			try {
				JSONObject object = new JSONObject(content);

				// Example: body {"stat":512,"msg":"m"} gives what 46 and obj "m"; stat 200 gives
				// 47. If stat or msg is missing, the JSONException lands in the catch, which
				// overrides what with 13.
				switch (what = object.getInt("stat")) {
					case 512 :
						message.what = 46;
						break;
					default :
						message.what = 47; // 状态码错误
				}

				message.obj = object.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();

				message.what = 13;
				// The string id is looked up by resource name at run time, so a missing resource
				// name fails here rather than at build time.
				message.obj = methods.context.getResources().getString(MResource.getIdByName(methods.context, "string", "vivo_get_data_network_error")); // 网络异常

			}
		} else {
			switch (code) {
				case 202 :
					message.what = 13; // 网络访问失败
					message.obj = methods.context.getResources().getString(MResource.getIdByName(methods.context, "string", "vivo_get_data_network_error")); // 网络异常
					break;
				// Any other code leaves what at 0 and obj null from obtainMessage, yet the message
				// is still sent below.
				default :

			}
		}

		Log.d(CommitInfoMethods.TAG, new StringBuilder("message.obj =").append(message.obj).toString());
		methods.callbackHandler.sendMessage(message);
	}

	@Override
	public final void respond(HttpConnect connect, Object param, int code, Bitmap bitmap) {
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	CommitInfoResponder(CommitInfoMethods methods, byte unused) {
		this(methods);
	}
}
