package com.prirara.tribe.android.util.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in its colour, and in its pressed colour while a finger is down on it
 * (LinkMovementFactory tells it); no underline of its own. Subclasses say what a tap does.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    private final int normalColor;
    private final int pressedColor;
    private boolean pressed;

    public ClickableLinkSpan(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    /**
     * This only changes what the next draw uses. The caller must invalidate the TextView to see
     * it, as LinkMovementFactory does.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedColor : normalColor);
        // Set explicitly so no underline is drawn, whatever the paint carried in.
        ds.setUnderlineText(false);
    }
}
