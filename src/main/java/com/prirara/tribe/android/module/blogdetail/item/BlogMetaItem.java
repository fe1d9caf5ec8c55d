package com.prirara.tribe.android.module.blogdetail.item;

import com.prirara.tribe.android.model.entity.Like;

import java.util.List;

/**
 * The row of the members who liked a post.
 */
public class BlogMetaItem {

    public String blogId;

    public List<Like> likeUsers;

    /**
     * Kept apart from likeUsers, so it can differ from likeUsers.size().
     */
    public int likeCount;

    /**
     * The post's cover image; empty selects the plain palette.
     */
    public String background;
}
