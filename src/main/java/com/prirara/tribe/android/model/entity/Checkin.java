package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Checkin implements Parcelable {
    @com.google.gson.annotations.SerializedName("reputationEarned")
    public int reputationEarned;
    @com.google.gson.annotations.SerializedName("newReputation")
    public int newReputation;
    @com.google.gson.annotations.SerializedName("rewardMessage")
    public String rewardMessage;
    @com.google.gson.annotations.SerializedName("level")
    public int level;

    public Checkin() {
    }

    protected Checkin(Parcel in) {
        reputationEarned = in.readInt();
        newReputation = in.readInt();
        rewardMessage = in.readString();
        level = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reputationEarned);
        dest.writeInt(newReputation);
        dest.writeString(rewardMessage);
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
