package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST events: an event's name and its value.
 */
public class TrackingEvent {

    @SerializedName("name")
    public String name;

    /**
     * Always text, so a numeric value must be turned into a string first.
     */
    @SerializedName("value")
    public String value;

    public TrackingEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
