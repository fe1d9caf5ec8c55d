package com.prirara.tribe.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.prirara.tribe.android.MagicTribeApplication;

/**
 * Screen sizes and dp/px conversions against the application's display metrics; pixel results
 * are rounded to the nearest whole pixel.
 */
public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return MagicTribeApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * The height the platform gives its status bar, or 0 when it names none.
     */
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among the platform's own resources. getIdentifier
        // answers 0 when there is no such dimension, which gives the 0 fallback.
        final int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dpToPx(float dp, Context context) {
        // The result is rounded, not truncated: 10.5 dp at density 1.5 is 15.75 px, giving 16.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(float dp) {
        return dpToPx(dp, MagicTribeApplication.getContext());
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int px2dp(float px) {
        // Density is the dp-to-px scale, so 30 px at density 3.0 gives 10 dp. Fractions round to
        // the nearest dp.
        return Math.round(px / getDisplayMetrics().density);
    }
}
