/*
 * Dialog that shows a waiting message, looking up its style, layout and text view by name through
 * MResource, so those resources must exist under these names in the host app.
 */
package com.vivo.account.base.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 登录or 获取token时等待进度条
 */
public class VivoProgressDialog extends Dialog {

    private TextView messageView;

    public VivoProgressDialog(Context context, String msg) {
        super(context, MResource.getIdByName(context, "style", "CustomProgressDialog"));
        // The content must be set before the lookup below, or findViewById returns null and
        // setText throws.
        setContentView(MResource.getIdByName(context, "layout", "progress_bar_layout"));
        messageView = (TextView) findViewById(MResource.getIdByName(context, "id", "vivo_loading_msg"));
        messageView.setText(msg);
    }

}
