/*
 * Turns the protocol download reply into a message for the activity's handler. connStatus 300
 * posts code 2 with the body, and any other status posts code 3 with the network-error string.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

final class ProtocolLoadResponse implements HttpResponed {
	private RegisterProtocolActivity activity;

	private ProtocolLoadResponse(RegisterProtocolActivity activity) {
		this.activity = activity;
	}

	ProtocolLoadResponse(RegisterProtocolActivity activity, byte b) {
		this(activity);
	}

	public final void respond(HttpConnect conn, Object ridStr,
			int connStatus, Bitmap preResult) {
	}

	public final void respond(HttpConnect conn, Object ridStr,
			int connStatus, String preResult) {
		// The connection is closed before posting. Unlike the registration responses, there is no
		// isFinishing check, so the message is posted even while the activity closes.
		conn.disconnect();
		Message msg = this.activity.handler.obtainMessage();
		if (connStatus == 300) {
			msg.what = 2;
			msg.obj = preResult;
		} else {
			msg.what = 3;
			msg.obj = this.activity.getString(MResource.getIdByName(
					this.activity.getApplication(), "string",
					"vivo_get_data_network_error"));
		}
		this.activity.handler.sendMessage(msg);
	}
}
