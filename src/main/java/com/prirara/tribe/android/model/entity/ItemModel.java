/*
 * Describes one topic of a community, filled by Gson and passed between components as a
 * Parcelable. The parcel holds the five strings, the level as an int, the lock flag as a byte, and
 * the two dates as epoch milliseconds. The writer and the reader must keep the same order.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ItemModel implements Parcelable {
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("communityId")
    public String communityId;
    @com.google.gson.annotations.SerializedName("topicName")
    public String name;
    @com.google.gson.annotations.SerializedName("topicIconUrl")
    public String iconUrl;
    @com.google.gson.annotations.SerializedName("description")
    public String description;
    @com.google.gson.annotations.SerializedName("minLevel")
    public int minLevel;
    @com.google.gson.annotations.SerializedName("locked")
    public boolean locked;
    @com.google.gson.annotations.SerializedName("createdAt")
    public Date createdAt;
    @com.google.gson.annotations.SerializedName("updatedAt")
    public Date updatedAt;

    /**
     * Has no SerializedName, so Gson matches it by its field name. It is not written to the
     * parcel, so a copy rebuilt from a parcel always starts with false.
     */
    public boolean selected;

    public ItemModel() {
    }

    protected ItemModel(Parcel in) {
        id = in.readString();
        communityId = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        description = in.readString();
        minLevel = in.readInt();
        // The lock flag travels as one byte: 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        locked = in.readByte() != 0;
        // The value -1 stands for a null date. For example, a null createdAt is written as -1 and
        // read back as null, and 1500000000000 comes back as a Date with that time. A Date whose
        // time is exactly -1 ms also reads back as null.
        long createdTime = in.readLong();
        createdAt = createdTime == -1 ? null : new Date(createdTime);
        long updatedTime = in.readLong();
        updatedAt = updatedTime == -1 ? null : new Date(updatedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(communityId);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(description);
        dest.writeInt(minLevel);
        dest.writeByte((byte) (locked ? 1 : 0));

        // Parcel has no Date writer, so each date is stored as its epoch-millisecond long, with -1
        // for null to match the reader.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
    }

    public static final Creator<ItemModel> CREATOR = new Creator<ItemModel>() {
        @Override
        public ItemModel createFromParcel(Parcel in) {
            return new ItemModel(in);
        }

        @Override
        public ItemModel[] newArray(int size) {
            return new ItemModel[size];
        }
    };
}
