/*
 * Request body holding a post's type, content blocks, title, link URL and title, keywords, topic
 * id and background image URL. Gson writes each field under the name given in its @SerializedName.
 * Every field is public and set once by the constructor.
 */
package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.entity.BlogContentBlock;

import java.util.List;

/**
 * Body of POST posts and PATCH posts/{id}. postType is Blog or Link; the link fields are those of a
 * Link post.
 */
public class BlogRequest {

    @SerializedName("postType")
    public String postType;

    @SerializedName("contents")
    public List<BlogContentBlock> contents;

    @SerializedName("title")
    public String title;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("linkTitle")
    public String linkTitle;

    @SerializedName("keywords")
    public List<String> keywords;

    @SerializedName("topicId")
    public String topicId;

    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;

    /**
     * Assigns all eight arguments in order, with no checks. The lists are stored as given, not
     * copied, so later changes to them show up in the request. linkUrl comes before linkTitle, and
     * both are Strings, so a swap would not be caught by the compiler.
     */
    public BlogRequest(String postType, List<BlogContentBlock> contents, String title, String linkUrl, String linkTitle,
                       List<String> keywords, String topicId, String backgroundImageUrl) {
        this.postType = postType;
        this.contents = contents;
        this.title = title;
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
        this.keywords = keywords;
        this.topicId = topicId;
        this.backgroundImageUrl = backgroundImageUrl;
    }
}
