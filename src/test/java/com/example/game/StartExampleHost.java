/*
 * Drives the example game inside Robolectric and reports what ends up on screen. start builds the
 * game, then handles each entry of the click list in turn. For each entry it finds a view among
 * the floating windows and the screens, then types into it, clicks it or taps it. After each click
 * it settles the loopers and calls follow, which builds every activity recorded as started and
 * runs every service started. SERVICES is shared by follow and stopServices: a service keeps its
 * controller from its first start until a recorded stop destroys it. At the end the front screen's
 * texts, the windows, services, dialog and toast are printed, and the screen is drawn into a PNG.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.server.LocalServer;
import com.example.testing.TestDevice;
import com.vivo.account.base.Utils.MResource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start: runs the example game under Robolectric against the local server, clicks the buttons
 * named in -Dstart.click (comma-separated texts, e.g. "Login"), follows each screen that a click
 * opens (and runs each service that the code starts, until it stops it), prints the texts of the
 * screen in front and saves it as target/start.png. Not part of the
 * test run; README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExampleHost {

    /** The services that the code started and did not stop, by class name. */
    private static final Map<String, ServiceController<?>> SERVICES = new LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        // Started before the game is built, the order TestDevice.server also asks for, so the code
        // reads the local server's address when it first needs it.
        LocalServer server = LocalServer.startAndPoint();
        System.out.println("local server: " + server.baseUrl());
        // The device: the game's task is the one in front, and the phone has an IMEI.
        TestDevice.gameInFront();
        Context app = RuntimeEnvironment.getApplication();
        // Screens in start order: the last is the one in front, and index 0 is the game, whose
        // shadow follow asks for the next started intents.
        List<Activity> screens = new ArrayList<>();
        screens.add(TestDevice.buildGame().get());
        // Lets the game's startup work finish first, so anything it starts is queued before follow
        // reads the queue.
        settle();
        follow(screens);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // With no property the split yields one empty string, which the isEmpty check skips, so no
        // click happens and only the report runs.
        for (String item : System.getProperty("start.click", "").split(",")) {
            String text = item.trim();
            if (text.isEmpty()) {
                continue;
            }
            // "name=text" types the text into the field with that id; "@name" taps the view with that id
            int typed = text.indexOf('=');
            // Worked cases: "user=abc" gives typed 4 and id "user"; "@close" gives id "close";
            // "Login" gives null, so the view is found by its text. Since typed must be above 0,
            // "=abc" is searched as text.
            String id = typed > 0 ? text.substring(0, typed) : text.startsWith("@") ? text.substring(1) : null;
            View button = null;
            // Search order is floating windows, latest first, then screens from front to back, so
            // the match on top wins.
            List<View> roots = floating(windows);
            for (int i = screens.size() - 1; i >= 0; i--) {
                roots.add(screens.get(i).getWindow().getDecorView());
            }
            for (int i = 0; i < roots.size() && button == null; i++) {
                button = id == null ? find(roots.get(i), text)
                        : roots.get(i).findViewById(MResource.getIdByName(app, "id", id));
            }
            // A missing control ends the remaining clicks, but the report and screenshot below
            // still run.
            if (button == null) {
                System.out.println("no control \"" + text + "\" on the screens shown");
                break;
            }
            // Typing skips stopServices, settle and follow; the next click does them.
            if (typed > 0) {
                ((TextView) button).setText(text.substring(typed + 1));
                continue;
            }
            // Views that are not clickable may still react to touches in their own handlers, so
            // they get a synthetic down and up instead.
            if (button.isClickable()) {
                button.performClick();
            } else {
                tap(button);
            }
            // Services the click stopped synchronously are destroyed before the looper runs any
            // further work.
            stopServices();
            settle();
            follow(screens);
        }
        // Screens the code finished drop out, so the front is the last one still open.
        screens.removeIf(Activity::isFinishing);
        Activity front = screens.get(screens.size() - 1);
        System.out.println("== " + front.getClass().getName());
        print(front.getWindow().getDecorView());
        for (View window : floating(windows)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            System.out.println("== window " + window.getClass().getSimpleName() + " at (" + params.x
                    + "," + params.y + ")");
            print(window);
        }
        for (String service : SERVICES.keySet()) {
            System.out.println("== service running: " + service);
        }
        // Only the latest dialog is reported, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = front.getWindow().getDecorView();
        // A view never laid out has zero width or height, which createBitmap rejects, so each side
        // is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the floating windows placed from the top left (the assist button and panel), over the screen
        for (View window : floating(windows)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            // Only shown windows placed from the top left are drawn, because for them params.x and
            // params.y are the offset from the screen's corner; other gravities would need their
            // placement worked out.
            if (window.isShown() && params.gravity == (Gravity.LEFT | Gravity.TOP)) {
                // save and restore undo each window's translation, so the next window starts from
                // the corner again.
                canvas.save();
                canvas.translate(params.x, params.y);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // start.screenshot overrides the path; a relative path resolves against the working
        // directory.
        File png = new File(System.getProperty("start.screenshot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Brings to the front, one after another, each screen that was started; runs and stops the services asked for. */
    private static void follow(List<Activity> screens) throws Exception {
        // Each screen is settled right after it is built, so what it starts is queued before the
        // next read; an intent without a component ends the loop.
        Intent next = shadowOf(screens.get(0)).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            Class<?> cls = Class.forName(next.getComponent().getClassName());
            // setup runs the lifecycle through resume, as a start on a device would.
            screens.add((Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get());
            settle();
            next = shadowOf(screens.get(0)).getNextStartedActivity();
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A service is created once per class name, and every start intent for it, including a
        // repeat, gets another startCommand, as Android delivers onStartCommand.
        for (Intent start = app.getNextStartedService(); start != null; start = app.getNextStartedService()) {
            String name = start.getComponent().getClassName();
            if (!SERVICES.containsKey(name)) {
                SERVICES.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create());
            }
            SERVICES.get(name).startCommand(0, 1);
            settle();
        }
        // Also handles stops that the services themselves made while running.
        stopServices();
    }

    /** Destroys the services that the code stopped, as Android does right after the call. */
    private static void stopServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Stops for services never run here are ignored, since remove then returns null.
        for (Intent stop = app.getNextStoppedService(); stop != null; stop = app.getNextStoppedService()) {
            ServiceController<?> service = SERVICES.remove(stop.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** The windows other than the screens' own (the assist button and panel, dialogs), the latest first. */
    private static List<View> floating(ShadowWindowManagerImpl windows) {
        List<View> found = new ArrayList<>();
        // Windows whose params are not WindowManager.LayoutParams, and activity windows of
        // TYPE_BASE_APPLICATION, are left out.
        for (View window : windows.getViews()) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type
                    != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                // Inserting at the front reverses the window manager's order.
                found.add(0, window);
            }
        }
        return found;
    }

    /** A finger's tap at the middle of the view, through its window, for views that take touches rather than clicks. */
    private static void tap(View view) {
        int[] at = new int[2];
        // Location in the window, not on screen, because the events go to that window's root view.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one time and hit the view's centre; a view at (40,100) sized 200
            // by 60 is touched at (140,130).
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            // Returns the event to the pool once dispatched.
            event.recycle();
        }
    }

    /** Lets the main looper and the code's background threads finish what a click started. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idle and a 100 ms sleep give background threads and the server about
        // two seconds to answer; the final idle runs what they posted during the last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first; returns the first shown TextView, buttons included, whose text equals the given
     * text exactly; hidden matches are passed over.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A hidden view's whole subtree is skipped; empty texts are not printed; order is depth-first,
     * as find searches.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
