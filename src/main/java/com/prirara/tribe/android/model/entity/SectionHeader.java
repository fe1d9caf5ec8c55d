/*
 * Wraps a single Blog, read from JSON key "mNormalBlog", as a section header that can be passed
 * between Android components as a Parcelable.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SectionHeader implements Parcelable {

    @SerializedName("mNormalBlog")
    public Blog blog;

    public SectionHeader() {

    }

    /**
     * Lets code build a header directly around an existing Blog without going through JSON.
     */
    public SectionHeader(Blog normalBlog) {
        this.blog = normalBlog;
    }

    protected SectionHeader(Parcel in) {
        blog = in.readParcelable(Blog.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(blog, flags);
    }

    public static final Creator<SectionHeader> CREATOR = new Creator<SectionHeader>() {
        @Override
        public SectionHeader createFromParcel(Parcel in) {
            return new SectionHeader(in);
        }

        @Override
        public SectionHeader[] newArray(int size) {
            return new SectionHeader[size];
        }
    };

}
