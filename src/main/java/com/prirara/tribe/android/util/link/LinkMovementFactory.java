/*
 * Extends LinkMovementMethod so that the ClickableLinkSpan under the finger is marked pressed on
 * ACTION_DOWN and unmarked on ACTION_UP or ACTION_CANCEL, with the widget redrawn each time.
 * findSpan maps the touch point to a character offset through the widget's Layout. The one shared
 * instance keeps the pressed span in a field between events, and every event still goes on to the
 * superclass.
 */
package com.prirara.tribe.android.util.link;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The link movement method for text with ClickableLinkSpans: taps reach the span, and the span
 * under the finger shows pressed until the finger lifts.
 */
public class LinkMovementFactory extends LinkMovementMethod {

    private static LinkMovementFactory instance;

    /**
     * Span marked by the last ACTION_DOWN; null when that touch began off any span, or once the
     * finger has lifted.
     */
    private ClickableLinkSpan pressedSpan;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementFactory();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                widget.invalidate();
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && pressedSpan != null) {
            pressedSpan.setPressed(false);
            pressedSpan = null;
            widget.invalidate();
        }
        // The superclass runs for every action, so taps still reach the span as in
        // LinkMovementMethod; the pressed state only adds drawing.
        return super.onTouchEvent(widget, buffer, event);
    }

    private static ClickableLinkSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        final Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Touch coordinates are relative to the view; subtracting padding and adding scroll gives
        // layout coordinates, e.g. a tap at x=40 with 16 px left padding and no scroll lands at
        // layout x=24.
        final int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        final int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        final int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        final ClickableLinkSpan[] spans = buffer.getSpans(offset, offset, ClickableLinkSpan.class);
        // Where spans overlap at the offset, the first one returned is taken.
        return spans.length > 0 ? spans[0] : null;
    }
}
