/*
 * Click handler that opens the app store for the activity held in the WeakReference, and does
 * nothing if that activity is gone.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

final class RateLaterClickListener implements View.OnClickListener {
    private final WeakReference reference;

    private RateLaterClickListener(WeakReference reference) {

        this.reference = reference;
    }

    public static View.OnClickListener create(WeakReference reference) {

        return new RateLaterClickListener(reference);
    }

    @Override public void onClick(View v) {

        if (reference.get() != null) {
            AppIntents.openAppStore((Context) reference.get());
        }
    }
}
