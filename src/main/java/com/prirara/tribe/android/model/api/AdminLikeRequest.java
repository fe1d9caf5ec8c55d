package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST admin/likes: likes a curator adds to a post.
 */
public class AdminLikeRequest {

    @SerializedName("postId")
    public String postId;

    /**
     * The number of likes added, not the post's new total.
     */
    @SerializedName("likeCount")
    public int likeCount;
}
