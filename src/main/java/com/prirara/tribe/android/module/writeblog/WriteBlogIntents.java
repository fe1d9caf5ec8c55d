/*
 * Carries the writing page's type, post type and Blog in Bundles along two paths. writeToBundle
 * and readFromBundle save and restore the activity's fields under "mType", "mPostType" and
 * "mBlog". The builder and reader pass them as Intent extras under "m_type", "m_post_type" and
 * "m_blog". Since the key sets differ, each path reads only what the same path wrote. A caller
 * builds the Intent with builder, and the page can copy its starting extras onto its fields
 * through readerFrom and applyTo.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.entity.Blog;

public class WriteBlogIntents {

    /**
     * Only non-null fields are written, so a null field leaves no key and readFromBundle then
     * keeps the activity's current value for it.
     */
    public static Bundle writeToBundle(WriteBlogActivity activity, Bundle fillBundle) {
        Bundle result = fillBundle;
        if (result == null) {
            result = new Bundle();
        }
        if (activity.mType != null) {
            result.putString("mType", activity.mType);
        }
        if (activity.postType != null) {
            result.putString("mPostType", activity.postType);
        }
        if (activity.blog != null) {
            result.putParcelable("mBlog", activity.blog);
        }
        return result;
    }

    /**
     * Each field is set only if its key is present, and a null fromBundle changes nothing.
     */
    public static void readFromBundle(WriteBlogActivity activity, Bundle fromBundle) {
        if (fromBundle != null) {
            if (fromBundle.containsKey("mType")) {
                activity.mType = fromBundle.getString("mType");
            }
            if (fromBundle.containsKey("mPostType")) {
                activity.postType = fromBundle.getString("mPostType");
            }
            if (fromBundle.containsKey("mBlog")) {
                // The result is assigned to a Blog field, so a Parcelable of another class stored
                // under this key throws ClassCastException on assignment.
                activity.blog = fromBundle.getParcelable("mBlog");
            }
        }
    }

    public static WriteBlogBuilder builder() {
        return new WriteBlogBuilder();
    }

    public static WriteBlogReader reader(Bundle bundle) {
        return new WriteBlogReader(bundle);
    }

    public static WriteBlogReader readerFrom(Intent intent) {
        if (intent != null) {
            return reader(intent.getExtras());
        } else {
            return new WriteBlogReader(null);
        }
    }

    public static class WriteBlogBuilder {

        private String mType;
        private String postType;
        private Blog blog;

        private WriteBlogBuilder() {

        }

        public WriteBlogBuilder setType(String type) {
            mType = type;
            return this;
        }

        public WriteBlogBuilder setPostType(String postType) {
            this.postType = postType;
            return this;
        }

        public WriteBlogBuilder setBlog(Blog blog) {
            this.blog = blog;
            return this;
        }

        /**
         * Values left null are not put, so the reader reports them absent and applyTo leaves those
         * activity fields alone.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (mType != null) {
                bundle.putString("m_type", mType);
            }
            if (postType != null) {
                bundle.putString("m_post_type", postType);
            }
            if (blog != null) {
                bundle.putParcelable("m_blog", blog);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, WriteBlogActivity.class);
            intent.putExtras(build());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(intent(context));
        }
    }

    public static class WriteBlogReader {

        private Bundle bundle;

        private WriteBlogReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return this.bundle == null;
        }

        public boolean hasType() {
            return (!isEmpty() && this.bundle.containsKey("m_type"));
        }

        /**
         * getType and getPostType return null both for a missing key and for a null Bundle, so
         * only hasType and hasPostType tell absence apart.
         */
        public String getType() {
            String result = null;
            if (!isEmpty()) {
                result = this.bundle.getString("m_type");
            }
            return result;
        }

        public boolean hasPostType() {
            return (!isEmpty() && this.bundle.containsKey("m_post_type"));
        }

        public String getPostType() {
            String result = null;
            if (!isEmpty()) {
                result = this.bundle.getString("m_post_type");
            }
            return result;
        }

        public boolean hasBlog() {
            return (!isEmpty() && this.bundle.containsKey("m_blog"));
        }

        public Blog getBlog() {
            return isEmpty() ? null : (Blog) this.bundle.getParcelable("m_blog");
        }

        /**
         * Fields are overwritten only for keys that exist, so extras missing from the Intent keep
         * the activity's defaults.
         */
        public void applyTo(WriteBlogActivity activity) {
            if (hasType()) {
                activity.mType =  getType();
            }
            if (hasPostType()) {
                activity.postType =  getPostType();
            }
            if (hasBlog()) {
                activity.blog =  getBlog();
            }
        }
    }
}
