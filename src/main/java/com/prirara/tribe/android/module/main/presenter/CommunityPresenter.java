package com.prirara.tribe.android.module.main.presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.contract.CommunityContract;
import com.prirara.tribe.android.module.main.view.CommunityView;
import com.prirara.tribe.android.util.CacheBuster;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.SplashImageLoader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Splash presenter: loads the community when none is stored, and caches the community's splash
 * images at this screen's width before the home screen opens.
 */
public class CommunityPresenter extends BasePresenter<CommunityView> implements CommunityContract {

  /**
   * Images started by showCommunity, and how many of them have finished, loaded or not.
   */
  private int imageCount;
  private int finishedCount;

  @Override public void fetchCommunity() {
    apiClient.getCommunity(SessionManager.getCommunityId())
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy())
        .subscribe(community -> {
          SessionManager.setCurrentCommunity(community);
          view.startSplashAnimation();
        });
  }

  /**
   * Each image is fetched into Glide's cache at the width the splash shows it (the same URL
   * SplashImageLoader copies from). A failed image counts as finished, so the progress always
   * reaches 100. When all are done, SplashImageLoader keeps them for the next start.
   */
  @Override public void showCommunity(Community community) {
    final List<String> urls = new ArrayList<>();
    // A null or empty image list leaves zero images to cache.
    if (!CollectionUtils.isEmpty(community.splashImages)) {
      urls.addAll(community.splashImages);
    }
    imageCount = urls.size();
    finishedCount = 0;
    // With no images, no progress is sent and SplashImageLoader.init never runs. isAllImagesCached
    // is true at once, since 0 == 0.
    if (imageCount == 0) {
      return;
    }
    Observable.fromIterable(urls)
        .map(url -> cacheImage(url + CacheBuster.getThumbSuffix()))
        .compose(RxTransformers.withStateTracking(view))
        .compose(bindUntilDestroy())
        .subscribe(cached -> {
          finishedCount++;
          // Multiplying before dividing keeps the steps. With 3 images they are 33, 66 and 100.
          // Dividing first would give 0, 0, 100.
          view.onProgressUpdate(finishedCount * 100 / imageCount);
        }, throwable -> {
        }, SplashImageLoader::init);
  }

  @Override public boolean isAllImagesCached() {
    // This is also true before showCommunity runs, when both counts are 0.
    return finishedCount == imageCount;
  }

  /**
   * Blocks until Glide has the image; answers false when it could not be loaded.
   */
  private static boolean cacheImage(String url) {
    try {
      Glide.with(MagicTribeApplication.getContext())
          .load(url)
          .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
          .get();
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
