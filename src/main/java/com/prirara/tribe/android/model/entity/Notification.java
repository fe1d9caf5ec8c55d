/*
 * Holds one notification received as JSON: who acted, on what target, the operation type,
 * timestamps, and the related person, like, post, comment and collection objects. It can be passed
 * between Android components as a Parcelable, with the parcel constructor reading fields in
 * exactly the order writeToParcel writes them. For display, getNotificationText starts from the
 * localized title chosen by getTitleText and may append the post title or summary, and
 * getIconResource picks a drawable; both switch on operationType and depend on the type of the
 * attached post.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;

import java.util.Date;

public class Notification implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("memberId")
    public String memberId;

    @SerializedName("operatorId")
    public String operatorId;

    @SerializedName("targetId")
    public String targetId;

    @SerializedName("read")
    public boolean read;

    @SerializedName("operationType")
    public String operationType;

    @SerializedName("createdAt")
    public Date createdAt;

    @SerializedName("updatedAt")
    public Date updatedAt;

    @SerializedName("operator")
    public Person operator;

    @SerializedName("member")
    public Person member;

    @SerializedName("like")
    public Like like;

    @SerializedName("post")
    public Blog post;

    @SerializedName("comment")
    public BlogComment comment;

    @SerializedName("collection")
    public Collection collection;

    public Notification() {

    }

    /**
     * Read order must mirror writeToParcel field by field; a shift in either method misreads every
     * later field.
     */
    protected Notification(Parcel in) {
        id = in.readString();
        memberId = in.readString();
        operatorId = in.readString();
        targetId = in.readString();
        read = in.readByte() != 0;
        operationType = in.readString();
        long tmpCreatedAt = in.readLong();
        // -1 marks a null date, as written by writeToParcel.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        operator = in.readParcelable(Person.class.getClassLoader());
        member = in.readParcelable(Person.class.getClassLoader());
        like = in.readParcelable(Like.class.getClassLoader());
        post = in.readParcelable(Blog.class.getClassLoader());
        comment = in.readParcelable(BlogComment.class.getClassLoader());
        collection = in.readParcelable(Collection.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(memberId);
        dest.writeString(operatorId);
        dest.writeString(targetId);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeString(operationType);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
        dest.writeParcelable(operator, flags);
        dest.writeParcelable(member, flags);
        dest.writeParcelable(like, flags);
        dest.writeParcelable(post, flags);
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(collection, flags);
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * operationType must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public String getNotificationText() {
        String text = getTitleText();
        // Only Like, Comment and Collect get a suffix, and only when a post is attached; e.g. a
        // Follow gives just the follow title.
        switch (operationType) {
            case "Like":
            case "Comment":
            case "Collect":
                if (post != null) {
                    switch (post.type) {
                        case "Blog":
                            // Appends a full-width colon and the post title to the title text.
                            text += "：" + post.title;
                            break;
                        case "Link":
                            text += "：" + post.title;
                            break;
                        case "Wall":
                            // Wall posts get no suffix; the wall wording already comes from
                            // getTitleText for comments.
                            break;
                        case "Comment":
                            // Comment-type posts use their content summary instead of a title.
                            text += "：" + post.getContentSummary();
                            break;
                        default:
                            text += "：" + post.title;
                            break;
                    }
                }
                break;
        }
        return text;
    }

    /**
     * Returns 0, meaning no drawable, for any operation type other than the four listed.
     */
    public int getIconResource() {
        int icon = 0;
        switch (operationType) {
            case "Like":
                icon = R.drawable.ic_inform_like;
                break;
            case "Comment":
                icon = R.drawable.ic_inform_comment;
                break;
            case "Follow":
                icon = R.drawable.ic_inform_fans;
                break;
            case "Collect":
                icon = R.drawable.ic_inform_collect;
                break;
        }
        return icon;
    }

    /**
     * Picks the localized string from the application context; an unknown operationType gives an
     * empty string. A like on a Comment-type post and a comment on a Wall-type post get their own
     * wording.
     */
    private String getTitleText() {
        String text = "";
        switch (operationType) {
            case "Like":
                if (post != null && "Comment".equals(post.type)) {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_like_comment_text);
                } else {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_like_text);
                }
                break;
            case "Follow":
                text = MagicTribeApplication.getContext().getString(R.string.notification_follow_text);
                break;
            case "Comment":
                if (post != null && "Wall".equals(post.type)) {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_wall_text);
                } else {
                    text = MagicTribeApplication.getContext().getString(R.string.notification_comment_text);
                }
                break;
            case "Collect":
                text = MagicTribeApplication.getContext().getString(R.string.notification_collect_text);
                break;
        }
        return text;
    }

}
