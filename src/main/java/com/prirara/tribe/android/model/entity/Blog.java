package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A post: a Blog, a Link, a member's Wall (which holds the comments left on the member's page) or
 * a Comment. The liked, collected and author's followed flags are those of the current user.
 */
public class Blog implements Parcelable {

    @SerializedName("id")
    public String id;

    /**
     * Blog, Link, Wall or Comment.
     */
    @SerializedName("type")
    public String type;

    /**
     * How a feed shows the post: Banner, Super or Normal as the server features it; feeds set
     * Item on their plain entries.
     */
    @SerializedName("displayType")
    public String displayType;

    @SerializedName("title")
    public String title;

    @SerializedName("author")
    public Person author;

    /**
     * The member whose page a Wall post is.
     */
    @SerializedName("owner")
    public Person owner;

    @SerializedName("createdAt")
    public Date createdAt;

    @SerializedName("contents")
    public List<BlogContentBlock> contents;

    /**
     * The image the author chose for the top of the post.
     */
    @SerializedName("coverUrl")
    public String coverUrl;

    /**
     * The image shown when the post is shared.
     */
    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * The URL of a Link post, and its page title.
     */
    @SerializedName("link")
    public String link;

    @SerializedName("linkTitle")
    public String linkTitle;

    @SerializedName("topicId")
    public String topicId;

    @SerializedName("topicName")
    public String topicName;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("likes")
    public List<Like> likes;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("liked")
    public boolean liked;

    @SerializedName("comments")
    public List<BlogComment> comments;

    @SerializedName("commentCount")
    public int commentCount;

    @SerializedName("collected")
    public boolean collected;

    /**
     * The community of the post; empty for a post shown outside one.
     */
    @SerializedName("tribeId")
    public String tribeId;

    @SerializedName("tribe")
    public Community tribe;

    public Blog() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one needs
     * adding to the other at the same position, or every later field reads shifted.
     */
    protected Blog(Parcel in) {
        id = in.readString();
        type = in.readString();
        displayType = in.readString();
        title = in.readString();
        author = in.readParcelable(Person.class.getClassLoader());
        owner = in.readParcelable(Person.class.getClassLoader());
        long time = in.readLong();
        // Undoes the -1 marker written for a null date.
        createdAt = time == -1 ? null : new Date(time);
        // A list written as null comes back null, not empty.
        contents = in.createTypedArrayList(BlogContentBlock.CREATOR);
        coverUrl = in.readString();
        thumbnail = in.readString();
        link = in.readString();
        linkTitle = in.readString();
        topicId = in.readString();
        topicName = in.readString();
        tags = in.createStringArrayList();
        likes = in.createTypedArrayList(Like.CREATOR);
        likeCount = in.readInt();
        // Booleans travel as one byte; any nonzero value reads as true.
        liked = in.readByte() != 0;
        comments = in.createTypedArrayList(BlogComment.CREATOR);
        commentCount = in.readInt();
        collected = in.readByte() != 0;
        tribeId = in.readString();
        tribe = in.readParcelable(Community.class.getClassLoader());
    }

    /**
     * The text of the first text block, or an empty string.
     */
    public String getContentSummary() {
        // Text blocks with null data are skipped, and later text blocks are never joined in. An
        // empty string rather than null lets callers show the result directly.
        if (contents != null) {
            for (BlogContentBlock block : contents) {
                if ("text".equals(block.type) && block.data != null) {
                    return block.data;
                }
            }
        }
        return "";
    }

    /**
     * The first image or video block, which a feed shows, or null.
     */
    public BlogContentBlock getMediaBlock() {
        if (contents != null) {
            for (BlogContentBlock block : contents) {
                // Whichever of image or video comes first wins; text and link blocks are passed
                // over.
                if ("image".equals(block.type) || "video".equals(block.type)) {
                    return block;
                }
            }
        }
        return null;
    }

    public String getLikeCountText() {
        return String.valueOf(likeCount);
    }

    public String getCommentCountText() {
        return String.valueOf(commentCount);
    }

    /**
     * The same post, however often it was loaded: a feed's later pages skip the posts it shows.
     */
    @Override
    public boolean equals(Object o) {
        // Two posts with no id are equal only when they are the same object; && binds before ||,
        // so the instanceof and id checks go together.
        return this == o || o instanceof Blog && id != null && id.equals(((Blog) o).id);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: posts with the same id hash alike, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay that of the Parcel constructor.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(displayType);
        dest.writeString(title);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(owner, flags);
        // -1 marks a null date.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeTypedList(contents);
        dest.writeString(coverUrl);
        dest.writeString(thumbnail);
        dest.writeString(link);
        dest.writeString(linkTitle);
        dest.writeString(topicId);
        dest.writeString(topicName);
        dest.writeStringList(tags);
        dest.writeTypedList(likes);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeTypedList(comments);
        dest.writeInt(commentCount);
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeString(tribeId);
        dest.writeParcelable(tribe, flags);
    }

    /**
     * Android finds this by the field name CREATOR when it rebuilds a Blog from a Parcel.
     */
    public static final Creator<Blog> CREATOR = new Creator<Blog>() {
        @Override
        public Blog createFromParcel(Parcel in) {
            return new Blog(in);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };
}
