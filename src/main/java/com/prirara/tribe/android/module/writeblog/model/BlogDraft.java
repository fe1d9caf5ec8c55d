/*
 * Holds an unfinished blog post: its content blocks, keywords, background image URL, topic id and
 * a first-edit flag. It can pass between Android components as a Parcelable, and it carries fixed
 * Gson names for JSON. WriteBlogPresenterImpl stores and reads it through the application cache.
 */
package com.prirara.tribe.android.module.writeblog.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.entity.BlogContentBlock;

import java.util.List;

public class BlogDraft implements Parcelable {

    /**
     * The serialized names keep the JSON keys fixed even if the Java fields are renamed; a draft
     * made with the no-argument constructor starts with createFirstEdit true.
     */
    @SerializedName("mIsCreateFirstEdit")
    public boolean createFirstEdit = true;

    @SerializedName("mBlogData")
    public List<BlogContentBlock> blogData;
    @SerializedName("mKeywords")
    public List<String> keywords;
    @SerializedName("mBackgroundImageUrl")
    public String backgroundImageUrl;

    @SerializedName("mTopicId")
    public String topicId;


    public BlogDraft() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other corrupts every field after it. The flag arrives as a byte, and any non-zero value
     * means true.
     */
    protected BlogDraft(Parcel in) {
        blogData = in.createTypedArrayList(BlogContentBlock.CREATOR);
        keywords = in.createStringArrayList();
        backgroundImageUrl = in.readString();
        topicId = in.readString();
        createFirstEdit = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list survives the round trip, because Parcel writes a -1 length and
        // createTypedArrayList turns that back into null.
        dest.writeTypedList(blogData);
        dest.writeStringList(keywords);
        dest.writeString(backgroundImageUrl);
        dest.writeString(topicId);
        dest.writeByte(createFirstEdit ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<BlogDraft> CREATOR = new Parcelable.Creator<BlogDraft>() {
        @Override
        public BlogDraft createFromParcel(Parcel source) {
            return new BlogDraft(source);
        }

        @Override
        public BlogDraft[] newArray(int size) {
            return new BlogDraft[size];
        }
    };
}
