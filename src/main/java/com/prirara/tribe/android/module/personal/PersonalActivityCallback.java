package com.prirara.tribe.android.module.personal;

/**
 * Binds one PersonalActivity so it can be handed out as an zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback callback.
 */
final class PersonalActivityCallback implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {
  private final PersonalActivity activity;

  private PersonalActivityCallback(PersonalActivity activity) {
    this.activity = activity;
  }

  public static zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback create(PersonalActivity activity) {
    return new PersonalActivityCallback(activity);
  }

  @Override public void onLayouted() {
    // The page is laid out, so the guide can find the views it points at.
    activity.showGuide();
  }
}
