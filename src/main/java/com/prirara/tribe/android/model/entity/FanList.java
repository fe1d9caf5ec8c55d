package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a member's followers.
 */
public class FanList {

    /**
     * Stays null when the answer has no "followers" key.
     */
    @SerializedName("followers")
    public List<Person> followers;
}
