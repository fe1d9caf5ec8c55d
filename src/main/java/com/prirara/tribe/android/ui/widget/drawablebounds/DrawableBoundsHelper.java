package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.graphics.drawable.Drawable;

/**
 * Gives compound drawables one fixed size, whatever their intrinsic size.
 */
final class DrawableBoundsHelper {

    private DrawableBoundsHelper() {
    }

    /**
     * Sets the bounds of each drawable that is not null to width by height, from the top left.
     */
    static void setBounds(Drawable left, Drawable top, Drawable right, Drawable bottom,
            int width, int height) {
        // Null slots are skipped, so a caller passes only the sides it uses.
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                // A size of 24 by 24 gives a 24-pixel square at 0,0, whatever the intrinsic size.
                drawable.setBounds(0, 0, width, height);
            }
        }
    }
}
