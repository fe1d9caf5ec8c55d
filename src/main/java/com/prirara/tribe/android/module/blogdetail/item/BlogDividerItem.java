package com.prirara.tribe.android.module.blogdetail.item;

/**
 * The row that closes a post's content blocks.
 */
public class BlogDividerItem {
}
