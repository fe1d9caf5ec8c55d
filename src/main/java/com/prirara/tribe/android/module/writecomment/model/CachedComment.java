/*
 * Holds a saved draft: its text, parent comment, post id and uploaded images. SerializedName fixes
 * the Gson keys, and the draft can also travel in a Parcel.
 */
package com.prirara.tribe.android.module.writecomment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.ImageEntity;

import java.util.List;

public class CachedComment implements Parcelable {

    @SerializedName("content") public String content;

    @SerializedName("parentComment") public BlogComment parentComment;

    @SerializedName("postId") public String postId;

    /**
     * saveCache stores only images in state 2 here; CacheLoadEmitter either copies them back into
     * the presenter or deletes their files.
     */
    @SerializedName("uploadImageEntities") public List<ImageEntity> uploadImageEntities;

    public CachedComment() {
    }

    /**
     * The fields are read in the exact order writeToParcel writes them (images, content, parent
     * comment, post id); changing one side alone misreads the parcel.
     */
    protected CachedComment(Parcel in) {
        uploadImageEntities = in.createTypedArrayList(ImageEntity.CREATOR);
        content = in.readString();
        parentComment = in.readParcelable(BlogComment.class.getClassLoader());
        postId = in.readString();
    }

    public static final Creator<CachedComment> CREATOR = new Creator<CachedComment>() {
        @Override public CachedComment createFromParcel(Parcel in) {
            return new CachedComment(in);
        }

        @Override public CachedComment[] newArray(int size) {
            return new CachedComment[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(uploadImageEntities);
        dest.writeString(content);
        dest.writeParcelable(parentComment, flags);
        dest.writeString(postId);
    }
}
