/*
 * Moves the keyword page's keywords list and createFirstEdit flag in and out of Bundles along two
 * paths. writeToBundle and readFromBundle use the keys "mKeywords" and "mIsCreateFirstEdit". The
 * builder and reader use "m_keywords" and "m_is_create_first_edit" as Intent extras, so each path
 * reads only what the same path wrote. The builder makes the Intent that opens the page, and the
 * reader's applyTo copies the extras that are present onto the activity.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class KeywordEditIntents {

    /**
     * fillBundle may be null, in which case a new Bundle is made. Keywords are put only when
     * non-null, while the flag is always put, so a saved Bundle always carries it.
     */
    public static Bundle writeToBundle(KeywordEditActivity activity, Bundle fillBundle) {
        Bundle result = fillBundle;
        if (result == null) {
            result = new Bundle();
        }
        if (activity.keywords != null) {
            result.putStringArrayList("mKeywords", activity.keywords);
        }
        result.putBoolean("mIsCreateFirstEdit", activity.createFirstEdit);
        return result;
    }

    public static void readFromBundle(KeywordEditActivity activity, Bundle fromBundle) {
        if (fromBundle != null) {
            if (fromBundle.containsKey("mKeywords")) {
                activity.keywords = fromBundle.getStringArrayList("mKeywords");
            }
            // The activity's current value is the default, so a Bundle without the flag leaves it
            // unchanged. A null fromBundle leaves both fields as they were.
            activity.createFirstEdit = fromBundle.getBoolean("mIsCreateFirstEdit", activity.createFirstEdit);
        }
    }

    public static KeywordEditBuilder builder() {
        return new KeywordEditBuilder();
    }

    public static KeywordEditReader reader(Bundle bundle) {
        return new KeywordEditReader(bundle);
    }

    /**
     * A null intent gives a reader over a null Bundle, as does an intent with no extras. On such a
     * reader every has method is false, getKeywords returns null and getCreateFirstEdit returns
     * its default.
     */
    public static KeywordEditReader readerFrom(Intent intent) {
        if (intent != null) {
            return reader(intent.getExtras());
        } else {
            return new KeywordEditReader(null);
        }
    }

    public static class KeywordEditBuilder {

        private ArrayList<String> keywords;
        /**
         * Boxed so that null means unset, in which case build omits the extra instead of writing
         * false.
         */
        private Boolean createFirstEdit;

        private KeywordEditBuilder() {

        }

        public KeywordEditBuilder setKeywords(ArrayList<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public KeywordEditBuilder setCreateFirstEdit(boolean createFirstEdit) {
            this.createFirstEdit = Boolean.valueOf(createFirstEdit);
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            if (keywords != null)
                bundle.putStringArrayList("m_keywords", keywords);
            if (createFirstEdit != null)
                bundle.putBoolean("m_is_create_first_edit", createFirstEdit.booleanValue());
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, KeywordEditActivity.class);
            intent.putExtras(build());
            return intent;
        }
    }

    public static class KeywordEditReader {

        private Bundle bundle;

        private KeywordEditReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return this.bundle == null;
        }

        public boolean hasKeywords() {
            return (!isEmpty() && this.bundle.containsKey("m_keywords"));
        }

        public ArrayList<String> getKeywords() {
            return isEmpty() ? null : this.bundle.getStringArrayList("m_keywords");
        }

        public boolean hasCreateFirstEdit() {
            return (!isEmpty() && this.bundle.containsKey("m_is_create_first_edit"));
        }

        public boolean getCreateFirstEdit(boolean defaultValue) {
            return !isEmpty() ? this.bundle.getBoolean("m_is_create_first_edit", defaultValue) : defaultValue;
        }

        public void applyTo(KeywordEditActivity activity) {
            if (hasKeywords()) {
                activity.keywords = getKeywords();
            }
            if (hasCreateFirstEdit()) {
                activity.createFirstEdit = getCreateFirstEdit(activity.createFirstEdit);
            }
        }
    }
}
