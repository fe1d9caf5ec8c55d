/*
 * Wraps the list of notifications returned under JSON key "notifications" so it can be passed
 * between Android components as a Parcelable.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationData implements Parcelable {

    @SerializedName("notifications")
    public List<Notification> notifications;

    public NotificationData() {

    }

    /**
     * A fresh ArrayList is assigned before readList fills it, so after unparceling the field is an
     * ArrayList even when the list holds no entries; elements are rebuilt with the Notification
     * class loader.
     */
    protected NotificationData(Parcel in) {
        notifications = new ArrayList<>();
        in.readList(notifications, Notification.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(notifications);
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

}
