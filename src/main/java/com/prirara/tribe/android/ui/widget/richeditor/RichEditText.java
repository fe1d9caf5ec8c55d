package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A text field of the rich editor (item_rich_edittext); the editor tells its text fields from
 * image and link items by this type.
 */
public class RichEditText extends AppCompatEditText {

    /**
     * All three constructors only pass through, so the field can be built in code or inflated from
     * XML, with or without a style.
     */
    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
