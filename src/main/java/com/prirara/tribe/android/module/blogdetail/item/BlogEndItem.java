package com.prirara.tribe.android.module.blogdetail.item;

/**
 * The last row of the detail list, after the comments.
 */
public class BlogEndItem {
}
