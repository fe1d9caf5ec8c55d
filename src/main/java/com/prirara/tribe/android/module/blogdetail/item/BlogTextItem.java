package com.prirara.tribe.android.module.blogdetail.item;

/**
 * A text block of a post.
 */
public class BlogTextItem extends BlogItem {
}
