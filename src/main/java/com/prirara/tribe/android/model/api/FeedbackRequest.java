/*
 * Carries the text of one feedback message as the JSON field content.
 */
package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST admin/feedbacks.
 */
public class FeedbackRequest {

    @SerializedName("content")
    public String content;
}
