/*
 * Stores the constructor's blog argument in the field named post.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.entity.Blog;

public class UpdateBlogEvent {
    public Blog post;

    public UpdateBlogEvent(Blog blog) {
        this.post = blog;
    }
}
