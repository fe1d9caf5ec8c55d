package com.prirara.tribe.android.model.entity;

import java.util.List;

/**
 * The banner posts that head the featured feed, as one feed item.
 */
public class BannerGroup {

    /**
     * Held as passed, not copied: changes to the caller's list show here.
     */
    public List<Blog> blogs;

    public BannerGroup(List<Blog> blogs) {
        this.blogs = blogs;
    }
}
