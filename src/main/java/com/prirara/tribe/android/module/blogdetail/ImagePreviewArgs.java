/*
 * Moves ImagePreviewActivity's inputs through Bundles: a list of image URLs, a start position and
 * a nickname. Builder writes the launch extras and can start the activity. Reader reads an
 * Intent's extras, and applyTo copies the values that are present onto the activity. toBundle and
 * restoreFromBundle save and restore the same fields as instance state under a different set of
 * keys, so each pair only understands bundles written by its own counterpart.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImagePreviewArgs {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reuses the passed bundle, or creates one when it is null. A null URL list or nickname is
     * skipped, but mPosition is always written, so a restore always sets it.
     */
    public static Bundle toBundle(ImagePreviewActivity activity,
                                  Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activity.imageUrls != null) {
            bundle.putStringArrayList("mImageUrls", activity.imageUrls);
        }
        bundle.putInt("mPosition", activity.mPosition);
        if (activity.nickName != null) {
            bundle.putString("mNickName", activity.nickName);
        }
        return bundle;
    }

    /**
     * A null bundle is ignored. URLs and nickname keep their current values when their keys are
     * absent, and position uses its current value as the default.
     */
    public static void restoreFromBundle(ImagePreviewActivity activity,
                                                 Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("mImageUrls")) {
                activity.imageUrls = bundle.getStringArrayList("mImageUrls");
            }
            activity.mPosition = bundle.getInt("mPosition", activity.mPosition);
            if (bundle.containsKey("mNickName")) {
                activity.nickName = bundle.getString("mNickName");
            }
        }
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader readerFromIntent(Intent intent) {
        // A null intent, or one without extras, yields an empty Reader, so every getter returns
        // null or the supplied default.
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

        public boolean hasImageUrls() {
            return !isEmpty() && bundle.containsKey("m_image_urls");
        }

        public ArrayList<String> getImageUrls() {
            return isEmpty() ? null :
                    bundle.getStringArrayList("m_image_urls");
        }

        public boolean hasPosition() {
            return !isEmpty() && bundle.containsKey("m_position");
        }

        /**
         * Returns defaultValue when there is no bundle or when the key is missing. applyTo passes
         * the current mPosition as the default.
         */
        public int getPosition(int defaultValue) {
            return !isEmpty() ? bundle.getInt("m_position",
                    defaultValue) : defaultValue;
        }

        public boolean hasNickName() {
            return !isEmpty() && bundle.containsKey("m_nick_name");
        }

        public String getNickName() {
            return isEmpty() ? null :
                    bundle.getString("m_nick_name");
        }

        /**
         * Only keys that are present overwrite fields, so values from a partial intent leave the
         * other fields as they were.
         */
        public void applyTo(ImagePreviewActivity activity) {
            if (hasImageUrls()) {
                activity.imageUrls = getImageUrls();
            }
            if (hasPosition()) {
                activity.mPosition = getPosition(activity.mPosition);
            }
            if (hasNickName()) {
                activity.nickName = getNickName();
            }
        }
    }

    public static class Builder {
        private ArrayList<String> imageUrls;
        /**
         * Boxed so that an unset position stays null and is left out of the bundle. This lets
         * hasPosition tell an unset position apart from an explicit 0.
         */
        private Integer position;
        private String nickName;

        private Builder() {
        }

        public Builder withImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public Builder withPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder withNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        /**
         * Each call builds a new Bundle holding only the values that were set, under the same keys
         * that Reader looks for.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (imageUrls != null) {
                bundle.putStringArrayList("m_image_urls", imageUrls);
            }
            if (position != null) {
                bundle.putInt("m_position", position);
            }
            if (nickName != null) {
                bundle.putString("m_nick_name", nickName);
            }
            return bundle;
        }

        /**
         * The intent explicitly targets ImagePreviewActivity, and start launches it from the given
         * context.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context,
                    ImagePreviewActivity.class);
            intent.putExtras(build());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(createIntent(context));
        }
    }
}
