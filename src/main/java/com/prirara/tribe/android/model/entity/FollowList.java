package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the members a member follows.
 */
public class FollowList {

    /**
     * Stays null when the answer has no "follows" key.
     */
    @SerializedName("follows")
    public List<Person> follows;
}
