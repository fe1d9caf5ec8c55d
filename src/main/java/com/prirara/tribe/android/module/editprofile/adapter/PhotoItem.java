/*
 * Holds one photo-wall entry, an image URL and a status string. It can be written to a Parcel and
 * rebuilt from one, and Gson maps the same two fields from the JSON keys "url" and "status".
 */
package com.prirara.tribe.android.module.editprofile.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhotoItem implements Parcelable {

    @SerializedName("url")
    public String url;

    @SerializedName("status")
    public String status;

    public PhotoItem(String url, String status) {
        this.url = url;
        this.status = status;
    }

    public PhotoItem() {

    }

    /**
     * Reads url and then status, the order writeToParcel writes them. Changing the order on only
     * one side would swap the two strings.
     */
    protected PhotoItem(Parcel in) {
        url = in.readString();
        status = in.readString();
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(status);
    }
}
