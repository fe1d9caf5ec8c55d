package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.entity.BlogContentBlock;

import java.util.List;

/**
 * Body of POST posts/{id}/comments: the comment replied to (null for a comment on the post) and the
 * content blocks.
 */
public class CommentRequest {

    /**
     * Left null for a comment on the post; Gson then omits the key.
     */
    @SerializedName("parentId")
    public String parentId;

    @SerializedName("contents")
    public List<BlogContentBlock> contents;
}
