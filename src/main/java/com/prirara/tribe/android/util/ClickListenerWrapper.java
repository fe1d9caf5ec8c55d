/*
 * Wraps a click listener so each click is handed, with its view, to TaskManager.handleClick
 * instead of calling the listener directly.
 */
package com.prirara.tribe.android.util;

import android.view.View;

final class ClickListenerWrapper implements View.OnClickListener {

    private final View.OnClickListener listener;

    private ClickListenerWrapper(final View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new ClickListenerWrapper(listener);
    }

    @Override
    public void onClick(final View v) {
        TaskManager.handleClick(listener, v);
    }
}
