/*
 * A ViewPager whose touch handling catches IllegalArgumentException thrown by the superclass,
 * prints the stack trace and reports the event as not handled.
 */
package com.prirara.tribe.android.ui.widget.fixed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager extends ViewPager {
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false if super throws, so the event counts as not consumed.
        boolean result = false;

        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same guard for interception: on the exception the pager does not intercept and the touch
        // goes on to its children.
        boolean result = false;

        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return result;
    }
}
