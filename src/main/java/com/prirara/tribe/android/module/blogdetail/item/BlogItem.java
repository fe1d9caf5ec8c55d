package com.prirara.tribe.android.module.blogdetail.item;

import com.prirara.tribe.android.model.entity.BlogContentBlock;

/**
 * One content block of a post as a row of the detail list. BlogDetailMapper fills it from the
 * post; the subclass tells which kind of block it is.
 */
public abstract class BlogItem {

    /**
     * The block this row shows.
     */
    public BlogContentBlock content;

    /**
     * The post's cover image; empty for a post without one, which shows the plain palette.
     */
    public String background;

    /**
     * The post author's nickname, shown as the title of the image viewer.
     */
    public String source;
}
