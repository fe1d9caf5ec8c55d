/*
 * Wraps a Blog post; the no-argument constructor leaves post null.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.entity.Blog;

public class LikeEvent {

    public Blog post;

    public LikeEvent(Blog post) {
        this.post = post;
    }

    public LikeEvent() {
    }
}
