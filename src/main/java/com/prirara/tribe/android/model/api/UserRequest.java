package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH users/me. A null nickname (Gson leaves it out) keeps the current one.
 */
public class UserRequest {

    /**
     * Sent as nickName, the same key ProfileRequest uses.
     */
    @SerializedName("nickName")
    public String nickname;

    public UserRequest(String nickname) {
        this.nickname = nickname;
    }
}
