/*
 * Carries the arguments of the all-replies screen through an Intent's extras. A builder collects
 * them and writes them into a Bundle under fixed keys. A reader wraps the received Bundle and
 * copies whichever keys are present onto the activity's fields. Both sides must use the same four
 * key strings, so renaming a key on one side alone silently drops that argument.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.entity.BlogComment;

public class AllReplyArgs {
    public static class AllReplyArgsBuilder {
        private String blogId;
        /**
         * Boxed so that toBundle can tell an unset flag (null, key omitted) from an explicit
         * false.
         */
        private Boolean fromBlogDetail;
        private BlogComment parentComment;
        private BlogComment replyComment;

        private AllReplyArgsBuilder() {
        }

        public AllReplyArgs.AllReplyArgsBuilder setBlogId(String blogId) {
            this.blogId = blogId;
            return this;
        }

        public AllReplyArgs.AllReplyArgsBuilder setFromBlogDetail(boolean fromBlogDetail) {
            this.fromBlogDetail = fromBlogDetail;
            return this;
        }

        public AllReplyArgs.AllReplyArgsBuilder setParentComment(BlogComment parentComment) {
            this.parentComment = parentComment;
            return this;
        }

        /**
         * Only non-null fields are written, so an unset argument leaves its key absent rather than
         * storing a null, and the reader's has-checks then return false for it.
         */
        public Bundle toBundle() {
            Bundle _bundle = new Bundle();
            if (blogId != null) _bundle.putString("m_blog_id", blogId);
            if (fromBlogDetail != null) _bundle.putBoolean("m_from_blog_detail", fromBlogDetail);
            if (parentComment != null) _bundle.putParcelable("m_parent_comment", parentComment);
            if (replyComment != null) _bundle.putParcelable("m_reply_comment", replyComment);
            return _bundle;
        }

        /**
         * Targets AllReplyActivity explicitly; putExtras copies the builder's current values in at
         * this call, so setters called afterwards affect only Intents built later.
         */
        public Intent toIntent(Context context) {
            Intent _intent = new Intent(context, AllReplyActivity.class);
            _intent.putExtras(toBundle());
            return _intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static class AllReplyArgsReader {
        /**
         * Null when the Intent had no extras or was itself null; every accessor checks isNull
         * first and falls back to null, false or the given default.
         */
        private Bundle bundle;

        private AllReplyArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasBlogId() {
            return !isNull() && bundle.containsKey("m_blog_id");
        }

        public String getBlogId() {
            return isNull() ? null : bundle.getString("m_blog_id");
        }

        public boolean hasFromBlogDetail() {
            return !isNull() && bundle.containsKey("m_from_blog_detail");
        }

        /**
         * When the bundle is null or the key is absent the caller's default comes back, e.g.
         * getFromBlogDetail(true) on an empty bundle returns true.
         */
        public boolean getFromBlogDetail(boolean defaults) {
            return !isNull() ? bundle.getBoolean("m_from_blog_detail", defaults) : defaults;
        }

        public boolean hasParentComment() {
            return !isNull() && bundle.containsKey("m_parent_comment");
        }

        public BlogComment getParentComment() {
            return isNull() ? null : (BlogComment) bundle.getParcelable("m_parent_comment");
        }

        public boolean hasReplyComment() {
            return !isNull() && bundle.containsKey("m_reply_comment");
        }

        public BlogComment getReplyComment() {
            return isNull() ? null : (BlogComment) bundle.getParcelable("m_reply_comment");
        }

        /**
         * Each field is overwritten only when its key exists, so values the activity already holds
         * survive a Bundle that lacks them; the from-blog-detail flag lands in authorized and the
         * reply comment in topComment.
         */
        public void applyTo(AllReplyActivity activity) {
            if (hasBlogId()) {
                activity.blogId = getBlogId();
            }
            if (hasFromBlogDetail()) {
                activity.authorized = getFromBlogDetail(activity.authorized);
            }
            if (hasParentComment()) {
                activity.parentComment = getParentComment();
            }
            if (hasReplyComment()) {
                activity.topComment = getReplyComment();
            }
        }
    }

    public static AllReplyArgs.AllReplyArgsBuilder newBuilder() {
        return new AllReplyArgs.AllReplyArgsBuilder();
    }

    public static AllReplyArgs.AllReplyArgsReader fromBundle(Bundle bundle) {
        return new AllReplyArgs.AllReplyArgsReader(bundle);
    }

    /**
     * A null Intent yields a reader over a null Bundle rather than throwing, so callers can use
     * the reader without checking first.
     */
    public static AllReplyArgs.AllReplyArgsReader fromIntent(Intent intent) {
        if (intent == null) {
            return new AllReplyArgs.AllReplyArgsReader((Bundle) null);
        } else {
            return fromBundle(intent.getExtras());
        }
    }
}
