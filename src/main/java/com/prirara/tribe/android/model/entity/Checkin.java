/*
 * Holds the reward result of a check-in as read by Gson from the JSON keys in the annotations. It
 * also travels between Android components as a Parcelable. The protected constructor reads fields
 * in exactly the order writeToParcel writes them: the gained reputation, the new reputation, the
 * message and then the level.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Checkin implements Parcelable {
    @com.google.gson.annotations.SerializedName("reputationEarned")
    public int gainedReputation;
    @com.google.gson.annotations.SerializedName("newReputation")
    public int reputation;
    @com.google.gson.annotations.SerializedName("rewardMessage")
    public String message;
    @com.google.gson.annotations.SerializedName("level")
    public int level;

    public Checkin() {
    }

    /**
     * Used only through CREATOR. Reordering these reads without reordering writeToParcel would
     * shift every later value into the wrong field.
     */
    protected Checkin(Parcel in) {
        gainedReputation = in.readInt();
        reputation = in.readInt();
        message = in.readString();
        level = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gainedReputation);
        dest.writeInt(reputation);
        dest.writeString(message);
        dest.writeInt(level);
    }

    public static final Creator<Checkin> CREATOR = new Creator<Checkin>() {
        @Override
        public Checkin createFromParcel(Parcel in) {
            return new Checkin(in);
        }

        @Override
        public Checkin[] newArray(int size) {
            return new Checkin[size];
        }
    };
}
