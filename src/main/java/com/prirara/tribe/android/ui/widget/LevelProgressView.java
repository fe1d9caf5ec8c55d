/*
 * Renders a reputation bar as a bitmap: a level drawable sized to the progress width, then masked
 * by a second drawable so only the mask's opaque area shows. Callers give reputation either as
 * progress within the current level or as a share of the next threshold. With animating set, each
 * draw raises the shown value by 0.01 and schedules another draw 10 ms later until the target is
 * reached.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.LevelConstants;
import com.prirara.tribe.android.util.PopupHelper;

public class LevelProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction from 0 to 1 where the bar should end, set by computeProgress.
     */
    double targetProgress;
    boolean animating = false;
    int reputation = 0;
    /**
     * Only ever increased, so a later animated call continues from the last animated value instead
     * of from zero.
     */
    double animatedProgress = 0;
    private Context mContext;

    public LevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LevelProgressView(Context context) {
        this(context, null);
    }

    public LevelProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void setReputation(int reputation) {
        applyReputation(reputation, false);
    }

    /**
     * Target is progress inside the current level; passing true animates toward it.
     */
    public void applyReputation(int reputation, boolean animating) {
        this.animating = animating;
        this.reputation = reputation;
        targetProgress = computeProgress(reputation, true);
        invalidate();
    }

    public void setReputationForTotalRatio(int reputation) {
        applyReputationForTotalRatio(reputation, false);
    }

    /**
     * Target is reputation divided by the next level's threshold instead of progress within the
     * level.
     */
    public void applyReputationForTotalRatio(int reputation, boolean animating) {
        this.animating = animating;
        this.reputation = reputation;
        targetProgress = computeProgress(reputation, false);
        invalidate();
    }

    /**
     * Scans adjacent threshold pairs for the one holding reputation; e.g. with neighbours 100 and
     * 300, reputation 150 gives 0.25 as level ratio and 0.5 otherwise. At or above the last
     * threshold the result is 1; below the first it is 0.
     */
    private double computeProgress(int reputation, boolean currentLevelRatio) {

        if (reputation >= LevelConstants.levelThresholds[LevelConstants.levelThresholds.length - 1]) {
            return 1;
        }

        for (int i = 0; i < LevelConstants.levelThresholds.length - 1; i++) {
            if (reputation >= LevelConstants.levelThresholds[i] && reputation < LevelConstants.levelThresholds[i + 1]) {
                if (currentLevelRatio) {
                    return (double) (reputation - LevelConstants.levelThresholds[i]) / (LevelConstants.levelThresholds[i + 1] - LevelConstants.levelThresholds[i]);
                } else {
                    return (double) reputation / LevelConstants.levelThresholds[i + 1];
                }
            }
        }

        return 0;
    }

    private Bitmap createProgressBitmap(int width, int height) {
        double mProgress;
        // At 0.01 per step and 10 ms per frame, about 100 frames fill an empty bar.
        if (animating && animatedProgress < targetProgress) {
            animatedProgress += (1.0 / 100.0);
            mProgress = animatedProgress;
            postInvalidateDelayed(10);
        } else {
            mProgress = targetProgress;
        }
        int progressWidth = (int) (mProgress * width);
        Drawable levelBgDrawable = ContextCompat.getDrawable(mContext, R.drawable.level_progress);
        // The background bitmap is only progressWidth wide, so the fill ends where the progress
        // does.
        Bitmap bgBmp = PopupHelper.drawableToBitmap(levelBgDrawable, progressWidth, height);

        Drawable maskDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_level_mask);
        Bitmap maskBmp = PopupHelper.drawableToBitmap(maskDrawable, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas pCanvas = new Canvas(bitmap);
        pCanvas.drawBitmap(bgBmp, 0, 0, mPaint);
        // DST_IN keeps the drawn background only where the mask is opaque; the mode is cleared
        // afterwards because mPaint is reused each frame.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        pCanvas.drawBitmap(maskBmp, 0, 0, mPaint);
        mPaint.setXfermode(null);

        bgBmp.recycle();
        maskBmp.recycle();

        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bitmap size comes from the layout params, not the measured size, so the layout must give
        // explicit pixel width and height.
        int h = getLayoutParams().height;
        int w = getLayoutParams().width;
        Bitmap progressBitmap = createProgressBitmap(w, h);
        canvas.drawBitmap(progressBitmap, 0, 0, null);
    }
}
