/*
 * Wraps the shared HjDataClient to fetch news, strategy, search, resource-status and detail data
 * for one game. Callers first store the game name, package name and listeners through the setters.
 * Each request method then builds a fresh HJListItemListener or HJDetailListener holding this
 * instance and a TYPE_ constant, asks for 10 items per page, and turns a REQUEST_FROM_ code into
 * an HjRequestFrom through getCfrom. Static helpers filter and convert HjInfoListItem results, and
 * a static set is shared by every instance until clear() is called.
 */
package com.vivo.account.base.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huanju.data.HjDataClient;
import com.huanju.data.content.raw.HjRequestFrom;
import com.huanju.data.content.raw.info.HjInfoListItem;
import com.vivo.account.base.adapter.GameInfoConstants;
import com.vivo.account.base.adapter.HjInfoDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class HJDataUtil {

    private HjDataClient client;

    public static final String HJ_CFROM = "com.vivo.game.HJ_CFROM";

    /**
     * Listeners keyed by caller-chosen strings; adding again with the same key replaces the
     * earlier one. Stays null until addmListItemListener first runs.
     */
    HashMap listItemListenerMap;
    RequestListItemListener listItemListener;
    RequestItemDetailListener itemDetailListener;
    RequestResUpdateListener resUpdateListener;

    private String gameName;
    private String packageName;


    /**
     * 请求默认
     */
    public static final int REQUEST_FROM_DEFAULT = 0;

    /**
     * 游戏详情界面
     */
    public static final int REQUEST_FROM_GAME_DETAIL = REQUEST_FROM_DEFAULT + 1;

    /**
     * 更多界面
     */
    public static final int REQUEST_FROM_MORE = REQUEST_FROM_GAME_DETAIL + 1;

    /**
     * 悬浮窗
     */
    public static final int REQUEST_FROM_FLOAT = REQUEST_FROM_MORE + 1;

    /**
     * 标签列表
     */
    public static final int REQUEST_FROM_TAG = REQUEST_FROM_FLOAT + 1;

    /**
     * 搜索页面
     */
    public static final int REQUEST_FROM_SEARCH = REQUEST_FROM_TAG + 1;

    public static final String FILTER_ALL = "0";

    /**
     * 攻略中显示所有游戏攻略的时候 默认的 tagid
     */
    public static final String STRAETGY_ALL_TAG = "stregty_all_tag";

    /**
     * Static, so its contents are shared by all instances for the life of the process; clear()
     * empties it.
     */
    public static HashSet mInfoClickedSet = new HashSet();

    public static final int TYPE_NEWS = 1;
    public static final int TYPE_STRATEGY = 2;
    public static final int TYPE_SEARCH = 3;

    public static final int PAGE_INDEX = 1;

    public HJDataUtil(Context context){
        client = HjDataClient.getInstance(context);
    }

    public void setmGameName(String gameName){
        this.gameName = gameName;
    }

    public void setmPackageName(String packageName){
        this.packageName = packageName;
    }

    public void setmListItemListener(RequestListItemListener listItemListener){
        this.listItemListener = listItemListener;
    }

    public void addmListItemListener(String key,RequestListItemListener listItemListenerNew){
        if(listItemListenerMap==null){
            listItemListenerMap = new HashMap();
        }
        listItemListenerMap.put(key,listItemListenerNew);
    }

    public void setmItemDetailListener(RequestItemDetailListener itemDetailListener){
        this.itemDetailListener = itemDetailListener;
    }

    public void setmResUpdateListener(RequestResUpdateListener resUpdateListener){
        this.resUpdateListener = resUpdateListener;
    }

    /**
     * Fetches page 1 of news and of strategy for the game-detail screen, each only when
     * HAS_HUANJUN is set and GameInfoConstants reports that kind of content; otherwise nothing is
     * requested.
     */
    public void requestHjData(){
        if (GameInfoConstants.HAS_HUANJUN) {

            if (GameInfoConstants.hasHJNews()) {
                requestHjNewsList(REQUEST_FROM_GAME_DETAIL, PAGE_INDEX);
            }

            if (GameInfoConstants.hasHJStrategy()) {
                Log.i("VivoGame.HJDataUtil", "requestHjStrategyList cfrom " + REQUEST_FROM_GAME_DETAIL);
                client.requestStrategyList(new HJListItemListener(HJDataUtil.this,TYPE_STRATEGY), packageName, gameName, 10, 1, getCfrom(REQUEST_FROM_GAME_DETAIL));

            }
        }
    }

    /**
     * type is a REQUEST_FROM_ code, while TYPE_NEWS is fixed here for the listener. The stored
     * package and game name are sent, so they are still null unless the setters ran first.
     */
    public void requestHjNewsList(int type, int pageIndex) {
        Log.i("VivoGame.HJDataUtil", "requestHjNewsList " + pageIndex + " cfrom " + type);
        client.requestReviewsList(new HJListItemListener(this,TYPE_NEWS), packageName, gameName, 10, pageIndex, getCfrom(type));
    }

    public void requestHjStrategyList(int type, int pageIndex) {
        Log.i("VivoGame.HJDataUtil", "requestHjStrategyList cfrom " + type + " pageIndex " + pageIndex);
        client.requestStrategyList(new HJListItemListener(this,TYPE_STRATEGY), packageName, gameName, 10, pageIndex, getCfrom(type));
    }

    public void requestHjStrategyList(int type, int pageIndex, String tagId) {

        Log.i("VivoGame.HJDataUtil", "requestHjStrategyList " + pageIndex + " " + tagId + " cfrom " + type + "mPackageName" + packageName +"mGameName"+gameName);
        // An empty tag or STRAETGY_ALL_TAG means no tag filter, so the untagged overload is used;
        // any other tag is passed to the client. The listener receives the tag in both cases.
        if (TextUtils.isEmpty(tagId) || STRAETGY_ALL_TAG.equals(tagId)) {
            client.requestStrategyList(new HJListItemListener(HJDataUtil.this,TYPE_STRATEGY,tagId), packageName, gameName, 10, pageIndex, getCfrom(type));
        } else {
            client.requestStrategyList(new HJListItemListener(HJDataUtil.this,TYPE_STRATEGY,tagId), packageName, gameName, tagId, 10, pageIndex, getCfrom(type));
        }
    }

    public void requestSearchStrategy(int type, int pageIndex, String key) {
        Log.i("VivoGame.HJDataUtil", "requestSearchStrategy " + pageIndex + " " + key + " mPackageName " + packageName
                + " mGameName " + gameName + " cfrom " + type);
        // Results are reported under TYPE_SEARCH rather than TYPE_STRATEGY.
        client.searchStrategyList(new HJListItemListener(HJDataUtil.this,TYPE_SEARCH), packageName, gameName, key, 10, pageIndex, getCfrom(type));
    }

    public void requestHJGameResUpdate() {
        requestHJGameResUpdate(packageName);
    }

    public void requestHJGameResUpdate(final String pkgname) {
        Log.i("VivoGame.HJDataUtil", "requestHJGameResUpdate " + pkgname);

        // The package name goes both to the client and to the listener; requestHjItemDetail passes
        // null to the listener instead.
        client.requestResourceStatus(new HJDetailListener(HJDataUtil.this,pkgname), pkgname);
    }

    public void requestHjItemDetail(int type, HjInfoDataItem infoItem) {
        Log.i("VivoGame.HJDataUtil", "requestHjItemDetail cfrom " + type);
        client.requestInfoDetail(new HJDetailListener(HJDataUtil.this,null), infoItem.getHuanjuId(), getCfrom(type));
    }

    /**
     * Maps a REQUEST_FROM_ code to the client's source value. REQUEST_FROM_FLOAT and
     * REQUEST_FROM_GAME_DETAIL both give hj_floating, and any code outside 0..5 keeps the initial
     * hj_default. For example getCfrom(2) returns hj_more.
     */
    public HjRequestFrom getCfrom(int type) {
        HjRequestFrom cfrom = HjRequestFrom.hj_default;
        switch (type) {
            case REQUEST_FROM_DEFAULT:
                cfrom = HjRequestFrom.hj_default;
                break;
            case REQUEST_FROM_FLOAT:
                cfrom = HjRequestFrom.hj_floating;
                break;
            case REQUEST_FROM_GAME_DETAIL:
                cfrom = HjRequestFrom.hj_floating;
                break;
            case REQUEST_FROM_MORE:
                cfrom = HjRequestFrom.hj_more;
                break;
            case REQUEST_FROM_TAG:
                cfrom = HjRequestFrom.hj_tag;
                break;
            case REQUEST_FROM_SEARCH:
                cfrom = HjRequestFrom.hj_search;
                break;
            default:
                break;
        }
        return cfrom;
    }

    boolean closed = false;
    public void closeClient() {
        closed = true;
        if (client != null) {
            client.release();
        }
    }

    public static void clear() {
        mInfoClickedSet.clear();
    }

    /**
     * Removes, in place, each item whose id appears in the comma-separated strList and returns the
     * same list object; a null strList returns the list untouched. itemList must hold
     * HjInfoListItem objects.
     */
    public static ArrayList hjFilterList(ArrayList itemList, String strList) {

        if (strList == null) {
            return itemList;
        }

        ArrayList filterlist = convertStrToArray(strList);
        for (int i = 0; i < itemList.size(); i++) {
            String id = ((HjInfoListItem) itemList.get(i)).id;
            if (filterlist.contains(id)) {
                itemList.remove(i);
                // Stepping back re-examines index i, which now holds the element after the removed
                // one. With ids [a,b,c] and "b,c": b is removed at i=1, i returns to 1, c is found
                // there and removed, leaving [a].
                i--;
            }
        }
        return itemList;
    }

    /**
     * Copies title, time, id and view count into a new HjInfoDataItem tagged with cfrom.
     */
    public static HjInfoDataItem convertInfo(int cfrom, HjInfoListItem listItem) {
        HjInfoDataItem item = new HjInfoDataItem(cfrom);
        item.setTitle(listItem.title);
        item.setHuanjuTime(listItem.ctime);
        item.setHuanjuId(listItem.id);
        item.setScanTimes(listItem.vcnt);
        return item;
    }

    /**
     * String.split keeps empty pieces between commas but drops trailing ones, so "a,,b," gives [a,
     * "", b]. str must be non-null.
     */
    public static ArrayList convertStrToArray(String str) {
        String[] strArray = null;
        strArray = str.split(",");
        List list = new ArrayList();
        for (int i = 0; i < strArray.length; i++) {
            list.add(strArray[i]);
        }
        return (ArrayList) list;
    }

    public interface RequestItemDetailListener {
        public void onItemDetail(boolean success,Object object);
    }

    public interface RequestListItemListener {
        public void onSuccess(int requestType,boolean loaded,Object listItem,List<?> filterString);
        public void onFailed(int requestType);
        public void onEmpty(int requestType);
    }

    public interface RequestResUpdateListener {
        public void onResUpdate(String pkgname,Object resUpdateItem);
    }
}
