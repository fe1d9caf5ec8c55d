package com.prirara.tribe.android.module.blogdetail.item;

/**
 * The row of a Link post that shows the linked URL.
 */
public class BlogSummaryItem {

    /**
     * The URL itself, shown as plain text.
     */
    public String summary;
}
