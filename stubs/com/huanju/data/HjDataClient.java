/*
 * Stand-in for the strategy-content SDK's HjDataClient: the content service is absent here, so the
 * client holds a small catalogue of its own in memory (five strategies under each of three tags,
 * and three reviews) and answers from it: lists by page number and page size, a tag's list, a
 * search by keyword in titles and texts (an empty keyword finds nothing), an item's detail by id.
 * Answers reach the listener later on the main thread, like the network answers they stand for.
 */
package com.huanju.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huanju.data.content.raw.HjRequestFrom;
import com.huanju.data.content.raw.info.HjInfoDetail;
import com.huanju.data.content.raw.info.HjInfoListItem;
import com.huanju.data.content.raw.listener.IHjRequestItemDetailListener;
import com.huanju.data.content.raw.listener.IHjRequestItemListListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HjDataClient {

    static final int ERROR_BAD_PAGE = 1;
    static final int ERROR_NO_ITEM = 2;

    private static final String[] TAGS = {"新手入门", "进阶技巧", "活动玩法"};
    private static final String[][] STRATEGY_TOPICS = {
        {"创建角色", "主线任务", "背包与道具", "每日签到", "好友系统"},
        {"装备强化", "技能搭配", "副本走位", "资源规划", "阵容推荐"},
        {"限时副本", "节日活动", "公会战", "竞技场", "世界首领"},
    };
    private static final String[] REVIEW_TOPICS = {"画面与音乐", "操作手感", "成长节奏"};
    /** 2015-01-01 00:00 UTC; item n was written n days later. */
    private static final long FIRST_CTIME = 1420070400000L;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static HjDataClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Item> strategies = new ArrayList<Item>();
    private final List<Item> reviews = new ArrayList<Item>();

    private HjDataClient() {
        int n = 0;
        for (int t = 0; t < TAGS.length; t++) {
            for (String topic : STRATEGY_TOPICS[t]) {
                n++;
                strategies.add(new Item("s" + n, TAGS[t], topic, n));
            }
        }
        for (String topic : REVIEW_TOPICS) {
            n++;
            reviews.add(new Item("r" + n, "评测", topic, n));
        }
    }

    public static synchronized HjDataClient getInstance(Context context) {
        if (instance == null) {
            instance = new HjDataClient();
        }
        return instance;
    }

    /** All strategies, one page. */
    public void requestStrategyList(IHjRequestItemListListener listener, String packageName,
            String gameName, int pageSize, int pageIndex, HjRequestFrom from) {
        deliverPage(listener, strategies, new ArrayList<String>(Arrays.asList(TAGS)), pageSize, pageIndex);
    }

    /** The strategies under one tag, one page. */
    public void requestStrategyList(IHjRequestItemListListener listener, String packageName,
            String gameName, String tagId, int pageSize, int pageIndex, HjRequestFrom from) {
        List<Item> tagged = new ArrayList<Item>();
        for (Item item : strategies) {
            if (item.tag.equals(tagId)) {
                tagged.add(item);
            }
        }
        deliverPage(listener, tagged, new ArrayList<String>(Arrays.asList(TAGS)), pageSize, pageIndex);
    }

    /** All reviews, one page. */
    public void requestReviewsList(IHjRequestItemListListener listener, String packageName,
            String gameName, int pageSize, int pageIndex, HjRequestFrom from) {
        deliverPage(listener, reviews, new ArrayList<String>(), pageSize, pageIndex);
    }

    /** The strategies of this game whose title or text holds the keyword, one page. */
    public void searchStrategyList(IHjRequestItemListListener listener, String packageName,
            String gameName, String keyword, int pageSize, int pageIndex, HjRequestFrom from) {
        searchStrategyList(listener, keyword, pageSize, pageIndex, from);
    }

    /** The strategies of all games whose title or text holds the keyword, one page. */
    public void searchStrategyList(IHjRequestItemListListener listener, String keyword,
            int pageSize, int pageIndex, HjRequestFrom from) {
        List<Item> found = new ArrayList<Item>();
        if (keyword != null && keyword.trim().length() > 0) {
            String key = keyword.trim().toLowerCase(Locale.ROOT);
            for (Item item : strategies) {
                if (item.title.toLowerCase(Locale.ROOT).contains(key)
                        || item.text.toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(item);
                }
            }
        }
        deliverPage(listener, found, new ArrayList<String>(), pageSize, pageIndex);
    }

    /** One strategy's or review's full text. */
    public void requestInfoDetail(final IHjRequestItemDetailListener listener, final String id,
            HjRequestFrom from) {
        final Item item = find(id);
        mainHandler.post(new Runnable() {
            public void run() {
                if (item == null) {
                    listener.onFailed(404, ERROR_NO_ITEM, "no item " + id);
                } else {
                    HjInfoDetail detail = new HjInfoDetail();
                    detail.content = item.content;
                    listener.onSuccess(detail);
                }
            }
        });
    }

    /** The game's content status: its newest strategy. */
    public void requestResourceStatus(final IHjRequestItemDetailListener listener, String packageName) {
        Item newest = null;
        for (Item item : strategies) {
            if (newest == null || item.ctime > newest.ctime) {
                newest = item;
            }
        }
        final HjInfoListItem row = newest.toRow();
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onSuccess(row);
            }
        });
    }

    /** Drops the answers not delivered yet; the next getInstance makes a new client. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        synchronized (HjDataClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private Item find(String id) {
        for (Item item : strategies) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        for (Item item : reviews) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Page pageIndex (from 1) of pageSize items, or empty past the last page. */
    private void deliverPage(final IHjRequestItemListListener listener, final List<Item> matches,
            final ArrayList<String> tags, final int pageSize, final int pageIndex) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (pageSize < 1 || pageIndex < 1) {
                    listener.onFailed(400, ERROR_BAD_PAGE, "page " + pageIndex + " of size " + pageSize);
                    return;
                }
                int start = (pageIndex - 1) * pageSize;
                if (start >= matches.size()) {
                    listener.onEmpty();
                    return;
                }
                int end = Math.min(start + pageSize, matches.size());
                ArrayList<HjInfoListItem> rows = new ArrayList<HjInfoListItem>();
                for (Item item : matches.subList(start, end)) {
                    rows.add(item.toRow());
                }
                listener.onSuccess(matches.size(), end < matches.size(), tags, null, rows);
            }
        });
    }

    /** One catalogue entry. */
    private static final class Item {
        final String id;
        final String tag;
        final String title;
        final String text;
        final String content;
        final long ctime;
        final long vcnt;

        Item(String id, String tag, String topic, int n) {
            this.id = id;
            this.tag = tag;
            this.title = tag + "：" + topic;
            this.text = "「" + tag + "」第" + n + "篇，讲" + topic + "的要点与步骤。";
            this.content = "<h3>" + TextUtils.htmlEncode(title) + "</h3><p>"
                    + TextUtils.htmlEncode(text) + "</p>";
            this.ctime = FIRST_CTIME + n * DAY;
            this.vcnt = 100L * n + 7;
        }

        HjInfoListItem toRow() {
            HjInfoListItem row = new HjInfoListItem();
            row.id = id;
            row.title = title;
            row.ctime = ctime;
            row.vcnt = vcnt;
            return row;
        }
    }
}
