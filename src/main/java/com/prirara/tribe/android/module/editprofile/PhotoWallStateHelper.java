/*
 * Carries PhotoWallActivity's backgrounds list and hasEdit flag through Bundles. restoreState
 * reads the mBackgrounds and mHasEdit instance-state keys, while the intent builder writes, and
 * the args reader reads, the launch-extra keys m_backgrounds and m_has_edit. Values left unset in
 * the builder are omitted from the bundle, and keys absent on reading leave the activity's fields
 * as they were.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoWallStateHelper {
    public static void restoreState(PhotoWallActivity target, Bundle state) {
        if (state != null) {
            if (state.containsKey("mBackgrounds")) {
                target.backgrounds = state.getStringArrayList("mBackgrounds");
            }
            // A missing mHasEdit keeps the current value, so the flag changes only when the bundle
            // stores it.
            target.hasEdit = state.getBoolean("mHasEdit", target.hasEdit);
        }
    }

    public static PhotoWallIntentBuilder builder() {
        return new PhotoWallIntentBuilder();
    }

    public static PhotoWallArgsReader fromBundle(Bundle args) {
        return new PhotoWallArgsReader(args);
    }

    public static PhotoWallArgsReader fromIntent(Intent intent) {
        // A null intent or null extras produces a reader on which hasBackgrounds and hasEdit are
        // false and the getters return null or the default.
        return intent == null ? new PhotoWallArgsReader(null) : fromBundle(intent.getExtras());
    }

    public static final class PhotoWallArgsReader {
        private Bundle bundle;

        private PhotoWallArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasBackgrounds() {
            return !isEmpty() && bundle.containsKey("m_backgrounds");
        }

        public ArrayList<String> getBackgrounds() {
            return isEmpty() ? null : bundle.getStringArrayList("m_backgrounds");
        }

        public boolean hasEdit() {
            return !isEmpty() && bundle.containsKey("m_has_edit");
        }

        public boolean getEdit(boolean defaultValue) {
            return isEmpty() ? defaultValue : bundle.getBoolean("m_has_edit", defaultValue);
        }

        /**
         * Overwrites a field only when its key is present. For example, a bundle holding only
         * m_has_edit set to true sets hasEdit and leaves backgrounds alone.
         */
        public void applyTo(PhotoWallActivity target) {
            if (hasBackgrounds()) {
                target.backgrounds = getBackgrounds();
            }
            if (hasEdit()) {
                target.hasEdit = getEdit(target.hasEdit);
            }
        }
    }

    public static final class PhotoWallIntentBuilder {
        private ArrayList<String> backgrounds;
        /**
         * Boxed so an unset flag stays null and toBundle omits it, instead of writing false.
         */
        private Boolean hasEdit;

        private PhotoWallIntentBuilder() {
        }

        public PhotoWallIntentBuilder backgrounds(ArrayList<String> value) {
            backgrounds = value;
            return this;
        }

        public PhotoWallIntentBuilder hasEdit(boolean value) {
            hasEdit = value;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (backgrounds != null) {
                args.putStringArrayList("m_backgrounds", backgrounds);
            }
            if (hasEdit != null) {
                args.putBoolean("m_has_edit", hasEdit);
            }
            return args;
        }

        /**
         * Explicit intent for PhotoWallActivity carrying toBundle's extras; this builder has no
         * start method, so callers launch the intent themselves.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, PhotoWallActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }
    }
}
