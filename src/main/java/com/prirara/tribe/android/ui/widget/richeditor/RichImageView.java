/*
 * An ImageView that also remembers the path its image was loaded from.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RichImageView extends AppCompatImageView {
    /**
     * Set by the editor when the item is built and read back by getBlocks and isEmpty; it stays
     * null if never set, and both treat that as no image.
     */
    private String imagePath;

    public RichImageView(Context context) {
        super(context);
    }

    public RichImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
