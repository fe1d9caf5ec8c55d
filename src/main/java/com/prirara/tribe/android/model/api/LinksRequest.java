package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST links: the URL whose page title the server looks up.
 */
public class LinksRequest {

    /**
     * Sent under the key link, not linkUrl as in BlogRequest.
     */
    @SerializedName("link")
    public String link;

    public LinksRequest(String link) {
        this.link = link;
    }
}
