package com.prirara.tribe.android.module.main.contract;

import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * What the splash screen asks of its presenter: the community when none is stored, and the
 * community's images cached before the home screen opens.
 */
public interface CommunityContract extends BasePresenter {

  /**
   * Loads the community and makes it current, then starts the splash animation
   * (CommunityView.startSplashAnimation).
   */
  void fetchCommunity();

  /**
   * Starts caching the images of the community; progress goes to CommunityView.onProgressUpdate.
   */
  void showCommunity(Community community);

  /**
   * True once every image started by showCommunity has finished.
   */
  boolean isAllImagesCached();
}
