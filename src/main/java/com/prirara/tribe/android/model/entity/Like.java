/*
 * Holds one like as Gson reads it and as it crosses a Parcel. Because equals and hashCode use only
 * postId and memberId, a list or set of likes finds a like again from a fresh instance whose
 * person differs or is null.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A member's like of a post or comment. Two likes are equal when they are of the same post by the
 * same member.
 */
public class Like implements Parcelable {

    @SerializedName("postId")
    public String postId;

    @SerializedName("memberId")
    public String memberId;

    @SerializedName("person")
    public Person person;

    public Like(String postId, String memberId, Person person) {
        this.postId = postId;
        this.memberId = memberId;
        this.person = person;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other misreads the parcel.
     */
    protected Like(Parcel in) {
        postId = in.readString();
        memberId = in.readString();
        person = in.readParcelable(Person.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Like)) {
            return false;
        }
        Like other = (Like) o;
        // TextUtils.equals treats two nulls as equal, so likes whose ids are both null compare
        // equal.
        return TextUtils.equals(postId, other.postId) && TextUtils.equals(memberId, other.memberId);
    }

    @Override
    public int hashCode() {
        // A null id adds 0, so a like with both ids null hashes to 0.
        return 31 * (postId != null ? postId.hashCode() : 0) + (memberId != null ? memberId.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(memberId);
        dest.writeParcelable(person, flags);
    }

    public static final Creator<Like> CREATOR = new Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel in) {
            return new Like(in);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
}
