package com.prirara.tribe.android.module.search;

import android.os.Bundle;

/**
 * Navigator classes to pass and retrieve arguments from and to {@link AutoCompleteFragment}.
 */
public class AutoCompleteFragmentArgs {
  /**
   * Writes into the given bundle or a new one; a null keyword is omitted rather than stored.
   */
  public static Bundle saveState(AutoCompleteFragment fragment, Bundle initialState) {
    Bundle state = initialState;
    if (state == null) {
      state = new Bundle();
    }
    // This state key differs from the argument key below, so saved state and arguments are kept
    // apart.
    if (fragment.defaultKeyword != null) {
      state.putString("mDefaultKeyword", fragment.defaultKeyword);
    }
    return state;
  }

  /**
   * A missing key leaves the current field untouched, so a null savedState is a no-op.
   */
  public static void restoreState(AutoCompleteFragment fragment, Bundle savedState) {
    if (savedState == null)
      return;
    if (savedState.containsKey("mDefaultKeyword")) {
      fragment.defaultKeyword = savedState.getString("mDefaultKeyword");
    }
  }

  public static AutoCompleteFragmentArgs.Builder builder() {
    return new AutoCompleteFragmentArgs.Builder();
  }

  public static AutoCompleteFragmentArgs.Reader reader(Bundle bundle) {
    return new AutoCompleteFragmentArgs.Reader(bundle);
  }

  /**
   * Builder to generate arguments to pass to {@link AutoCompleteFragment}.
   */
  public static class Builder {
    private String defaultKeyword;

    private Builder() {
    }

    public AutoCompleteFragmentArgs.Builder defaultKeyword(String defaultKeyword) {
      this.defaultKeyword = defaultKeyword;
      return this;
    }

    /**
     * @return Bundle to be used as the arguments for a {@link AutoCompleteFragment}.
     */
    public Bundle toBundle() {
      // Arguments use the key "m_default_keyword", which is the one Reader looks for.
      Bundle bundle = new Bundle();
      if (defaultKeyword != null) {
        bundle.putString("m_default_keyword", defaultKeyword);
      }
      return bundle;
    }

    /**
     * @return {@link AutoCompleteFragment} created with the given
     * arguments.
     */
    public AutoCompleteFragment build() {
      AutoCompleteFragment fragment = new AutoCompleteFragment();
      fragment.setArguments(toBundle());
      return fragment;
    }
  }

  /**
   * Reader to retrieve arguments to pass to {@link AutoCompleteFragment}.
   */
  public static class Reader {
    private Bundle bundle;

    private Reader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleNull() {
      return bundle == null;
    }

    /**
     * False for a null bundle, so applyTo never overwrites the field with a missing value.
     */
    public boolean hasDefaultKeyword() {
      return !isBundleNull() && bundle.containsKey("m_default_keyword");
    }

    public String getDefaultKeyword() {
      return isBundleNull() ? null : bundle.getString("m_default_keyword");
    }

    /**
     * Assigns only when the key exists; an explicitly stored null would still be applied.
     */
    public void applyTo(AutoCompleteFragment fragment) {
      if (hasDefaultKeyword()) {
        fragment.defaultKeyword = getDefaultKeyword();
      }
    }
  }
}
