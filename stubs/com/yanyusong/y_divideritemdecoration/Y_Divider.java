// Stand-in for Y_DividerItemDecoration 2.0 (com.yanyusong.y_divideritemdecoration): Y_Divider, the
// four side lines one item gets, as Y_DividerBuilder sets them.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {

    /** One side line: whether it is there, its colour, width and paddings at its two ends (dp). */
    static final class SideLine {
        final boolean isHave;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }

    final SideLine left;
    final SideLine top;
    final SideLine right;
    final SideLine bottom;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
