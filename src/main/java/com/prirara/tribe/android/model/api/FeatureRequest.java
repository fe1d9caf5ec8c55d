package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST posts/{id}/feature: how (Normal, Super or Banner) and for how many seconds a post
 * is featured; plateCode and reason are what the detail presenter sends.
 */
public class FeatureRequest {

    @SerializedName("type")
    public String type;

    /**
     * Seconds as an int: featuring a post for one day is 86400.
     */
    @SerializedName("duration")
    public int duration;

    @SerializedName("plateCode")
    public int plateCode;

    @SerializedName("reason")
    public String reason;
}
