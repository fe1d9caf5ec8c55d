// Stand-in for ForegroundViews (com.commit451.foregroundviews): ForegroundImageView, an ImageView
// that draws a foreground (android:foreground, setForeground) over its image; the platform's View
// draws the foreground of every view from API 23 on, which this stand-in relies on.
package com.commit451.foregroundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
