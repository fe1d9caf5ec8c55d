/*
 * Argument helper for PersonalBioFragment that carries no values: the builder makes a fragment
 * with an empty arguments bundle, and the restore and inject methods do nothing.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

public class PersonalBioFragmentArgs {
  /**
   * Returns the given state unchanged, or a new empty Bundle when it is null, so callers never
   * receive null.
   */
  public static Bundle orEmptyBundle(PersonalBioFragment personalBioFragment, Bundle savedState) {
    return savedState == null ? new Bundle() : savedState;
  }

  public static void restoreState(PersonalBioFragment personalBioFragment, Bundle savedState) {
  }

  public static BioArgsBuilder newBuilder() {
    return new BioArgsBuilder();
  }

  public static BioArgsReader fromBundle(Bundle bundle) {
    return new BioArgsReader(bundle);
  }

  public static class BioArgsBuilder {
    private BioArgsBuilder() {
    }

    public Bundle toBundle() {
      return new Bundle();
    }

    public PersonalBioFragment build() {
      PersonalBioFragment fragment = new PersonalBioFragment();
      fragment.setArguments(toBundle());
      return fragment;
    }
  }

  public static class BioArgsReader {
    private Bundle bundle;

    private BioArgsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNullBundle() {
      return bundle == null;
    }

    public void inject(PersonalBioFragment target) {
    }
  }
}
