package com.prirara.tribe.android.module.account;

import android.view.View;

/**
 * Click listener that hands the clicked view to an accessor on PhoneActivity.
 */
final class PhoneClickListener implements View.OnClickListener {
  private final PhoneActivity activity;

  private PhoneClickListener(PhoneActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(PhoneActivity activity) {
    return new PhoneClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The view passed in is the dialog button that was clicked.
    activity.finish();
  }
}
