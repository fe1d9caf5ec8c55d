package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of PATCH members/me: the member's avatar, wall images and introduction. A null field (Gson
 * leaves it out) keeps the current value.
 */
public class ProfileRequest {

    /**
     * Java names differ from the JSON keys: avatar goes out as avatarUrl, nickname as nickName. An
     * empty gallery list is sent as [], unlike null.
     */
    @SerializedName("avatarUrl")
    public String avatar;

    @SerializedName("nickName")
    public String nickname;

    @SerializedName("gallery")
    public List<String> gallery;

    @SerializedName("bio")
    public String bio;

    public ProfileRequest(String avatar, String nickname, List<String> gallery, String bio) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.gallery = gallery;
        this.bio = bio;
    }
}
