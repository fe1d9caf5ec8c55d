package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.feed.FeedFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 16: what the home and feed tests need beside AppDriver - a display that draws the window
 * on each frame (the drawer slides and the check-in ring fills only as they are drawn), the home
 * screen's feed pages and tabs, and the texts of the dialogs on screen.
 */
public final class HomeDriver {

    private HomeDriver() {
    }

    /** A member logged in on the home screen, its topics and feeds loaded, the welcome closed. */
    public static MainActivity home(String phone, String nickname) {
        return open(AppDriver.signUp(phone, AppDriver.PASSWORD, nickname));
    }

    /** The app started logged in with the session token, up to its home screen, the welcome closed. */
    public static MainActivity open(String token) {
        MagicTribeApplication.getPreferences().put("session_token", token);
        MainActivity screen = (MainActivity) AppDriver.next(AppDriver.launch());
        // Both must hold: the feed pages exist and the welcome dialog is up, since the next line
        // clicks its button.
        AppDriver.waitUntil(() -> screen.pagerAdapter != null && welcome() != null);
        AppDriver.click(welcome().findViewById(R.id.confirm_button));
        return screen;
    }

    /** The welcome dialog on screen, or null. */
    static Dialog welcome() {
        // getShownDialogs keeps dismissed dialogs too, hence the isShowing check; the welcome is
        // told apart by its confirm_button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.confirm_button) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Lets the app run while the display draws the screen's window on each frame. */
    public static void display(Activity screen, long millis) {
        // One draw and 16 ms of looper time per frame; 400 ms is 25 frames.
        for (long t = 0; t < millis; t += 16) {
            screen.getWindow().getDecorView().draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Keeps a finger on the view for the given time, the display drawing meanwhile. */
    public static void press(Activity screen, View view, long millis) {
        long down = SystemClock.uptimeMillis();
        // The same down time is used for the up event, so both make one gesture; (1, 1) lies
        // inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        display(screen, millis);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // A further 50 ms of frames lets the release be handled and drawn.
        display(screen, 50);
    }

    /** The list of the home screen's feed page (0 featured, 1 new, 2 topic, 3 following). */
    public static RecyclerView feed(MainActivity screen, int page) {
        FeedFragment fragment = (FeedFragment) screen.pagerAdapter.getFragment(page);
        // binding is null until the page's view is created, so a page not yet built fails here
        // with its number.
        assertNotNull("no feed page " + page, fragment.binding);
        return fragment.binding.recyclerView;
    }

    /** The tab of the given page. */
    public static View tab(MainActivity screen, int page) {
        // The tab layout's first child holds the tab views in page order.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(page);
    }

    /** The texts of the dialogs on screen. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Dismissed dialogs are skipped, so texts of closed dialogs are never returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(AppDriver.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** The view with the text in the dialogs on screen. */
    public static View dialogView(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = AppDriver.find(dialog.getWindow().getDecorView(), text);
                if (view != null) {
                    return view;
                }
            }
        }
        // Fails with every text on screen, to show what was there instead.
        throw new AssertionError("no dialog shows " + text + ": " + dialogTexts());
    }
}
