package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A member of the community (table `Member`, see MemberAdapter), as the server sends it for the
 * login user, a profile, an author or a list entry. Where a field's name differs from its JSON
 * name, the JSON name is the column name MemberAdapter keeps.
 */
public class Person extends BaseModel implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("userId")
    public String userId;

    @SerializedName("communityId")
    public String communityId;

    @SerializedName("nickName")
    public String nickname;

    @SerializedName("avatarUrl")
    public String avatar;

    @SerializedName("createdAt")
    public Date createdAt;

    @SerializedName("followersCount")
    public int followerCount;

    @SerializedName("followingsCount")
    public int followingsCount;

    @SerializedName("level")
    public int level;

    @SerializedName("reputation")
    public int reputation;

    @SerializedName("onlineTimeLast24Hours")
    public int onlineTimeLast24Hours;

    @SerializedName("onlineTimeLast7Days")
    public int onlineTimeLast7Days;

    /**
     * Reputation gained in the last 24 hours and 7 days, the leaderboards' scores.
     */
    @SerializedName("score24Hours")
    public int score24Hours;

    @SerializedName("score7Days")
    public int score7Days;

    /**
     * Whether the current user follows this member.
     */
    @SerializedName("isFollowing")
    public boolean followed;

    /**
     * Whether this member follows the current user.
     */
    @SerializedName("isFollowingMe")
    public boolean isFollowingMe;

    /**
     * User, Curator or Leader.
     */
    @SerializedName("role")
    public String role;

    @SerializedName("sessionToken")
    public String sessionToken;

    /**
     * Written and read with writeParcelable and readParcelable, so Community must stay Parcelable.
     */
    @SerializedName("community")
    public Community community;

    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;

    @SerializedName("bio")
    public String bio;

    /**
     * The wall images of the member's page.
     */
    @SerializedName("gallery")
    public Gallery gallery;

    /**
     * Private, but Gson and the Parcel still fill it. Callers read it through getTitle.
     */
    @SerializedName("title")
    private String title;

    /**
     * The member's profile in the community, as the profile update answers it.
     */
    @SerializedName("profile")
    public Person profile;

    /**
     * Gson and DBFlow build instances through this no-argument constructor.
     */
    public Person() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field needs the same change in both methods.
     */
    protected Person(Parcel in) {
        id = in.readString();
        userId = in.readString();
        communityId = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        long time = in.readLong();
        // -1 is the marker writeToParcel writes for a null date.
        createdAt = time == -1 ? null : new Date(time);
        followerCount = in.readInt();
        followingsCount = in.readInt();
        level = in.readInt();
        reputation = in.readInt();
        onlineTimeLast24Hours = in.readInt();
        onlineTimeLast7Days = in.readInt();
        score24Hours = in.readInt();
        score7Days = in.readInt();
        followed = in.readByte() != 0;
        isFollowingMe = in.readByte() != 0;
        role = in.readString();
        sessionToken = in.readString();
        community = in.readParcelable(Community.class.getClassLoader());
        mobilePhoneNumber = in.readString();
        bio = in.readString();
        // The flag byte written first keeps a null gallery null instead of turning it into an
        // empty list.
        gallery = in.readByte() == 0 ? null : new Gallery(in.createStringArrayList());
        title = in.readString();
        // profile is a nested Person. A null profile is written as null and comes back as null.
        profile = in.readParcelable(Person.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(communityId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        // -1 marks a null date.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeInt(followerCount);
        dest.writeInt(followingsCount);
        dest.writeInt(level);
        dest.writeInt(reputation);
        dest.writeInt(onlineTimeLast24Hours);
        dest.writeInt(onlineTimeLast7Days);
        dest.writeInt(score24Hours);
        dest.writeInt(score7Days);
        // Each boolean travels as one byte, 1 for true. The reader takes any nonzero byte as true.
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (isFollowingMe ? 1 : 0));
        dest.writeString(role);
        dest.writeString(sessionToken);
        dest.writeParcelable(community, flags);
        dest.writeString(mobilePhoneNumber);
        dest.writeString(bio);
        dest.writeByte((byte) (gallery != null ? 1 : 0));
        if (gallery != null) {
            dest.writeStringList(gallery);
        }
        dest.writeString(title);
        dest.writeParcelable(profile, flags);
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
