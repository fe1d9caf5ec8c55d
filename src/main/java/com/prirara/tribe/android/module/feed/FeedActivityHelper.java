package com.prirara.tribe.android.module.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Saved state uses keys named after the fields ("type"), while launch extras use snake-case keys
 * ("m_type"). Each reader only looks for its own keys.
 */
public class FeedActivityHelper {

    /**
     * A null state gets a new Bundle. Null fields write nothing, so a later restore leaves them as
     * they are.
     */
    public static Bundle saveState(FeedActivity target, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }
        if (target.type != null) {
            // Stored as Serializable. restoreState casts it back, so the key must hold a FeedType.
            state.putSerializable("type", target.type);
        }
        if (target.keyword != null) {
            state.putString("keyword", target.keyword);
        }
        if (target.topicId != null) {
            state.putString("topicId", target.topicId);
        }
        return state;
    }

    /**
     * Overwrites a field only when its key is present.
     */
    public static void restoreState(FeedActivity target, Bundle state) {
        // A null state leaves every field as it is.
        if (state == null) {
            return;
        }
        if (state.containsKey("type")) {
            // Throws ClassCastException if "type" holds anything but a FeedType.
            target.type = (FeedType) state.getSerializable("type");
        }
        if (state.containsKey("keyword")) {
            target.keyword = state.getString("keyword");
        }
        if (state.containsKey("topicId")) {
            target.topicId = state.getString("topicId");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Injector fromBundle(Bundle bundle) {
        return new Injector(bundle);
    }

    public static Injector fromIntent(Intent intent) {
        // A null intent yields an Injector with no bundle, whose getters return null or false.
        return intent == null ? new Injector(null) : fromBundle(intent.getExtras());
    }

    /**
     * Unset values stay null and are left out of the extras.
     */
    public static class Builder {

        private FeedType type;
        private String keyword;
        private String topicId;

        private Builder() {
        }

        /**
         * Each setter returns the builder so calls chain, and the last call for a field wins.
         */
        public Builder type(FeedType type) {
            this.type = type;
            return this;
        }

        /**
         * The keyword is the title the screen shows (a topic's name, "my collections"...).
         */
        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder topicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // These keys must match the ones Injector reads. A key renamed on one side only is
            // silently dropped.
            if (type != null) {
                bundle.putSerializable("m_type", type);
            }
            if (keyword != null) {
                bundle.putString("m_keyword", keyword);
            }
            if (topicId != null) {
                bundle.putString("m_topic_id", topicId);
            }
            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, FeedActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            // Pass an Activity context: the intent sets no FLAG_ACTIVITY_NEW_TASK, which
            // startActivity from other contexts needs.
            context.startActivity(createIntent(context));
        }
    }

    public static class Injector {

        private final Bundle bundle;

        /**
         * Built only through fromBundle or fromIntent.
         */
        private Injector(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Every getter checks this first, so an Injector over null extras is usable.
         */
        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasType() {
            return !isNull() && bundle.containsKey("m_type");
        }

        /**
         * Returns null both for a null bundle and for a missing key; hasType tells the two apart.
         */
        public FeedType getType() {
            return isNull() ? null : (FeedType) bundle.getSerializable("m_type");
        }

        public boolean hasKeyword() {
            return !isNull() && bundle.containsKey("m_keyword");
        }

        public String getKeyword() {
            return isNull() ? null : bundle.getString("m_keyword");
        }

        public boolean hasTopicId() {
            return !isNull() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            return isNull() ? null : bundle.getString("m_topic_id");
        }

        /**
         * Copies only the extras that are present, so absent ones never clear a field.
         */
        public void inject(FeedActivity target) {
            if (hasType()) {
                target.type = getType();
            }
            if (hasKeyword()) {
                target.keyword = getKeyword();
            }
            if (hasTopicId()) {
                target.topicId = getTopicId();
            }
        }
    }
}
