package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The collect of a post that a Collect notification tells of. The app reads nothing of it.
 */
public class Collection implements Parcelable {

    public Collection() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; a field added here must be written and
     * read in the same order.
     */
    protected Collection(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };
}
