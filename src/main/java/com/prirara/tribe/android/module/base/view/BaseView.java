package com.prirara.tribe.android.module.base.view;

import com.prirara.tribe.android.model.entity.Checkin;

/**
 * Contract every screen offers to its presenter for feedback and closing.
 */
public interface BaseView {

  /**
   * just close view
   */
  void closeView();

  void showLoading2();

  void hideLoading2();

  /**
   * Shows the error carried by a failed server response.
   */
  void showResponseError(Checkin response);

  /**
   * just display msg
   */
  void showError(Throwable throwable, String msg);

  void showMessage(int messageResId);
}
