package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * What the server found at a link: the title of its page.
 */
public class LinkInfo {

    /**
     * Stays null when the answer has no "linkTitle" key.
     */
    @SerializedName("linkTitle")
    public String linkTitle;
}
