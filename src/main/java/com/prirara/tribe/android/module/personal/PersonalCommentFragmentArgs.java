/*
 * Carries PersonalCommentFragment's memberId and comment as fragment arguments: the builder writes
 * them into a bundle and creates the fragment, and the reader copies present values back into the
 * fragment's package-private fields. The keys are the same strings PersonalActivityArgs uses for
 * its launch extras.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

public class PersonalCommentFragmentArgs {
  public static CommentArgsBuilder newBuilder() {
    return new CommentArgsBuilder();
  }

  public static CommentArgsReader fromBundle(Bundle bundle) {
    return new CommentArgsReader(bundle);
  }

  public static class CommentArgsBuilder {
    private com.prirara.tribe.android.model.entity.BlogComment comment;

    private java.lang.String memberId;

    private CommentArgsBuilder() {
    }

    public PersonalCommentFragmentArgs.CommentArgsBuilder setMemberId(java.lang.String memberId) {
      this.memberId = (java.lang.String) memberId;
      return this;
    }

    public PersonalCommentFragmentArgs.CommentArgsBuilder setComment(
        com.prirara.tribe.android.model.entity.BlogComment comment) {
      this.comment = (com.prirara.tribe.android.model.entity.BlogComment) comment;
      return this;
    }

    /**
     * Null values are left out, so hasMemberId and hasComment report only values that were set.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (this.memberId != null) {
        bundle.putString("m_member_id", (java.lang.String) this.memberId);
      }
      if (this.comment != null) {
        bundle.putParcelable("m_comment", (android.os.Parcelable) this.comment);
      }
      return bundle;
    }

    /**
     * Each call creates a new fragment with a fresh arguments bundle.
     */
    public PersonalCommentFragment build() {
      PersonalCommentFragment fragment = new PersonalCommentFragment();
      fragment.setArguments(toBundle());
      return fragment;
    }
  }

  public static class CommentArgsReader {
    private Bundle bundle;

    private CommentArgsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null bundle makes every has method return false and every getter return null.
     */
    public boolean isNullBundle() {
      return bundle == null;
    }

    public boolean hasMemberId() {
      return !isNullBundle() && bundle.containsKey("m_member_id");
    }

    public java.lang.String getMemberId() {
      return isNullBundle() ? null: bundle.getString("m_member_id");
    }

    public boolean hasComment() {
      return !isNullBundle() && bundle.containsKey("m_comment");
    }

    /**
     * Returns null when the key is absent.
     */
    public com.prirara.tribe.android.model.entity.BlogComment getComment() {
      return isNullBundle() ? null : (com.prirara.tribe.android.model.entity.BlogComment) bundle.getParcelable("m_comment");
    }

    /**
     * Only present keys overwrite; a missing key keeps whatever the field already holds.
     */
    public void inject(PersonalCommentFragment target) {
      if (hasMemberId()) {
        target.memberId = (java.lang.String) getMemberId();
      }
      if (hasComment()) {
        target.comment = (com.prirara.tribe.android.model.entity.BlogComment) getComment();
      }
    }
  }
}
