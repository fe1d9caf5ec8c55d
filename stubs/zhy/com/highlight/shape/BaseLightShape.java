// Stand-in for HighLight 1.8 (package zhy.com.highlight): BaseLightShape, the hole a highlighted
// view gets in the mask, grown by dx/dy around the view and blurred by blurRadius.
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BaseLightShape {

    private final float dx;
    private final float dy;
    private final float blurRadius;

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    /** Clears the shape around viewRect with the given (clearing) paint. */
    public void shape(Canvas canvas, Paint paint, RectF viewRect) {
        RectF rect = new RectF(viewRect);
        rect.inset(-dx, -dy);
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
        drawShape(canvas, paint, rect);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, RectF rect);
}
