package com.prirara.tribe.android.module.blogdetail.item;

/**
 * An image block that the zoomable viewer can't show (a gif); it is shown as it is.
 */
public class BlogImagePlaceholderItem extends BlogItem {
}
