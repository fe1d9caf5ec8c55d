package com.prirara.tribe.android.ui.widget.richeditor;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A link item of the rich editor (item_rich_text_link): shows the link's title and keeps its URL,
 * which the editor reads back when it collects the blocks.
 */
public class RichLinkTextView extends AppCompatTextView {

    /**
     * Null until setUrl. It is stored as given and never shown, so the shown title and the url can
     * differ, and the editor has to read both.
     */
    private String url;

    public RichLinkTextView(Context context) {
        super(context);
    }

    public RichLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
