/*
 * Static helpers that show or hide the soft keyboard through the InputMethodManager, which is
 * fetched from MagicTribeApplication's context on every call rather than cached. Showing needs a
 * view that can take focus, and hiding uses the given view's window token.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prirara.tribe.android.MagicTribeApplication;

public class KeyboardUtils {

    public static void showKeyboard(View view) {
        // If the view refuses focus, no keyboard is requested.
        if (view.requestFocus()) {
            getInputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        // The hide request is skipped when the input method reports no active view.
        if (isActive()) {
            getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isActive() {
        return getInputMethodManager().isActive();
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) MagicTribeApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Hides the keyboard as soon as the user starts dragging the list.
    public static void hideKeyboardOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(recyclerView);
                }
            }
        });
    }
}
