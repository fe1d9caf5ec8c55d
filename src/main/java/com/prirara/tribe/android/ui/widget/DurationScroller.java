/*
 * Scroller whose scroll length in time is set on the object itself. Both startScroll overloads
 * discard any duration the caller passes and use mDuration, which starts at 1000 ms and changes
 * only through setDuration.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    private int mDuration = 1000; // 动画时间

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Affects scrolls started after this call; a scroll already running keeps the duration it was
     * started with.
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }
}
