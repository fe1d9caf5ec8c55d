package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a feed.
 */
public class FeedUpdate {

    /**
     * Stays null when the answer has no "list" key.
     */
    @SerializedName("list")
    public List<Blog> list;
}
