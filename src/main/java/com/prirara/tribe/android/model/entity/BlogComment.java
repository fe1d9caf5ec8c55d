/*
 * Models one comment as Gson reads it from the server and as Android passes it between components
 * in a Parcel. The two content readers split the blocks by type: getContent joins the data of
 * every text block, getBlocks collects the image blocks, and blocks of any other type are skipped
 * by both. Ordering goes by creation time alone and equality by id alone, so sorting a list and
 * removing duplicates from it are separate steps that look at different fields.
 */
package com.prirara.tribe.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A comment on a post, or a reply to another comment (parentId set). Comments are equal when their
 * ids are, and sort oldest first.
 */
public class BlogComment implements Parcelable, Comparable<BlogComment> {

    @SerializedName("id")
    public String id;

    @SerializedName("blogId")
    public String blogId;

    /**
     * The comment this one replies to; empty for a comment on the post itself.
     */
    @SerializedName("parentId")
    public String parentId;

    @SerializedName("user")
    public Person user;

    @SerializedName("createTime")
    public Date createTime;

    @SerializedName("liked")
    public boolean liked;

    @SerializedName("likeCount")
    public int likeCount;

    /**
     * A text block, then the image blocks.
     */
    @SerializedName("contents")
    public List<BlogContentBlock> contents;

    public BlogComment() {
    }

    /**
     * The arguments are stored as given, so the contents list is shared with the caller; liked
     * stays false and likeCount stays 0.
     */
    public BlogComment(Person user, Date createTime, String id, String parentId, String blogId, List<BlogContentBlock> contents) {
        this.user = user;
        this.createTime = createTime;
        this.id = id;
        this.parentId = parentId;
        this.blogId = blogId;
        this.contents = contents;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added to one side
     * must be added at the same place in the other, or every later field is read from the wrong
     * bytes.
     */
    protected BlogComment(Parcel in) {
        id = in.readString();
        blogId = in.readString();
        parentId = in.readString();
        user = in.readParcelable(Person.class.getClassLoader());
        long time = in.readLong();
        // -1 is what writeToParcel writes for a null createTime, so it comes back as null instead
        // of a Date.
        createTime = time == -1 ? null : new Date(time);
        // The flag travels as one byte, 1 for true and 0 for false.
        liked = in.readByte() != 0;
        likeCount = in.readInt();
        // A null contents list is read back as null, which getContent and getBlocks both handle.
        contents = in.createTypedArrayList(BlogContentBlock.CREATOR);
    }

    /**
     * The text of the text blocks.
     */
    public String getContent() {
        // Joins the text with no separator: blocks "Hi " and "there" give "Hi there"; with no text
        // block, or null contents, the result is an empty string, never null.
        StringBuilder text = new StringBuilder();
        if (contents != null) {
            for (BlogContentBlock block : contents) {
                if ("text".equals(block.type) && block.data != null) {
                    text.append(block.data);
                }
            }
        }
        return text.toString();
    }

    /**
     * The image blocks, in order.
     */
    public List<BlogContentBlock> getBlocks() {
        // Builds a new list on each call, empty when contents is null; the blocks in it are the
        // comment's own objects, so changing one changes the comment.
        List<BlogContentBlock> images = new ArrayList<>();
        if (contents != null) {
            for (BlogContentBlock block : contents) {
                if ("image".equals(block.type)) {
                    images.add(block);
                }
            }
        }
        return images;
    }

    public String getLikeCountText() {
        return String.valueOf(likeCount);
    }

    /**
     * Oldest first; a comment without a time comes first.
     */
    @Override
    public int compareTo(@NonNull BlogComment other) {
        // A missing time becomes Long.MIN_VALUE, so it sorts before any real time, and two missing
        // times compare as equal.
        long time = createTime != null ? createTime.getTime() : Long.MIN_VALUE;
        long otherTime = other.createTime != null ? other.createTime.getTime() : Long.MIN_VALUE;
        // Compares instead of subtracting, because time - otherTime overflows when one side is
        // Long.MIN_VALUE: 1000 against Long.MIN_VALUE would wrap to a negative difference, while
        // this returns 1.
        return time < otherTime ? -1 : time == otherTime ? 0 : 1;
    }

    @Override
    public boolean equals(Object o) {
        // A comment with a null id equals only itself, even when every other field matches another
        // comment.
        return this == o || o instanceof BlogComment && id != null && id.equals(((BlogComment) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals because such a comment equals only
        // itself.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(blogId);
        dest.writeString(parentId);
        dest.writeParcelable(user, flags);
        // -1 marks a null date.
        dest.writeLong(createTime != null ? createTime.getTime() : -1L);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(likeCount);
        dest.writeTypedList(contents);
    }

    /**
     * Android looks this field up by name to rebuild comments from a Parcel, for example when one
     * is passed in an Intent or a Bundle.
     */
    public static final Creator<BlogComment> CREATOR = new Creator<BlogComment>() {
        @Override
        public BlogComment createFromParcel(Parcel in) {
            return new BlogComment(in);
        }

        @Override
        public BlogComment[] newArray(int size) {
            return new BlogComment[size];
        }
    };
}
