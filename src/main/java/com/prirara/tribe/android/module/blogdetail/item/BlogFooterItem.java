package com.prirara.tribe.android.module.blogdetail.item;

/**
 * The separator between a post and its comment section.
 */
public class BlogFooterItem {

    /**
     * The post's cover image; empty selects the plain palette.
     */
    public String background;
}
