/*
 * Dialog button listener that confirms the wrapped JsResult when clicked, so the page's JavaScript
 * confirm() resolves as true.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 确定监听
 *
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener{
    private final JsResult result;
    ConfirmClickListener(WebChrome chrome, JsResult result) {
        this.result = result;
    }
    public final void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
