package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.module.base.view.BaseView;

/**
 * Contract for the community screen, driven by image caching progress and by load completion.
 */
public interface CommunityView extends BaseView {

    void onProgressUpdate(int progress);

    void startSplashAnimation();
}
