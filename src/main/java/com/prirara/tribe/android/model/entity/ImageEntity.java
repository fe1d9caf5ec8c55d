package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image picked for a comment: its local file, and once uploaded (uploadState 2) its URL.
 */
public class ImageEntity implements Parcelable {

    public String filePath;

    public String imageUrl;

    /**
     * 1 while uploading, 2 once uploaded, 3 when the upload failed.
     */
    public int uploadState;

    /**
     * A new entity has imageUrl null and uploadState 0, which is none of the documented states.
     */
    public ImageEntity(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Reads in the order writeToParcel writes: path, URL, then state. Both sides must change
     * together.
     */
    protected ImageEntity(Parcel in) {
        filePath = in.readString();
        imageUrl = in.readString();
        uploadState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(imageUrl);
        dest.writeInt(uploadState);
    }

    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };
}
