package com.prirara.tribe.android.module.blogdetail.item;

import java.util.List;

/**
 * The row of a post's keywords.
 */
public class BlogTagItem {

    public List<String> keywords;

    /**
     * The post's cover image; empty selects the plain palette.
     */
    public String background;
}
