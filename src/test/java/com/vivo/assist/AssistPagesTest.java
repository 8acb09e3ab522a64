/*
 * Robolectric tests of the assist panel shown over the example game. Each test logs a player in
 * through the game, shows the assist button, and drives the panel: every item must hide the panel
 * and start the right activity with the right "tab" extra. Other tests deliver raw touch events at
 * an item's place, open AccountAssistWebViewActivity pages to check title, loaded URL, cookies and
 * offline page, and run AssistService against a faked process list to see the button leave while
 * the game is in the background and return in front. item finds a panel button by its title across
 * the two rows.
 */
package com.vivo.assist;

import static com.example.testing.TestDevice.id;
import static com.example.testing.TestDevice.server;
import static com.example.testing.TestDevice.waitFor;
import static com.vivo.assist.AssistTestSupport.loggedInGame;
import static com.vivo.assist.AssistTestSupport.showAssist;
import static com.vivo.assist.AssistTestSupport.windows;
import static com.vivo.assist.AssistWindowTest.panel;
import static com.vivo.assist.AssistWindowTest.tap;
import static com.vivo.assist.AssistWindowTest.title;
import static com.vivo.assist.AssistWindowTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.AccountAssistWebViewActivity;
import com.vivo.assist.widget.AssistView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The panel's items and the pages they open; the assist service's poll. */
@RunWith(RobolectricTestRunner.class)
public class AssistPagesTest {

