/*
 * Forwards the result of the protocol-text HTTP request to RegisterProtocolActivity's handler.
 * Status 300 sends what 2 with the body as HTML. Every other status sends what 3 with the network
 * error string, which ProtocolContentHandler answers by showing the retry button.
 */
package com.vivo.account.base.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.net.HttpConnect;
import com.vivo.account.base.net.HttpResponed;

final class ProtocolLoadResponder
  implements HttpResponed
{
  private RegisterProtocolActivity activity;

  private ProtocolLoadResponder(RegisterProtocolActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, String in)
  {
    httpConnect.disconnect();
    Message msg = this.activity.handler.obtainMessage();
    // Unlike the registration responders, any non-300 status, including 202, is treated as a
    // failure, so a message with what 0 is never sent.
    if (connStatus == 300)
    {
      msg.what = 2;
      msg.obj = in;
    }
    else
    {
      msg.what = 3;
      msg.obj = this.activity.getString(MResource.getIdByName(this.activity.getApplication(), "string", "vivo_get_data_network_error"));
    }
    this.activity.handler.sendMessage(msg);
  }

  @Override
  public final void respond(HttpConnect httpConnect, Object tag, int connStatus, Bitmap bitmap)
  {
  }

  /**
   * The byte argument only selects this constructor; its value is not used.
   */
  ProtocolLoadResponder(RegisterProtocolActivity activity, byte marker)
  {
    this(activity);
  }
}
