package com.prirara.tribe.android.module.blogdetail.item;

/**
 * A link block of a post: its title is shown, its data is the URL.
 */
public class BlogLinkItem extends BlogItem {
}