    @Test
    public void itemsHideThePanelAndOpenTheirPages() {
        GameActivity game = loggedInGame();
        AssistWindowManager manager = showAssist(game);
        // Each row: the item's title, the end of the started class's name, and the expected "tab"
        // extra, null when none is set.
        String[][] items = {{"账号", "AccountPersonalCenterActivity", null}, {"礼包", "AccountAssistWebViewActivity", "礼包"},
            {"活动", "AccountAssistWebViewActivity", "活动"}, {"攻略", "GameInfoMoreListActivity", null},
            {"论坛", "AccountAssistWebViewActivity", "论坛"}, {"客服", "AccountAssistWebViewActivity", "客服/6"}};
        Intent gift = null;
        for (String[] item : items) {
            // The panel is reopened each round, since every item click hides it.
            tap(manager.mAssistButton);
            item(panel(game), item[0]).performClick();
            assertFalse(manager.mPanelShown);
            // getNextStartedActivity takes the intent off the queue, so each round sees only the
            // intent its own click started.
            Intent started = shadowOf(game).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().endsWith(item[1]));
            assertEquals(item[2], started.getStringExtra("tab"));
            // Keeps the gift item's intent for the page checks below.
            gift = "礼包".equals(item[0]) ? started : gift;
        }
        // the gift page: its title, the server's page with the player's cookies, the toolbar
        AccountAssistWebViewActivity page = Robolectric.buildActivity(AccountAssistWebViewActivity.class, gift).setup().get();
        // The expected URL is the server's base with "/h5/mygift.html".
        String url = server().baseUrl() + "/h5/mygift.html";
        assertEquals("礼包", ((TextView) page.findViewById(id(page, "title"))).getText().toString());
        WebView web = (WebView) page.findViewById(id(page, "webview"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The cookie stored for that URL carries the game's package name.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("pkgName=" + game.getPackageName()));
        // The home button loads the same URL again.
        page.findViewById(id(page, "webview_home_portrait_layout")).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The title's right button closes the page.
        page.findViewById(id(page, "titleRightBtn")).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTouchAtAnItemsPlaceInThePanelReachesIt() {
        GameActivity game = loggedInGame();
        tap(showAssist(game).mAssistButton);
        View panel = panel(game);
        View gift = item(panel, "礼包");
        int[] at = new int[2];
        gift.getLocationInWindow(at);
        // The item's centre in window coordinates: at (40, 100) with size 80 by 60 it is (80,
        // 130).
        int x = at[0] + gift.getWidth() / 2;
        int y = at[1] + gift.getHeight() / 2;
        // the panel's window covers the item, so the finger lands on the panel and not on the game
        assertTrue(x < panel.getWidth() && y < panel.getHeight());
        touch(panel, MotionEvent.ACTION_DOWN, x, y);
        touch(panel, MotionEvent.ACTION_UP, x, y);
        // A down and an up at the same point make a tap, which opens the gift page.
        assertEquals("礼包", shadowOf(game).getNextStartedActivity().getStringExtra("tab"));
    }

    @Test
    public void customPageShowsItsTitleAndWithoutNetworkTheOfflinePage() {
        GameActivity game = loggedInGame();
        showAssist(game);
        Intent custom = new Intent(game, AccountAssistWebViewActivity.class).putExtra("tab", "客服/6");
        AccountAssistWebViewActivity page = Robolectric.buildActivity(AccountAssistWebViewActivity.class, custom).setup().get();
        // The title is the tab up to its slash: "客服/6" gives "客服".
        assertEquals("客服", ((TextView) page.findViewById(id(page, "title"))).getText().toString());
        assertEquals(server().baseUrl() + "/h5/custom.html", shadowOf((WebView) page.findViewById(id(page, "webview"))).getLastLoadedUrl());
        // The network is cut only after the first page, so only the second page finds no
        // connection.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent activity = new Intent(game, AccountAssistWebViewActivity.class).putExtra("tab", "活动");
        page = Robolectric.buildActivity(AccountAssistWebViewActivity.class, activity).setup().get();
        // Without a network the page loads the bundled offline asset instead of the server's page.
        assertEquals("file:///android_asset/offline.html", shadowOf((WebView) page.findViewById(id(page, "webview"))).getLastLoadedUrl());
    }

    @Test
    public void serviceShowsTheButtonWhileTheGameIsInFront() {
        GameActivity game = loggedInGame();
        showAssist(game);
        // startAssistService only requests a start; the shadow records the intent, and the test
        // builds the service from it itself.
        VivoAccountManager.startAssistService();
        Intent started = shadowOf(game.getApplication()).getNextStartedService();
        // A one-entry process list for this package and pid, reported first as background.
        RunningAppProcessInfo process = new RunningAppProcessInfo(game.getPackageName(), Process.myPid(), null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager activityManager = (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        // startCommand with flags 0 and start id 1 runs the service's start as the system would.
        ServiceController<AssistService> service = Robolectric.buildService(AssistService.class, started).create().startCommand(0, 1);
        // Polls up to 5000 ms until no AssistView is among the game's windows.
        waitFor(() -> windows(game).stream().noneMatch(v -> v instanceof AssistView), 5000);
        // The same process entry is switched to foreground and handed to the shadow again, and the
        // button must come back.
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        waitFor(() -> windows(game).stream().anyMatch(v -> v instanceof AssistView), 5000);
        service.get().onStopApp(game.getPackageName());
        // The button is read again from getInstance after onStopApp, and must be attached again
        // before it is tapped.
        AssistView button = AssistWindowManager.getInstance(game).mAssistButton;
        waitFor(() -> button.isAttachedToWindow(), 5000);
        tap(button);
        // After onStopApp, the reopened panel's first row holds no items.
        assertEquals(0, ((ViewGroup) panel(game).findViewById(id(game, "float_view_window_bg_layout_first"))).getChildCount());
        // Destroying the service stops its poll before the next test.
        service.destroy();
    }

    /** The panel's function button with this title. */
    static View item(View panel, String text) {
        // Both rows are searched in order; the first button with the title is returned.
        for (String row : new String[] {"float_view_window_bg_layout_first", "float_view_window_bg_layout_second"}) {
            // The panel's context is cast to Activity because id looks resources up through an
            // activity.
            ViewGroup group = (ViewGroup) panel.findViewById(id((android.app.Activity) panel.getContext(), row));
            for (int i = 0; i < group.getChildCount(); i++) {
                if (text.equals(title(group.getChildAt(i)))) {
                    return group.getChildAt(i);
                }
            }
        }
        // A missing item fails the test with the title that was sought.
        throw new AssertionError("no item " + text);
    }
}
