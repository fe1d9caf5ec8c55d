package com.prirara.tribe.android.module.blogdetail.item;

import java.util.List;

/**
 * An image block of a post. All image rows of a post share one list of the displayable image URLs;
 * pos is this image's index in it.
 */
public class BlogImageItem extends BlogItem {

    public List<String> imageUrls;

    /**
     * Index into imageUrls, from 0 to imageUrls.size() - 1.
     */
    public int pos;
}
