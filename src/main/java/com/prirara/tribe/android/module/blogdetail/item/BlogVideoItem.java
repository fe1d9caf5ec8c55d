package com.prirara.tribe.android.module.blogdetail.item;

/**
 * A video block of a post.
 */
public class BlogVideoItem extends BlogItem {
}
