// Stand-in for HighLight 1.8 (package zhy.com.highlight): OnBaseCallback, which places a guide's tip
// layout by setting the margins of MarginInfo from the highlighted view's rectangle.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback {

    /**
     * @param rightMargin  distance from the view's right edge to the mask's right edge
     * @param bottomMargin distance from the view's bottom edge to the mask's bottom edge
     * @param rectF        the view's rectangle in the mask
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
