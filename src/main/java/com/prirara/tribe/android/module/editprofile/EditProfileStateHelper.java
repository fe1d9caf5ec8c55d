/*
 * Moves EditProfileActivity's profile, wall backgrounds, member id and guide flag in and out of
 * Bundles using two separate key sets. saveState and restoreState use the camel-case "m" keys for
 * instance state. The intent builder writes, and the args reader reads, the snake-case "m_" keys
 * used for launch extras, so a bundle from one pair is not understood by the other. Null fields
 * are skipped on write, and absent keys leave the target's current value on read.
 */
package com.prirara.tribe.android.module.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.entity.Person;

import java.util.ArrayList;

public class EditProfileStateHelper {
    public static Bundle saveState(EditProfileActivity target, Bundle state) {
        // Reuses the caller's bundle when one is given, so entries are added alongside whatever it
        // already holds. A null argument gets a fresh Bundle, and the result is returned either
        // way.
        Bundle savedState = state == null ? new Bundle() : state;
        if (target.profile != null) {
            savedState.putParcelable("mMember", target.profile);
        }
        if (target.wallBackgrounds != null) {
            savedState.putStringArrayList("mBackgrounds", target.wallBackgrounds);
        }
        if (target.memberId != null) {
            savedState.putString("mMemberId", target.memberId);
        }
        // The flag is a primitive, so it is always written, unlike the three reference fields,
        // which are skipped when null.
        savedState.putBoolean("mShowGuide", target.showGuide);
        return savedState;
    }

    public static void restoreState(EditProfileActivity target, Bundle state) {
        if (state != null) {
            if (state.containsKey("mMember")) {
                target.profile = state.getParcelable("mMember");
            }
            if (state.containsKey("mBackgrounds")) {
                target.wallBackgrounds = state.getStringArrayList("mBackgrounds");
            }
            if (state.containsKey("mMemberId")) {
                target.memberId = state.getString("mMemberId");
            }
            // Falls back to the current showGuide when the key is missing, so a bundle without it
            // leaves the field as it was.
            target.showGuide = state.getBoolean("mShowGuide", target.showGuide);
        }
    }

    public static EditProfileIntentBuilder builder() {
        return new EditProfileIntentBuilder();
    }

    public static EditProfileArgsReader fromBundle(Bundle args) {
        return new EditProfileArgsReader(args);
    }

    public static EditProfileArgsReader fromIntent(Intent intent) {
        // A null intent, or one whose getExtras() gives null, yields a reader with a null bundle.
        // On that reader every has method is false and every getter returns null or the supplied
        // default.
        return intent == null ? new EditProfileArgsReader(null) : fromBundle(intent.getExtras());
    }

    public static final class EditProfileArgsReader {
        private Bundle bundle;

        private EditProfileArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasMember() {
            return !isEmpty() && bundle.containsKey("m_member");
        }

        public Person getMember() {
            // Returns null both when the bundle is absent and when it lacks the key; use hasMember
            // to tell a missing entry from a stored one.
            return isEmpty() ? null : bundle.<Person>getParcelable("m_member");
        }

        public boolean hasBackgrounds() {
            return !isEmpty() && bundle.containsKey("m_backgrounds");
        }

        public ArrayList<String> getBackgrounds() {
            return isEmpty() ? null : bundle.getStringArrayList("m_backgrounds");
        }

        public boolean hasMemberId() {
            return !isEmpty() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isEmpty() ? null : bundle.getString("m_member_id");
        }

        public boolean hasShowGuide() {
            return !isEmpty() && bundle.containsKey("m_show_guide");
        }

        public boolean getShowGuide(boolean defaultValue) {
            return isEmpty() ? defaultValue : bundle.getBoolean("m_show_guide", defaultValue);
        }

        /**
         * Copies only entries whose key is present. For example, a bundle holding just m_member_id
         * changes memberId and leaves profile, wallBackgrounds and showGuide untouched.
         */
        public void applyTo(EditProfileActivity target) {
            if (hasMember()) {
                target.profile = getMember();
            }
            if (hasBackgrounds()) {
                target.wallBackgrounds = getBackgrounds();
            }
            if (hasMemberId()) {
                target.memberId = getMemberId();
            }
            if (hasShowGuide()) {
                target.showGuide = getShowGuide(target.showGuide);
            }
        }
    }

    public static final class EditProfileIntentBuilder {
        private Person member;
        private ArrayList<String> backgrounds;
        private String memberId;
        /**
         * Boxed so that null means the setter was never called; toBundle then leaves m_show_guide
         * out, and the reader keeps the activity's default.
         */
        private Boolean showGuide;

        private EditProfileIntentBuilder() {
        }

        public EditProfileIntentBuilder member(Person value) {
            member = value;
            return this;
        }

        public EditProfileIntentBuilder backgrounds(ArrayList<String> value) {
            backgrounds = value;
            return this;
        }

        public EditProfileIntentBuilder memberId(String value) {
            memberId = value;
            return this;
        }

        public EditProfileIntentBuilder showGuide(boolean value) {
            showGuide = value;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (member != null) {
                args.putParcelable("m_member", member);
            }
            if (backgrounds != null) {
                args.putStringArrayList("m_backgrounds", backgrounds);
            }
            if (memberId != null) {
                args.putString("m_member_id", memberId);
            }
            if (showGuide != null) {
                args.putBoolean("m_show_guide", showGuide);
            }
            return args;
        }

        /**
         * Targets EditProfileActivity explicitly and attaches the bundle from toBundle as extras;
         * start() launches exactly this intent from the given context.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, EditProfileActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
