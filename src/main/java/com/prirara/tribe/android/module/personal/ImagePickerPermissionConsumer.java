/*
 * Receives the storage permission result that PersonalCommentFragment requested; when it is
 * granted, opens a single-image picker that offers the camera and GIFs, and a denied result does
 * nothing.
 */
package com.prirara.tribe.android.module.personal;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.huohuashe.haizeiwang.R;

import io.reactivex.functions.Consumer;

final class ImagePickerPermissionConsumer implements Consumer {
  private final PersonalCommentFragment fragment;

  private ImagePickerPermissionConsumer(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(PersonalCommentFragment fragment) {
    return new ImagePickerPermissionConsumer(fragment);
  }

  @Override public void accept(Object result) throws Exception {
    boolean granted=(Boolean) result;
    
    if (granted) {
          // Request code 1001 must match the case in PersonalCommentFragment.onActivityResult,
          // which opens the comment dialog with the picked image.
          com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
            .withMediaPlaceHolderRes(R.drawable.default_background)
            .needCamera(R.drawable.ic_camera)
            .needGif())
        .withIntent(fragment.getActivity(), BoxingActivity.class)
        .start(fragment, 1001);
  }
  }
}
