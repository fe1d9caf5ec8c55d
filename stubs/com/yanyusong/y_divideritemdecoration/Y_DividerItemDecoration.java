// Stand-in for Y_DividerItemDecoration 2.0 (com.yanyusong.y_divideritemdecoration): an
// ItemDecoration that asks getDivider(position) for each item, gives the item offsets as wide as
// its side lines and draws those lines around it.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = getDivider(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        outRect.set(width(divider.left), width(divider.top), width(divider.right), width(divider.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Y_Divider divider = getDivider(lp.getViewLayoutPosition());
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // Horizontal lines span the item and the side lines beside it; vertical lines span the item.
            int spanLeft = left - width(divider.left);
            int spanRight = right + width(divider.right);
            draw(c, divider.left, left - width(divider.left), top, left, bottom, true);
            draw(c, divider.right, right, top, right + width(divider.right), bottom, true);
            draw(c, divider.top, spanLeft, top - width(divider.top), spanRight, top, false);
            draw(c, divider.bottom, spanLeft, bottom, spanRight, bottom + width(divider.bottom), false);
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom, boolean vertical) {
        if (!line.isHave || right <= left || bottom <= top) {
            return;
        }
        int start = px(line.startPaddingDp);
        int end = px(line.endPaddingDp);
        paint.setColor(line.color);
        if (vertical) {
            c.drawRect(left, top + start, right, bottom - end, paint);
        } else {
            c.drawRect(left + start, top, right - end, bottom, paint);
        }
    }

    private int width(Y_Divider.SideLine line) {
        return line.isHave ? px(line.widthDp) : 0;
    }

    private int px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
