/*
 * Static shortcuts to resources, dp conversion, the community post URL, persisted counters and
 * server-side event tracking. All of them go through the application context and local storage
 * held by MagicTribeApplication, so no Activity is needed. Nothing here keeps state of its own;
 * the counters live under fixed keys in local storage.
 */
package com.prirara.tribe.android.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.client.ApiClientProvider;
import com.prirara.tribe.android.model.api.TrackingEvent;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class AppUtils {

    public static boolean isEnabled() {
        return false;
    }

    /**
     * Colors and color state lists are resolved through the theming library's ThemeUtils rather
     * than read straight from resources.
     */
    public static int getColor(@ColorRes int resId) {
        return ThemeUtils.getColorById(MagicTribeApplication.getContext(), resId);
    }

    public static ColorStateList getColorStateList(@ColorRes int resId) {
        return ThemeUtils.getThemeColorStateList(MagicTribeApplication.getContext(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(MagicTribeApplication.getContext(), resId);
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static Resources getResources() {
        return MagicTribeApplication.getContext().getResources();
    }

    /**
     * Uses the current display density: at density 2.0, 8dp gives 16px.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                MagicTribeApplication.getContext().getResources().getDisplayMetrics());
    }

    public static float getDimension(@DimenRes int id) {
        return MagicTribeApplication.getContext().getResources().getDimension(id);
    }

    // Returns the next threshold above the given level, or the last threshold if none is above it.
    public static int getThresholdValue(int level) {
        // Worked case with thresholds {0, 10, 30}: level 12 falls in [10, 30) and returns 30, and
        // level 30 or above matches no pair and also returns 30. A level below the first threshold
        // matches no pair either and gets the last threshold.
        for (int i = 0; i < LevelConstants.levelThresholds.length - 1; i++) {
            if (level >= LevelConstants.levelThresholds[i] && level < LevelConstants.levelThresholds[i + 1]) {
                return LevelConstants.levelThresholds[i + 1];
            }
        }
        return LevelConstants.levelThresholds[LevelConstants.levelThresholds.length - 1];
    }

    /**
     * Builds the same community-scoped form that AppIntents.openLinkOrPost tries first, using the
     * session's current community id.
     */
    public static String buildPostUrl(String objectId) {
        return String.format("http://community.example:3000/communities/%s/posts/%s", SessionManager.getCommunityId(), objectId);
    }

    /**
     * Reads the count, adds one and writes it back, so the first call on an empty store returns 1.
     */
    public static int incrementPostReadCounter() {
        int counter = MagicTribeApplication.getLocalStorage().getInt("post_read_counter", 0) + 1;
        MagicTribeApplication.getLocalStorage().putInt("post_read_counter", counter);
        return counter;
    }

    public static int incrementNotificationOpenedCounter() {
        int counter = MagicTribeApplication.getLocalStorage().getInt("notification_opened_counter", 0) + 1;
        MagicTribeApplication.getLocalStorage().putInt("notification_opened_counter", counter);
        return counter;
    }

    /**
     * Sends events only when the current user has a non-empty session token. Any failure is
     * replaced by an empty stream, so the subscription ends quietly and the caller never sees an
     * error.
     */
    public static void trackEvents(TrackingEvent events) {
        if (!TextUtils.isEmpty(SessionManager.getCurrentUser().sessionToken)) {
            ApiClientProvider.getInstance()
                    .getApi()
                    .events(events)
                    .compose(RxTransformers.ioToMainTransformer())
                    .onErrorResumeNext(io.reactivex.Observable.empty())
                    .subscribe();
        }
    }
}
