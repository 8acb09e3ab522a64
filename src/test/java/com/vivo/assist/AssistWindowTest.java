/*
 * Drives the floating assist button of a logged-in game under Robolectric: each test starts from
 * loggedInGame and showAssist, then checks the requests the local server recorded, the values
 * BBKAccountManager saved, the views among the game's windows and the button's layout params.
 * Gestures are MotionEvents built here and dispatched straight to the button, with idle() called
 * after each event. Timed behaviour, such as the service's poll, the dock and fade delays and the
 * play-time report, is awaited with waitFor and an explicit limit where it can take longer. The
 * static helpers at the end are shared by the tests: they set the process list, find the panel
 * window and its item titles, and fake taps and drags.
 */
package com.vivo.assist;

import static com.example.testing.TestDevice.id;
import static com.example.testing.TestDevice.idle;
import static com.example.testing.TestDevice.server;
import static com.example.testing.TestDevice.waitFor;
import static com.vivo.assist.AssistTestSupport.loggedInGame;
import static com.vivo.assist.AssistTestSupport.showAssist;
import static com.vivo.assist.AssistTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AssistPaths;
import com.example.server.Request;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.assist.widget.AssistView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The floating assist button: shown after login, hidden, dragged and docked, its panel. */
@RunWith(RobolectricTestRunner.class)
public class AssistWindowTest {

