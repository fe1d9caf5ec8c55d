package com.prirara.tribe.android.module.personal;

/**
 * Binds one PersonalActivity so it can be handed out as an e.a.a.a.a_2.b_2 callback.
 */
final class PersonalActivityCallback implements e.a.a.a.a_2.b_2 {
  private final PersonalActivity activity;

  private PersonalActivityCallback(PersonalActivity activity) {
    this.activity = activity;
  }

  public static e.a.a.a.a_2.b_2 create(PersonalActivity activity) {
    return new PersonalActivityCallback(activity);
  }

  @Override public void Os() {
    // Forwards to a static accessor on PersonalActivity instead of calling a private member
    // itself.
    PersonalActivity.access$5800(activity);
  }
}
