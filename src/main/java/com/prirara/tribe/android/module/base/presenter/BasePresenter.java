package com.prirara.tribe.android.module.base.presenter;

/**
 * Lifecycle contract of every presenter: the screen that owns it calls each method from its own
 * lifecycle callback of the same name (create after the views are ready, destroy with the view).
 */
public interface BasePresenter {

  void create();

  void start();

  void resume();

  void pause();

  void stop();

  /**
   * BaseDialogFragment calls this from onDestroyView and then drops the presenter.
   */
  void destroy();
}
