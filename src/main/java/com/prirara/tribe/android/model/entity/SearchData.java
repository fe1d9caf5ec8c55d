/*
 * Carries the search form's keywords through a Parcel; writeString and readString keep null, so
 * unset keywords come back null.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The search screen's form: the keywords typed.
 */
public class SearchData implements Parcelable {

    public String keywords;

    public SearchData() {
    }

    /**
     * Reads only keywords, the single value writeToParcel writes; a new field must be added to
     * both in the same order.
     */
    protected SearchData(Parcel in) {
        keywords = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keywords);
    }

    public static final Creator<SearchData> CREATOR = new Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel in) {
            return new SearchData(in);
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };
}
