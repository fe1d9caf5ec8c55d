package com.prirara.tribe.android.module.blogdetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.navigation.ActivityNavigator;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** The rows of a screen's list, brought on screen one at a time as a reader scrolls to them. */
public final class Rows {

    private Rows() {
    }

    /** Opens the post from the home screen through its builder, as the feeds do; waits for its rows. */
    public static Activity open(Activity home, String postId) {
        ActivityNavigator.blogDetailBuilder(postId).start(home);
        Activity detail = AppDriver.next(home);
        AppDriver.waitUntil(() -> shown(detail));
        return detail;
    }

    public static RecyclerView list(Activity screen) {
        // The all-replies screen keeps its list under a different id.
        return AppDriver.view(screen, screen instanceof AllReplyActivity ? R.id.list : R.id.recycler_view);
    }

    public static List<?> items(Activity screen) {
        return ((MultiTypeAdapter) list(screen).getAdapter()).getItems();
    }

    /** Whether the list shows its first row (the rows are bound, not just loaded). */
    public static boolean shown(Activity screen) {
        // Items can be loaded before any row is bound; a holder at position 0 shows binding has
        // happened.
        return list(screen).findViewHolderForAdapterPosition(0) != null;
    }

    /** The position of the nth (from 0) item of the type, or -1. */
    public static int position(Activity screen, Class<?> type, int nth) {
        List<?> items = items(screen);
        for (int i = 0; i < items.size(); i++) {
            // The post-decrement counts down only on matching items, so nth 1 skips the first
            // match and returns the second.
            if (type.isInstance(items.get(i)) && nth-- == 0) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the list to the row and returns its view, once laid out (after any reload). */
    public static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        list.scrollToPosition(position);
        // Lets layout run after the scroll.
        AppDriver.run(100);
        try {
            // scroll always returns true, so the second clause never ends the wait; it re-scrolls
            // on every poll in case a reload moved the list.
            AppDriver.waitUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null
                    || !scroll(list, position));
        } catch (AssertionError e) {
            throw new AssertionError("row " + position + " is not shown");
        }
        return holder[0].itemView;
    }

    private static boolean scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return true;
    }

    public static View row(Activity screen, Class<?> type, int nth) {
        int position = position(screen, type, nth);
        // position returns -1 when there are fewer than nth + 1 items of the type.
        if (position < 0) {
            throw new AssertionError("no " + type.getSimpleName() + " " + nth);
        }
        return row(screen, position);
    }
}
