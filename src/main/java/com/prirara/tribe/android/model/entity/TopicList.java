package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The topics of the community.
 */
public class TopicList {

    /**
     * Stays null when the answer has no "topics" key.
     */
    @SerializedName("topics")
    public List<ItemModel> topics;
}
