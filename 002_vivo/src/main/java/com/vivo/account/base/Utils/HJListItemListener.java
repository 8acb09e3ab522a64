/*
 * Receives list-request results and routes each success, empty or failure callback to a
 * RequestListItemListener held by HJDataUtil, passing along the list type this instance holds.
 * Instances from the two-argument constructor report to util.listItemListener, while keyed
 * instances look up their listener in util.listItemListenerMap when the callback arrives, so the
 * listener stored under the key at that moment is the one called. Every callback is dropped, with
 * only a log line, once util.closed is set.
 */
package com.vivo.account.base.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.huanju.data.content.raw.info.HjAlbumInfo;
import com.huanju.data.content.raw.listener.IHjRequestItemListListener;

import java.util.List;

/**
 * 列表请求监听器
 *
 */
final class HJListItemListener implements IHjRequestItemListListener {
    /**
     * List type handed to listeners in every callback, in place of any type the callback itself
     * carries.
     */
    private int type;
    /**
     * Chooses the route: false sends results to util.listItemListener, true to the map entry
     * stored under key.
     */
    private boolean isUseListenerMap;
    private String key;
    private HJDataUtil util;
    public HJListItemListener(HJDataUtil util,int listType) {
        this.util = util;
        this.isUseListenerMap = false;
        this.type = listType;
    }
    /**
     * Keyed form, used when several list requests each need their own listener through
     * util.listItemListenerMap.
     */
    public HJListItemListener(HJDataUtil util,int listType, String listKey) {
        this.util = util;
        this.isUseListenerMap = false;
        // Keyed instances always report list type 2 to their listener.
        this.type = 2;
        this.key = listKey;
        this.isUseListenerMap = true;
    }
    /**
     * Listeners receive this instance's type; the listType argument appears only in the log line.
     */
    public final void onSuccess(long listType, boolean isFinish, List tags, HjAlbumInfo albumInfo, List items) {
        if (util.closed) {
            Log.i("VivoGame.HJDataUtil", "onSuccess: is destroy");
        } else {
            // The log line calls items.size() and tags.size(), so a null list throws there; the
            // catch keeps that from skipping the delivery below.
            try {
                Log.i("VivoGame.HJDataUtil", "onSuccess: type " + type + " " + listType + " " + isFinish + " " + items.size() + " " + tags.size() + "list" + items + "tags" + tags + "isUseListenerMap" + isUseListenerMap + "key" + key + "mListItemListenerMap" + util.listItemListenerMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isUseListenerMap) {
                if (util.listItemListener != null) {
                    util.listItemListener.onSuccess(type, isFinish, items, tags);
                    Log.i("VivoGame.HJDataUtil", "mListItemListener " + util.listItemListener);
                }
            } else if (!TextUtils.isEmpty(key) && util.listItemListenerMap != null && !util.listItemListenerMap.isEmpty()) {
                // Keyed delivery is skipped without error when the key is empty, the map is null
                // or empty, or nothing is stored under the key.
                Log.i("VivoGame.HJDataUtil", "onSuccess: key " + key);
                HJDataUtil.RequestListItemListener listener = (HJDataUtil.RequestListItemListener)util.listItemListenerMap.get(key);
                if (listener != null) {
                    Log.i("VivoGame.HJDataUtil", "listener " + listener);
                    listener.onSuccess(type, isFinish, items, tags);
                }
            }
        }
    }
    /**
     * Same routing as onSuccess, with only the stored type passed on.
     */
    public final void onEmpty() {
        if (util.closed) {
            Log.i("VivoGame.HJDataUtil", "onEmpty: is destroy");
        } else {
            Log.e("VivoGame.HJDataUtil", "onEmpty: type " + type);
            if (!isUseListenerMap) {
                if (util.listItemListener != null) {
                    util.listItemListener.onEmpty(type);
                }
            } else if (!TextUtils.isEmpty(key) && util.listItemListenerMap != null && !util.listItemListenerMap.isEmpty()) {
                Log.i("VivoGame.HJDataUtil", "onEmpty: key " + key);
                HJDataUtil.RequestListItemListener listener = (HJDataUtil.RequestListItemListener)util.listItemListenerMap.get(key);
                if (listener != null) {
                    listener.onEmpty(type);
                }
            }
        }
    }
    /**
     * The type parameter shadows the field, so this.type is what listeners receive; the callback's
     * type, HTTP code and message only reach the log.
     */
    public final void onFailed(int type, int httpCode, String msg) {
        if (util.closed) {
            Log.i("VivoGame.HJDataUtil", "onFailed: is destroy");
        } else {
            Log.e("VivoGame.HJDataUtil", "onFailed: type " + this.type + " " + type + " " + httpCode + " " + msg);
            if (!isUseListenerMap) {
                if (util.listItemListener != null) {
                    util.listItemListener.onFailed(this.type);
                }
            } else if (!TextUtils.isEmpty(key) && util.listItemListenerMap != null && !util.listItemListenerMap.isEmpty()) {
                Log.i("VivoGame.HJDataUtil", "onFailed: key " + key);
                HJDataUtil.RequestListItemListener listener = (HJDataUtil.RequestListItemListener)util.listItemListenerMap.get(key);
                if (listener != null) {
                    listener.onFailed(this.type);
                }
            }
        }
    }
}
