package com.prirara.tribe.android.module.base.view;

import com.prirara.tribe.android.model.entity.Checkin;

/**
 * Contract every screen offers to its presenter for feedback and closing.
 */
public interface BaseView {

  /**
   * just close view
   */
  void closePage();

  void showLoading();

  void hideLoading();

  /**
   * Shows the reputation a check-in earned.
   */
  void showRewardDialog(Checkin checkin);

  /**
   * just display msg
   */
  void showError(Throwable throwable, String msg);

  void showToastRes(int toastResId);
}
