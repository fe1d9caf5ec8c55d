/*
 * Wraps a list of Blog entries read by Gson from the "mSuperBlogs" key, so the list can be passed
 * as a Parcelable. The list is written with writeTypedList and rebuilt with Blog.CREATOR, so Blog
 * must stay Parcelable.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicItem implements Parcelable {
    @com.google.gson.annotations.SerializedName("mSuperBlogs")
    public List<Blog> superBlogs;

    public TopicItem() {

    }

    public TopicItem(List<Blog> superBlogs) {
        this.superBlogs = superBlogs;
    }

    protected TopicItem(Parcel in) {
        // Parcel's typed-list calls keep null apart from empty: a null list written by
        // writeToParcel reads back as null, not as an empty list.
        superBlogs = in.createTypedArrayList(Blog.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(superBlogs);
    }

    public static final Creator<TopicItem> CREATOR = new Creator<TopicItem>() {
        @Override
        public TopicItem createFromParcel(Parcel in) {
            return new TopicItem(in);
        }

        @Override
        public TopicItem[] newArray(int size) {
            return new TopicItem[size];
        }
    };
}
