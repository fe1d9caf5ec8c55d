package com.prirara.tribe.android.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Navigator classes to pass and retrieve arguments from and to {@link SearchActivity}.
 */
public class SearchActivityArgs {
  /**
   * Saves both the raw launch keywords and the parcelled searchData, so the typed query survives
   * recreation.
   */
  public static Bundle saveState(SearchActivity activity, Bundle initialState) {
    Bundle state = initialState;
    if (state == null) {
      state = new Bundle();
    }
    if (activity.keywords != null) {
      state.putString("mKeywords", activity.keywords);
    }
    // searchData is stored as a Parcelable, so SearchData must implement it for state saving to
    // work.
    if (activity.searchData != null) {
      state.putParcelable("mSearchData", activity.searchData);
    }
    return state;
  }

  /**
   * Each field is restored only when its key exists; a null bundle changes nothing.
   */
  public static void restoreState(SearchActivity activity, Bundle savedState) {
    if (savedState == null)
      return;
    if (savedState.containsKey("mKeywords")) {
      activity.keywords = savedState.getString("mKeywords");
    }
    if (savedState.containsKey("mSearchData")) {
      activity.searchData = savedState.getParcelable("mSearchData");
    }
  }

  public static SearchActivityArgs.Builder builder() {
    return new SearchActivityArgs.Builder();
  }

  public static SearchActivityArgs.Reader reader(Bundle bundle) {
    return new SearchActivityArgs.Reader(bundle);
  }

  /**
   * A null intent gives a reader over a null bundle, which reports no keywords.
   */
  public static SearchActivityArgs.Reader readerFromIntent(Intent intent) {
    return intent == null ? new SearchActivityArgs.Reader(null) : SearchActivityArgs.reader(intent.getExtras());
  }

  /**
   * Builder to generate arguments to pass to {@link SearchActivity}.
   */
  public static class Builder {
    private String keywords;

    private Builder() {
    }

    public SearchActivityArgs.Builder keywords(String keywords) {
      this.keywords = keywords;
      return this;
    }

    /**
     * @return Bundle to be used as the arguments for a {@link SearchActivity}.
     */
    public Bundle toBundle() {
      // Uses the argument key "m_keywords", which is separate from the saved-state key
      // "mKeywords".
      Bundle bundle = new Bundle();
      if (keywords != null) {
        bundle.putString("m_keywords", keywords);
      }
      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, SearchActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    /**
     * Starts an activity using the given context with the specified arguments set on
     * the calling intent.
     */
    public void startActivity(Context context) {
      context.startActivity(toIntent(context));
    }

    /**
     * The same as startActivity, under the name the other screens' builders give it.
     */
    public void start(Context context) {
      startActivity(context);
    }
  }

  /**
   * Reader to retrieve arguments to pass to {@link SearchActivity}.
   */
  public static class Reader {
    private Bundle bundle;

    private Reader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleNull() {
      return bundle == null;
    }

    public boolean hasKeywords() {
      return !isBundleNull() && bundle.containsKey("m_keywords");
    }

    public String getKeywords() {
      return isBundleNull() ? null : bundle.getString("m_keywords");
    }

    /**
     * Apply arguments from this reader to given {@link SearchActivity}.
     */
    public void applyTo(SearchActivity activity) {
      // Leaves keywords unchanged when the intent carried none.
      if (hasKeywords()) {
        activity.keywords = getKeywords();
      }
    }
  }
}
