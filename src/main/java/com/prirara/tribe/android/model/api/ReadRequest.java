package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of PUT notifications: the ids of the notifications to mark read.
 */
public class ReadRequest {

    /**
     * All the ids go in one request.
     */
    @SerializedName("ids")
    public List<String> ids;

    public ReadRequest(List<String> ids) {
        this.ids = ids;
    }
}
