/*
 * Handles the rating chosen in the rating dialog. It logs the rating, opens the store dialog for a
 * 5 and the feedback dialog for anything lower, and marks rating as done in the preferences.
 */
package com.prirara.tribe.android.util;

import android.app.Activity;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.dialog.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class RateCallback implements CustomDialog.RateListener {
    private final WeakReference reference;

    private RateCallback(WeakReference reference) {

        this.reference = reference;
    }

    public static CustomDialog.RateListener create(WeakReference reference) {

        return new RateCallback(reference);
    }

    @Override public void onRate(int rate) {

        final Map<String, Object> properties = new HashMap<>();
        properties.put("rate", rate);
        Analytics.trackEventWithProperties("RATE_CLICKED", properties);

        // Falls back to no dialog when the activity has been collected; either way the event is
        // logged and have_rating is set. For example, rate 4 opens the feedback dialog.
        if (reference.get() != null) {
            if (rate == 5) {
                PopupHelper.showStoreRatingDialog((Activity) reference.get());
            } else {
                PopupHelper.showFeedbackDialog((Activity) reference.get());
            }
        }
        MagicTribeApplication.getPreferences().putBoolean("have_rating", true);
    }
}
