package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.entity.Blog;

import java.util.List;

/**
 * A page of the posts that match a search.
 */
public class SearchResponse {

    /**
     * Null when the answer has no list key, as Gson then leaves the field unset.
     */
    @SerializedName("list")
    public List<Blog> list;
}
