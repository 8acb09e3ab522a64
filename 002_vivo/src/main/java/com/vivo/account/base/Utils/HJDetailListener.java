/*
 * Receives the result of one item-detail request and forwards it to the two optional listeners
 * held by HJDataUtil, tagging the resource callback with the file id given at construction. Once
 * util.closed is set, results are only logged and dropped.
 */
package com.vivo.account.base.Utils;

import android.util.Log;

import com.huanju.data.content.raw.listener.IHjRequestItemDetailListener;

/**
 *  详情请求监听器
 *
 */
final class HJDetailListener implements IHjRequestItemDetailListener {
    private String fileId;
    private HJDataUtil util;
    public HJDetailListener(HJDataUtil util, String fileId) {
        this.util = util;
        this.fileId = fileId;
    }
    public final void onSuccess(Object detailInfo) {
        if (util.closed) {
            Log.i("VivoGame.HJDataUtil", "onSuccess detail: is destroy");
        } else {
            if (util.itemDetailListener != null) {
                util.itemDetailListener.onItemDetail(false, detailInfo);
            }
            if (util.resUpdateListener != null) {
                util.resUpdateListener.onResUpdate(fileId, detailInfo);
            }
        }
    }

    /**
     * Failure goes to the same listeners as success: onItemDetail gets true with a null detail,
     * and onResUpdate gets the file id with a null detail.
     */
    public final void onFailed(int type, int httpCode, String msg) {
        if (util.closed) {
            Log.i("VivoGame.HJDataUtil", "onFailed detail: is destroy");
        } else {
            Log.e("VivoGame.HJDataUtil", "onDetailFail:  " + type + " " + httpCode + " " + msg);
            if (util.itemDetailListener != null) {
                util.itemDetailListener.onItemDetail(true, null);
            }
            if (util.resUpdateListener != null) {
                util.resUpdateListener.onResUpdate(fileId, null);
            }
        }
    }
}
