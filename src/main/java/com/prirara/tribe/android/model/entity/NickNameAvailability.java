/*
 * Holds the server's answer on whether a nickname is free, read from JSON key "nickNameAvailable",
 * and moves it between Android components as a Parcelable whose parcel form is one byte.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NickNameAvailability implements Parcelable {

    @SerializedName("nickNameAvailable")
    public boolean nickNameAvailable;

    public NickNameAvailability() {

    }

    /**
     * The flag is read as one byte, where any non-zero value means true, matching the 1 or 0
     * written by writeToParcel.
     */
    protected NickNameAvailability(Parcel in) {
        nickNameAvailable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (nickNameAvailable ? 1 : 0));
    }

    public static final Creator<NickNameAvailability> CREATOR = new Creator<NickNameAvailability>() {
        @Override
        public NickNameAvailability createFromParcel(Parcel in) {
            return new NickNameAvailability(in);
        }

        @Override
        public NickNameAvailability[] newArray(int size) {
            return new NickNameAvailability[size];
        }
    };

}
