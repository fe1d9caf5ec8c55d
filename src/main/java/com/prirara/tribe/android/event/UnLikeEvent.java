/*
 * Carries a Blog post in a public field that can be reassigned.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.entity.Blog;

public class UnLikeEvent {
    public Blog post;
    public UnLikeEvent(Blog post){
        this.post=post;
    }
}
