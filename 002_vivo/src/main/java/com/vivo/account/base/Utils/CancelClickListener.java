/*
 * Dialog button listener that cancels the wrapped JsResult when clicked, so the page's JavaScript
 * confirm() resolves as false.
 */
package com.vivo.account.base.Utils;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 取消监听
 *
 */
final class CancelClickListener implements DialogInterface.OnClickListener{
    private final JsResult result;
    CancelClickListener(WebChrome chrome, JsResult result) {
        this.result = result;
    }
    public final void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
