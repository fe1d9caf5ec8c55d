package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an image upload: the URL the image is served at.
 */
public class ImageUploadResult {

    /**
     * Stays null when the answer has no "url" key.
     */
    @SerializedName("url")
    public String url;
}