    @Test
    public void showsButtonAfterLoginAtConfiguredPlaceWithRedDot() {
        GameActivity game = loggedInGame();
        AssistWindowManager manager = showAssist(game);
        // get(0) needs showAssist to have fetched the config at least once; an empty list throws
        // IndexOutOfBoundsException before the assertion runs.
        Request config = server().received("/windows/config").get(0);
        assertEquals(game.getPackageName() + "_game", config.param("packageName"));
        assertFalse(server().received("/clientRequest/gameDynamic").isEmpty());
        // the server's position, 100% and 50% of the screen, is saved; the button sits 100 px in
        BBKAccountManager account = new BBKAccountManager(game);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, account.getCoordinatex());
        assertEquals(game.getResources().getDisplayMetrics().heightPixels / 2, account.getCoordinatey());
        // For a screen 480 px wide and 800 px high, the saved coordinates are 480 and 400 (integer
        // division), and the button's x is 380.
        assertEquals(width - 100, ((WindowManager.LayoutParams) manager.mAssistButton.getLayoutParams()).x);
        // the game has gifts: the red dot shows
        assertEquals(View.VISIBLE, manager.mAssistButton.findViewById(id(game, "float_window_notification_icon_right")).getVisibility());
    }

    @Test
    public void serviceFollowsTheForegroundAndHideStopsItAndReportsPlayTime() {
        GameActivity game = loggedInGame();
        AssistView button = showAssist(game).mAssistButton;
        // Android runs the service the code starts; its poll hides the button while the game is in the background
        Intent started = shadowOf(game.getApplication()).getNextStartedService();
        assertEquals(AssistService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the test creates the service itself and calls
        // onStartCommand with flags 0 and startId 1.
        ServiceController<AssistService> service = Robolectric.buildService(AssistService.class, started).create().startCommand(0, 1);
        // setProcesses replaces the whole process list, so only the game's process is reported,
        // here with background importance.
        gameProcess(game, RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
        waitFor(() -> !windows(game).contains(button));
        gameProcess(game, RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        waitFor(() -> windows(game).contains(button));

        // The count is taken before the hide so that the wait below passes only on a report sent
        // after it.
        int reports = server().received("/usrsys/reportPlayTime").size();
        game.findViewById(R.id.example_hide_assist).performClick();
        // Hiding must have called stopService for AssistService; getNextStoppedService removes and
        // returns the oldest recorded stop intent.
        assertEquals(AssistService.class.getName(), shadowOf(game.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Robolectric only records the stop request, so onDestroy runs only because of this call;
        // the report is awaited only after it.
        service.destroy();
        waitFor(() -> server().received("/usrsys/reportPlayTime").size() > reports, 10000);
        // A short real sleep and idle() come before the final checks, so work queued after the
        // report can still run.
        SystemClock.sleep(200);
        idle();
        assertFalse(windows(game).stream().anyMatch(v -> v instanceof AssistView));
        assertFalse(new BBKAccountManager(game).getLoginSuccess());
        List<Request> sent = server().received("/usrsys/reportPlayTime");
        Request report = sent.get(sent.size() - 1);
        // Only the latest report is checked; a missing or non-numeric e_t or s_t makes parseLong
        // throw NumberFormatException.
        assertTrue(Long.parseLong(report.param("e_t")) >= Long.parseLong(report.param("s_t")));
    }

    @Test
    public void dragDocksAtEdgeOrFadesAndATouchBringsItBack() {
        GameActivity game = loggedInGame();
        AssistView button = showAssist(game).mAssistButton;
        View ring = button.findViewById(id(game, "small_window_layout_hide"));
        // Drops the button at x 10, near the left edge, which must save x coordinate 0.
        drag(button, 160, 10, 200);
        assertEquals(0, new BBKAccountManager(game).getCoordinatex());
        // near the left edge it slides in after its delay and shows its docked form
        waitFor(() -> ring.getVisibility() == View.GONE && !button.getHided(), 6000);
        // The docked button may sit partly off screen, but less than half its width: a 60 px wide
        // button needs -30 < x <= 0.
        assertTrue(params(button).x <= 0 && params(button).x > -button.getWidth() / 2);
        touch(button, MotionEvent.ACTION_DOWN, 10, 200);
        // A press alone on the docked button must bring the ring back, before any release.
        assertEquals(View.VISIBLE, ring.getVisibility());
        touch(button, MotionEvent.ACTION_UP, 10, 200);
        // in the middle it fades after its delay; a touch brings it back
        drag(button, 10, 160, 200);
        View body = button.findViewById(id(game, "small_window_layout"));
        // The fade shows as an Animation set on the body view, waited for up to 6000 ms.
        waitFor(() -> body.getAnimation() != null, 6000);
        touch(button, MotionEvent.ACTION_DOWN, 160, 200);
        // The ACTION_DOWN alone must clear the animation; no release is needed.
        assertNull(body.getAnimation());
    }

    @Test
    public void tapOpensAndClosesThePanelWithTheConfiguredItems() {
        GameActivity game = loggedInGame();
        AssistWindowManager manager = showAssist(game);
        // Down and up at the same point with no move in between, so the button handles it as a tap
        // and not a drag.
        tap(manager.mAssistButton);
        assertTrue(manager.mPanelShown);
        View panel = panel(game);
        ViewGroup first = (ViewGroup) panel.findViewById(id(game, "float_view_window_bg_layout_first"));
        ViewGroup second = (ViewGroup) panel.findViewById(id(game, "float_view_window_bg_layout_second"));
        assertEquals(5, first.getChildCount());
        assertEquals("账号", title(first.getChildAt(0)));
        assertEquals("客服", title(second.getChildAt(0)));
        tap(manager.mAssistButton);
        assertFalse(manager.mPanelShown);
        // The panel view found above must leave the game's windows, not just be flagged closed.
        assertFalse(windows(game).contains(panel));
    }

    @Test
    public void configWithoutItemsShowsButtonWithEmptyPanel() {
        GameActivity game = loggedInGame();
        // This must run before showAssist, so the config the button fetches on showing already has
        // no items.
        AssistPaths.of(server()).clearItems(game.getPackageName());
        AssistWindowManager manager = showAssist(game);
        tap(manager.mAssistButton);
        // The panel still opens, but its first row has no children.
        assertEquals(0, ((ViewGroup) panel(game).findViewById(id(game, "float_view_window_bg_layout_first"))).getChildCount());
    }

    /** The device's running processes: the game's, with that importance. */
    static void gameProcess(GameActivity game, int importance) {
        // Process id 1 and a null package list; only the name and the importance set below are
        // filled in.
        RunningAppProcessInfo process = new RunningAppProcessInfo(game.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The panel's window. */
    static View panel(GameActivity game) {
        // The panel is the window that holds the first item row; get() throws
        // NoSuchElementException when no panel is open.
        return windows(game).stream().filter(v -> v.findViewById(id(game, "float_view_window_bg_layout_first")) != null)
                .findFirst().get();
    }

    static String title(View item) {
        // The item's context is cast to Activity, so an item inflated with any other context
        // throws ClassCastException.
        return ((TextView) item.findViewById(id((android.app.Activity) item.getContext(), "action_text"))).getText().toString();
    }

    static WindowManager.LayoutParams params(View button) {
        return (WindowManager.LayoutParams) button.getLayoutParams();
    }

    static void tap(View button) {
        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_UP, 100, 100);
    }

    static void drag(View button, int fromX, int toX, int y) {
        touch(button, MotionEvent.ACTION_DOWN, fromX, y);
        // The move to the midpoint comes first: from 160 to 10 the button moves to 85, then to 10.
        touch(button, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(button, MotionEvent.ACTION_MOVE, toX, y);
        touch(button, MotionEvent.ACTION_UP, toX, y);
    }

    static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both the current uptime and metaState is 0; x and y are in
        // the button's own frame, because the event goes straight to it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once dispatch returns, so the view must not
        // keep it.
        event.recycle();
        idle();
    }
}
