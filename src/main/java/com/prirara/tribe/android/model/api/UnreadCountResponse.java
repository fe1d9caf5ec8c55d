package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET members/stats: the number of the member's unread notifications.
 */
public class UnreadCountResponse {

    /**
     * Zero when the key is missing, as Gson leaves an int at its default.
     */
    @SerializedName("count")
    public int count;
}
