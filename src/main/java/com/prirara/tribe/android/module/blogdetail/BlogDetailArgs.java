/*
 * Moves BlogDetailActivity's three inputs through Bundles: the blog id, the fromComment flag and a
 * BlogComment stored in replyTarget. Builder writes the launch extras and can start the activity.
 * Reader reads them from an Intent, and applyTo copies the values that are present onto the
 * activity's fields. toBundle and restoreFromBundle save and restore the same fields as instance
 * state, but under a different set of keys, so each of them only understands bundles written by
 * its own counterpart.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.entity.BlogComment;

public class BlogDetailArgs {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reuses the passed bundle, or creates one when it is null. A null id or comment is skipped,
     * but fromComment is always written, so a later restore always sets it.
     */
    public static Bundle toBundle(BlogDetailActivity activity,
                                  Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activity.blogId != null) {
            bundle.putString("mBlogId", activity.blogId);
        }
        bundle.putBoolean("mFromComment", activity.fromComment);
        if (activity.replyTarget != null) {
            bundle.putParcelable("mComment", activity.replyTarget);
        }
        return bundle;
    }

    /**
     * A null bundle is ignored. Id and comment keep their current values when their keys are
     * absent, and fromComment uses its current value as the default.
     */
    public static void restoreFromBundle(BlogDetailActivity activity,
                                                 Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("mBlogId")) {
                activity.blogId = bundle.getString("mBlogId");
            }
            activity.fromComment = bundle.getBoolean("mFromComment", activity.fromComment);
            if (bundle.containsKey("mComment")) {
                activity.replyTarget = bundle.getParcelable("mComment");
            }
        }
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader readerFromIntent(Intent intent) {
        // A null intent, or one whose getExtras returns null, yields an empty Reader, so every
        // getter returns null or the supplied default.
        return intent == null ? new Reader(null) : reader(intent.getExtras());
    }

    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasBlogId() {
            return !isEmpty() && bundle.containsKey("m_blog_id");
        }

        public String getBlogId() {
            return isEmpty() ? null :
                    bundle.getString("m_blog_id");
        }

        public boolean hasFromComment() {
            return !isEmpty() && bundle.containsKey("m_from_comment");
        }

        /**
         * Returns defaultValue both when there is no bundle and when the key is missing.
         */
        public boolean getFromComment(boolean defaultValue) {
            return !isEmpty() ? bundle.getBoolean("m_from_comment",
                    defaultValue) : defaultValue;
        }

        public boolean hasComment() {
            return !isEmpty() && bundle.containsKey("m_comment");
        }

        public BlogComment getComment() {
            return isEmpty() ? null :
                    bundle.getParcelable("m_comment");
        }

        /**
         * Only keys that are present overwrite fields, so a partial intent leaves the other fields
         * as they were. The current fromComment serves as the default.
         */
        public void applyTo(BlogDetailActivity activity) {
            if (hasBlogId()) {
                activity.blogId = getBlogId();
            }
            if (hasFromComment()) {
                activity.fromComment = getFromComment(activity.fromComment);
            }
            if (hasComment()) {
                activity.replyTarget = getComment();
            }
        }
    }

    public static class Builder {
        private String blogId;
        /**
         * Boxed so that an unset flag stays null and is left out of the bundle, instead of being
         * written as false. This lets hasFromComment tell the two apart.
         */
        private Boolean fromComment;
        private BlogComment comment;

        private Builder() {
        }

        public Builder withBlogId(String blogId) {
            this.blogId = blogId;
            return this;
        }

        public Builder withFromComment(boolean fromComment) {
            this.fromComment = fromComment;
            return this;
        }

        public Builder withComment(BlogComment comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Each call builds a new Bundle holding only the values that were set, under the same keys
         * that Reader looks for.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (blogId != null) {
                bundle.putString("m_blog_id", blogId);
            }
            if (fromComment != null) {
                bundle.putBoolean("m_from_comment", fromComment);
            }
            if (comment != null) {
                bundle.putParcelable("m_comment", comment);
            }
            return bundle;
        }

        /**
         * The intent explicitly targets BlogDetailActivity. start launches it from the given
         * context.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context,
                    BlogDetailActivity.class);
            intent.putExtras(build());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }
}
