/*
 * Wraps one Blog post in a public, reassignable field.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.entity.Blog;

public class PostSelectedEvent {
    public Blog post;
    public PostSelectedEvent(Blog post){
        this.post=post;
    }
}
