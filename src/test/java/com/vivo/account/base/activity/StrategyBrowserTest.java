/*
 * Robolectric tests of GameInfoMoreListActivity, the strategy browser, built with a new-task
 * intent after the local server is started. The first test waits for the "all" fragment's first
 * page, checks the tag grid, drags the list to its end to load a second page, picks a tag, runs a
 * search and follows its result into AccountAssistWebViewActivity to check the HTML it loads. The
 * second test cuts the network, searches, and checks the warning toast and the reload button's
 * text. Fragments are found through the fragment manager by tag, and views by resource name.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The strategy browser the assist panel's strategy item opens. */
@RunWith(RobolectricTestRunner.class)
public class StrategyBrowserTest {

    /**
     * Built anew before each test; the tests read its fields tagLayout, listView, adapter and
     * reloadButton directly.
     */
    private GameInfoMoreListActivity browser;

    @Before
    public void open() {
        server();
        Context app = RuntimeEnvironment.getApplication();
        // as StartStrategyActivityCommand starts it
        Intent intent = new Intent(app, GameInfoMoreListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browser = Robolectric.buildActivity(GameInfoMoreListActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTagsAndPagesSearchesAndOpensAnItem() {
        // The list fills after the activity is set up, so the test polls until the first page
        // holds 10 items.
        waitFor(() -> all() != null && all().adapter.getCount() == 10);
        // the tags: all, then the content's three tags
        GridView tags = (GridView) ((ViewGroup) browser.tagLayout).getChildAt(0);
        assertEquals(4, tags.getAdapter().getCount());
        // the footer's more: the next page
        scrollToEnd(all().listView);
        // The drag brings the footer into view and loads the next page: 10 + 5 = 15 items.
        waitFor(() -> all().adapter.getCount() == 15);
        // one tag's list
        tags.performItemClick(tags.getChildAt(2), 2, 2);
        waitFor(() -> fragment("1") != null && fragment("1").adapter.getCount() == 5);
        // a search, and its item opens the strategy's detail
        search("装备");
        // A search shows its results in the activity's own listView rather than in a fragment, so
        // the test waits for that list to become visible with one row.
        waitFor(() -> browser.listView.getVisibility() == View.VISIBLE && browser.adapter.getCount() == 1);
        browser.listView.performItemClick(null, 1, 1);
        // getNextStartedActivity returns null when nothing was started, so the click must start
        // the detail screen before returning.
        Intent detail = shadowOf(browser).getNextStartedActivity();
        assertEquals("攻略", detail.getStringExtra("tab"));
        // The detail intent is given to a freshly built page to see what that page loads.
        AccountAssistWebViewActivity page = Robolectric.buildActivity(AccountAssistWebViewActivity.class, detail).setup().get();
        WebView web = (WebView) view(page, "webview");
        // The page loads its content with loadDataWithBaseURL rather than by URL, so the shadow's
        // record of that call holds the HTML.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("装备强化"));
    }

    @Test
    public void searchShowsNothingFoundAndWarnsWithoutNetwork() {
        // With no active network info, the activity's connectivity check finds no network.
        shadowOf((ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search("没有这种攻略");
        // The toast is read before any wait, so the warning must be shown during the click itself.
        assertEquals("无法连接网络,请检查网络或稍后重试", ShadowToast.getTextOfLatestToast());
        waitFor(() -> browser.reloadButton.getVisibility() == View.VISIBLE);
        assertEquals("搜索不到你要的攻略", browser.reloadButton.getText().toString());
    }

    private InfoMoreListFragment all() {
        // The tag string is spelled as the activity spells it.
        return fragment("stregty_all_tag");
    }

    private InfoMoreListFragment fragment(String tag) {
        return (InfoMoreListFragment) browser.getFragmentManager().findFragmentByTag(tag);
    }

    private void search(String keyword) {
        ((EditText) view(browser, "info_search_input")).setText(keyword);
        view(browser, "info_search_btn").performClick();
    }

    /** A finger's drag up to the list's end, then lifted. */
    private static void scrollToEnd(ListView list) {
        // Three drags, each followed by idle, so every drag acts on a list that has settled after
        // the one before.
        for (int i = 0; i < 3; i++) {
            long now = SystemClock.uptimeMillis();
            int x = list.getWidth() / 2;
            int bottom = list.getHeight() - 1;
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int y = bottom; y > 0; y -= 20) {
                // Event time grows by one millisecond per pixel dragged: with bottom 799, the
                // moves are at y 799, 779, 759 and so on, at now + 0, 20, 40 ms.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + (bottom - y), MotionEvent.ACTION_MOVE, x, y, 0));
            }
            // The lift comes 5000 ms after the down, long after the last move, so the list sees a
            // slow release rather than a fling.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, x, 0, 0));
            idle();
        }
    }
}
