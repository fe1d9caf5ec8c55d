package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One block of a post's or a comment's content: type text, image, video or link; data holds the
 * text or the URL.
 */
public class BlogContentBlock implements Parcelable {

    /**
     * Matched by the exact lower-case string in Blog and BlogComment, so "Image" or "TEXT" counts
     * as neither.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("data")
    public String data;

    /**
     * The title of a link block.
     */
    @SerializedName("title")
    public String title;

    /**
     * The cover image of a video block.
     */
    @SerializedName("thumbnail")
    public String thumbnail;

    public BlogContentBlock() {
    }

    /**
     * Reads in the order writeToParcel writes; both must change together.
     */
    protected BlogContentBlock(Parcel in) {
        type = in.readString();
        data = in.readString();
        title = in.readString();
        thumbnail = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeString(type);
        dest.writeString(data);
        dest.writeString(title);
        dest.writeString(thumbnail);
    }

    public static final Creator<BlogContentBlock> CREATOR = new Creator<BlogContentBlock>() {
        @Override
        public BlogContentBlock createFromParcel(Parcel in) {
            return new BlogContentBlock(in);
        }

        @Override
        public BlogContentBlock[] newArray(int size) {
            return new BlogContentBlock[size];
        }
    };
}
