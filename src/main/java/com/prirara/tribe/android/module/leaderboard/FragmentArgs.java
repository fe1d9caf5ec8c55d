/*
 * Copies a leaderboard fragment's type string between the fragment and Bundles in two ways.
 * saveState and restoreState use the key "mType" for instance state, while ArgsBuilder writes and
 * ArgsReader reads the key "m_type" for fragment arguments. build creates the fragment with its
 * arguments already attached, and a reader's applyTo later copies the type onto the fragment's
 * field. A null type is never written, and a missing key leaves the field as it was in both
 * restoreState and applyTo.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;

public class FragmentArgs {
    public static Bundle saveState(LeaderboardsFragment fragment, Bundle bundle) {
        // A null bundle is replaced with a fresh one, so callers always get a usable Bundle back.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (fragment.mType != null) {
            bundle.putString("mType", fragment.mType);
        }
        return bundle;
    }

    public static void restoreState(LeaderboardsFragment fragment, Bundle savedState) {
        if (savedState != null && savedState.containsKey("mType")) {
            fragment.mType = savedState.getString("mType");
        }
    }

    public static ArgsBuilder newBuilder() {
        return new ArgsBuilder();
    }

    public static class ArgsBuilder {
        private String mType;

        private ArgsBuilder() {
        }

        public ArgsBuilder setType(String mType) {
            this.mType = mType;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (mType != null) {
                bundle.putString("m_type", mType);
            }
            return bundle;
        }

        public LeaderboardsFragment build() {
            LeaderboardsFragment fragment = new LeaderboardsFragment();
            fragment.setArguments(this.toBundle());
            return fragment;
        }
    }

    public static ArgsReader reader(Bundle bundle) {
        return new ArgsReader(bundle);
    }

    public static class ArgsReader {
        private Bundle bundle;

        private ArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasType() {
            return !isBundleNull() && bundle.containsKey("m_type");
        }

        /**
         * Returns null both for a null bundle and for a bundle without the key.
         */
        public String getType() {
            return isBundleNull() ? null : bundle.getString("m_type");
        }

        public void applyTo(LeaderboardsFragment fragment) {
            if (hasType()) {
                fragment.mType = getType();
            }
        }
    }
}
