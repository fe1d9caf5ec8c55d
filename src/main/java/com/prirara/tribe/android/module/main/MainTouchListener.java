/*
 * Passes every touch event to the GestureDetector given at creation and returns its result, so the
 * view treats the event as consumed only when the detector reports it handled it.
 */
package com.prirara.tribe.android.module.main;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class MainTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    private MainTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public static View.OnTouchListener create(GestureDetector detector) {
        return new MainTouchListener(detector);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
