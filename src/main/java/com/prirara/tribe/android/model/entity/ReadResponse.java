/*
 * Carries the ids reported under JSON key "readIds" and lets them travel between Android
 * components as a Parcelable string list.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadResponse implements Parcelable {

    @SerializedName("readIds")
    public List<String> readIds;

    public ReadResponse() {

    }

    /**
     * createStringArrayList is the reading counterpart of writeStringList and gives back null when
     * a null list was written.
     */
    protected ReadResponse(Parcel in) {
        readIds = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(readIds);
    }

    public static final Creator<ReadResponse> CREATOR = new Creator<ReadResponse>() {
        @Override
        public ReadResponse createFromParcel(Parcel in) {
            return new ReadResponse(in);
        }

        @Override
        public ReadResponse[] newArray(int size) {
            return new ReadResponse[size];
        }
    };

}
