/*
 * Shows a full-screen pager of zoomable images from imageUrls, opened at mPosition. Each page
 * builds its own view and fetches the image file through Glide on an io thread via loadImageFile,
 * then shows it on the main thread. A tap on a page fades the header in or out, and the counter
 * text follows the selected page. The share and save actions both use the current page's url
 * together with nickName. State is written and restored through ActivityNavigator across
 * recreation.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.ImagePreviewActivityBinder;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ImagePreviewActivity extends BaseActivity<ImagePreviewActivityBinder, BasePresenter> {

  /**
   * Share and save index imageUrls by the current page, so they need at least one url; mPosition
   * is the page shown first.
   */
  int mPosition;
  String nickName;
  ArrayList<String> imageUrls;

  @Override protected int getLayoutId() {
    return R.layout.activity_image_preview;
  }

  @Override protected void initEvents() {
    // The first counter text shows 1/size for mPosition 0 and prints any other value as is, so 3
    // with five urls gives 3/5. onPageSelected rewrites it after a page change.
    binding.infos.setText(
        new StringBuilder().append(mPosition == 0 ? (mPosition + 1) : mPosition)
            .append("/")
            .append(imageUrls.size())
            .toString());

    binding.imagePager.addOnPageChangeListener(pageChangeListener);

    binding.imagePager.setAdapter(new PagerAdapter() {
      @Override public int getCount() {
        return imageUrls.size();
      }

      // instantiateItem returns the view itself as the page key, so an identity comparison is
      // enough.
      @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override public Object instantiateItem(ViewGroup container, final int position) {
        final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
        imageView.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final String url = imageUrls.get(position);
        // The load runs on an io thread and delivers on the main thread. Errors go to a stack
        // trace printer and the page gets no image.
        Observable.<File>create(ImagePreviewSourceSubscriber.create(url))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImagePreviewImageConsumer.create(imageView), StackTraceConsumer.instance());
        imageView.setOnClickListener(ImagePreviewClickListener.create(ImagePreviewActivity.this));
        container.addView(imageView);
        return imageView;
      }

      @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
      }
    });

    // This runs after the adapter is attached, so the pager has pages to move to.
    binding.imagePager.setCurrentItem(mPosition);

    ClickThrottle.clicks(binding.share).subscribe(ImagePreviewUpdateConsumer.create(this));
    ClickThrottle.clicks(binding.more).subscribe(ImagePreviewLoadConsumer.create(this));
    ClickThrottle.clicks(binding.loading).subscribe(ImagePreviewShowConsumer.create(this));
  }

  /**
   * Downloads the image at url through Glide and emits its file, for a page of the pager.
   */
  static void loadImageFile(String url, ObservableEmitter<File> emitter) {
    // Glide's get blocks until the download ends, so this must run off the main thread, which
    // instantiateItem arranges through subscribeOn. The disposed checks skip emitting once the
    // subscriber is gone, and interruption or a failed load becomes onError.
    try {
      File file = com.bumptech.glide.Glide.with(MagicTribeApplication.getContext()).load(url)
          .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
          .get();
      if (!emitter.isDisposed()) {
        emitter.onNext(file);
        emitter.onComplete();
      }
    } catch (InterruptedException | ExecutionException e) {
      if (!emitter.isDisposed()) {
        emitter.onError(e);
      }
    }
  }

  /**
   * Fades the header in or out, on a tap on a page.
   */
  final void toggleHeader(View v) {
    // The header's tag records whether it is currently faded out.
    boolean hidden;
    // On the first tap there is no tag, so the header counts as shown and alpha fades from 1 to 0.
    // When that fade ends the tag becomes true, so the next tap fades from 0 to 1 and ends with
    // the tag false.
    if (binding.header.getTag() != null) {
      hidden = (Boolean) binding.header.getTag();
    } else {
      hidden = false;
    }
    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.header, "alpha",
        new float[]{hidden ? 0.0F : 1.0F, hidden ? 1.0F : 0.0F});
    animator.setDuration(500L);
    animator.start();
    animator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      // The tag flips only when the animation ends, so a tap during the 500 ms fade reads the old
      // state.
      @Override public void onAnimationEnd(Animator animation) {
        if (binding.header.getTag() == null) {
          binding.header.setTag(Boolean.valueOf(true));
        } else {
          boolean wasHidden = (Boolean) binding.header.getTag();
          binding.header.setTag(Boolean.valueOf(!wasHidden));
        }
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
  }

  /**
   * Kept as a field so that initEvents can add it and onDestroy can remove the same instance.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
      // Positions are zero-based, so page 0 of five shows 1/5.
      binding.infos.setText(arg0 + 1 + "/" + binding.imagePager.getAdapter().getCount());
    }
  };

  static void onBackClickedCall(ImagePreviewActivity activity, Object o) throws Exception {
    activity.goBack();
  }

  static void onShareClickedCall(ImagePreviewActivity activity, Object o) throws Exception {
    activity.shareImage();
  }

  static void onDownloadClickedCall(ImagePreviewActivity activity, Object o) throws Exception {
    activity.saveImage();
  }

  @Override protected void initView() {
    ActivityNavigator.injectImagePreview(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.saveImagePreviewState(this, outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ActivityNavigator.restoreImagePreviewState(this, savedInstanceState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    binding.imagePager.removeOnPageChangeListener(pageChangeListener);
  }

  final void goBack() {
    onBackPressed();
  }

  final void shareImage() {
    // Logs the current url, then builds a watermarked copy with nickName on an io thread. The
    // resulting file or error is handled on the main thread.
    final String url = imageUrls.get(binding.imagePager.getCurrentItem());
    Map<String, Object> map = new HashMap<>();
    map.put("imageUrl", url);
    Analytics.trackEventWithProperties("IMAGE_SHARE_CLICKED", map);
    ImageUtils.createWatermarkedImage(this,
        imageUrls.get(binding.imagePager.getCurrentItem()), nickName, false)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ImagePreviewFileConsumer.create(this),
            ImagePreviewErrorConsumer.create(this));
  }

  static void onShareFileCall(ImagePreviewActivity activity, File file) throws Exception {
    String appName = null;
    try {
      // The app name becomes the chooser title; if the lookup fails it stays null.
      appName = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0).name;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/*");
    // Sends the watermarked file as a file scheme Uri built from its absolute path, with a generic
    // image type.
    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
    activity.startActivity(Intent.createChooser(intent, appName));
  }

  static void onShareFailedCall(ImagePreviewActivity activity, Throwable e) throws Exception {
    Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
  }

  /**
   * Logs the current page's url, then passes it with nickName straight to
   * ImageUtils.downloadImage.
   */
  final void saveImage() {
    final String url = imageUrls.get(binding.imagePager.getCurrentItem());
    Map<String, Object> map = new HashMap<>();
    map.put("imageUrl", url);
    Analytics.trackEventWithProperties("IMAGE_DOWNLOAD_CLICKED", map);
    ImageUtils.downloadImage(this, imageUrls.get(binding.imagePager.getCurrentItem()),
        nickName);
  }
}
