/*
 * Screen for editing a member's nickname, bio, avatar and photo wall, with changes submitted
 * through EditProfilePresenter. initView passes the activity to ActivityNavigator. initData
 * subscribes helper consumers to throttled clicks and to text changes of both edit fields.
 * initEvents then either shows profile if it is already set or asks the presenter to load it by
 * memberId. A new avatar goes through the Boxing picker, then uCrop and compression (both skipped
 * for GIFs) before upload. hasUnsavedChanges drives both the submit button's enabled state and the
 * save dialog on back press.
 */
package com.prirara.tribe.android.module.editprofile;

import android.Manifest;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.navigation.ActivityNavigator;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.EditProfileActivityBinder;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.EditProfilePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.impl.EditProfilePresenterImpl;
import com.prirara.tribe.android.module.editprofile.view.EditProfileView;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.StorageDirs;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditProfileActivity extends BaseActivity<EditProfileActivityBinder, EditProfilePresenter>
    implements EditProfileView {

  /**
   * URL of a newly uploaded avatar. It stays null until onAvatarUploaded reports an "avatar"
   * upload; while it is null, submitProfile sends profile.avatar and hasUnsavedChanges ignores the
   * avatar.
   */
  private String avatarUrl;
  /**
   * Profile being edited, either already set before initEvents or set by onProfileLoaded.
   * hasUnsavedChanges returns false while it is null, and showProfile and submitProfile
   * dereference it.
   */
  Person profile;
  /**
   * Taken from the photo-wall result's HAS_EDIT extra, handed back to the photo-wall builder on
   * the next visit, and counted as an unsaved change.
   */
  private boolean hasEdited = false;

  /**
   * Passed to presenter.loadPerson when profile is not already set.
   */
  String memberId;
  /**
   * Only when true does initData build guideOverlay; otherwise guideOverlay stays null.
   */
  boolean showGuide;

  /**
   * Photo-wall image URLs. showWallBackgrounds draws at most the first four, and the photo-wall
   * result replaces the whole list.
   */
  ArrayList<String> wallBackgrounds;

  @Override
  protected EditProfilePresenter createPresenter() {
    return createDefaultPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_edit_profile;
  }

  /**
   * Kept protected and separate from createPresenter so a subclass can return a different
   * EditProfilePresenter.
   */
  protected EditProfilePresenter createDefaultPresenter() {
    return new EditProfilePresenterImpl();
  }

  @Override
  protected void initView() {
    ActivityNavigator.injectEditProfile(this);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ActivityNavigator.restoreEditProfileState(this, savedInstanceState);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.saveEditProfileState(this, outState);
  }

  /**
   * Static handlers like this take the activity as an explicit argument; the emitted click value
   * is not used.
   */
  static void onBackClicked(EditProfileActivity activity, Object click) throws Exception {
    activity.onBackPressed();
  }

  @Override
  protected void initData() {
    ClickThrottle.clicks(binding.itemTitle.backButton).subscribe(EditProfileActivityConsumer.of(this));
    ClickThrottle.clicks(binding.itemTitle.rightButton).subscribe(EditProfileStartConsumer.of(this));
    ClickThrottle.clicks(binding.changeBackground).subscribe(EditProfileRetryConsumer.of(this));
    ClickThrottle.clicks(binding.avatar).subscribe(EditProfileGuideConsumer.of(this));
    ClickThrottle.clicks(binding.clearText).subscribe(EditProfileFileConsumer.of(this));
    // The overlay is only configured here; nothing in this method shows it, and showAvatarGuide is
    // where show() is called.
    if (showGuide) {
      guideOverlay = new zhy.com.highlight.HighLight(this).enableNext()
          .maskColor(AppUtils.getColor(R.color.color_B2000000))
          .intercept(false)
          .enableNext()
          .setOnLayoutCallback(EditProfileDismissCallback.of(this));
    }

    // bindUntilDestroy ends both text-change streams with the activity. RxTextView.textChanges
    // emits the current text on subscribe, so the subscribed consumers also run once with the
    // initial text.
    com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.nicknameEdit).compose(bindUntilDestroy())
        .subscribe(EditProfileTextConsumer.of(this));
    com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.personalIntroductionEdit).compose(bindUntilDestroy())
        .subscribe(EditProfileHintConsumer.of(this));

    // Forces the soft keyboard open and focuses it on the nickname field. onDestroy and
    // onProfileSaved hide it again.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    KeyboardUtils.showKeyboard(binding.nicknameEdit);
  }

  static void onSubmitClicked(EditProfileActivity activity, Object click) throws Exception {
    activity.submitProfile();
  }

  static void onChangeBackgroundClicked(EditProfileActivity activity, Object click) throws Exception {
    activity.openWallPicker();
  }

  static void onAvatarClicked(EditProfileActivity activity, Object click) throws Exception {
    activity.requestStoragePermission();
  }

  static void onClearTextClicked(EditProfileActivity activity, Object click) throws Exception {
    activity.binding.nicknameEdit.setText("");
  }

  // 头像引导提示，显示在头像右侧
  static void showAvatarGuide(EditProfileActivity activity) {
    // Anchors the guide layout to the right of avatar_layout and 30dp below its top; the 0dp
    // offset leaves the left margin equal to rect.right. The zero-radius circle shape is passed
    // with it.
    activity.guideOverlay.addHighLight(R.id.avatar_layout, R.layout.layout_guide_change_avatar,
        new zhy.com.highlight.position.OnBaseCallback() {
          @Override
          public void getPosition(float x, float y, RectF rect, zhy.com.highlight.HighLight.MarginInfo margin) {
            margin.leftMargin = rect.right + AppUtils.dpToPx(0.0F);
            margin.topMargin = rect.top + AppUtils.dpToPx(30.0F);
          }
        }, new zhy.com.highlight.shape.CircleLightShape(0.0F, 0.0F, 0.0F));
    activity.guideOverlay.show();
  }

  static void onNicknameChanged(EditProfileActivity activity, CharSequence text) throws Exception {
    // Hides the clear button when the nickname is empty (for example "" gives GONE) and shows it
    // otherwise. The save button is then re-evaluated.
    activity.binding.clearText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    activity.updateSaveButton();
  }

  static void onIntroductionChanged(EditProfileActivity activity, CharSequence text) throws Exception {
    activity.updateSaveButton();
  }

  /**
   * 底部背景墙图，最多显示4个
   */
  private void showWallBackgrounds() {
    // Caps the row at four: 6 URLs draw 4 thumbnails, and 0 draws none and shows tvGalleryTip
    // instead.
    int size = Math.min(4, wallBackgrounds.size());
    // Clearing first keeps repeated calls, such as after each photo-wall result, from stacking
    // duplicate thumbnails.
    binding.coverLayout.removeAllViews();
    for (int i = 0; i < size; i++) {
      ImageView wallBgIv = new ImageView(this);
      // Each thumbnail is 50x50dp with a 10dp gap to its right.
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams((int) AppUtils.dpToPx(50), (int) AppUtils.dpToPx(50));
      layoutParams.rightMargin = (int) AppUtils.dpToPx(10);
      wallBgIv.setLayoutParams(layoutParams);
      ImageLoader.loadImageSimple(wallBgIv, wallBackgrounds.get(i));
      binding.coverLayout.addView(wallBgIv);
    }

    binding.tvGalleryTip.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
  }

  public void next(View view) {
    // Advances the guide while it is showing and isNext() holds; otherwise calls remove().
    if (guideOverlay.isShowing() && guideOverlay.isNext()) {
      guideOverlay.next();
    } else {
      guideOverlay.remove();
    }
  }

  /**
   * Null unless showGuide was true when initData ran.
   */
  zhy.com.highlight.HighLight guideOverlay;

  @Override
  protected void initEvents() {
    if (profile != null) {
      showProfile();
    } else {
      presenter.loadPerson(memberId);
    }
  }

  private void showProfile() {
    binding.itemTitle.rightButton.setText(R.string.submit);
    binding.itemTitle.titleText.setText(R.string.edit_my_profile);
    binding.nicknameEdit.setText("");
    // TextUtils.isEmpty covers null, so a missing nickname or bio shows as an empty field.
    binding.nicknameEdit.append(TextUtils.isEmpty(profile.nickname) ? "" : profile.nickname);
    binding.personalIntroductionEdit.setText("");
    binding.personalIntroductionEdit.append(
        TextUtils.isEmpty(profile.bio) ? "" : profile.bio);

    // With no avatar URL the avatar view is left as it is.
    if (!TextUtils.isEmpty(profile.avatar)) {
      ImageLoader.loadImage(binding.avatar, profile.avatar);
    }
    showWallBackgrounds();
  }

  final void updateSaveButton() {
    // Recomputed after every text change, avatar upload and photo-wall result, so the button
    // tracks hasUnsavedChanges.
    binding.itemTitle.rightButton.setEnabled(hasUnsavedChanges());
  }

  final void submitProfile() {
    String avater = null;
    // With no new upload, the current profile avatar is resubmitted.
    if (avatarUrl == null) {
      avater = profile.avatar;
    } else {
      avater = avatarUrl;
    }

    String personalIntroduction = binding.personalIntroductionEdit.getText().toString();
    String nickName = binding.nicknameEdit.getText().toString();

    // An unchanged nickname is sent as null. For example, with profile.nickname "Ann" and the
    // field "Ann", the presenter receives null. Bio and photo wall are always sent.
    presenter.saveProfile(nickName.equals(profile.nickname) ? null : nickName, avater,
        wallBackgrounds, personalIntroduction);
  }

  final void openWallPicker() {
    // The current list and hasEdited go to the photo-wall screen, and its result comes back under
    // PHOTO_WALL_REQUEST.
    Intent intent = ActivityNavigator.photoWallBuilder(wallBackgrounds, hasEdited).toIntent(this);
    startActivityForResult(intent, PHOTO_WALL_REQUEST);
  }

  final void requestStoragePermission() {
    requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
        EditProfileToggleConsumer.of(this));
  }

  static void onStoragePermissionResult(EditProfileActivity activity, Boolean granted) throws Exception {
    // Opens the Boxing picker for a single image with a placeholder, a camera entry and GIFs
    // allowed; the result returns under SELECT_IMAGE_REQUEST.
    com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
        .withMediaPlaceHolderRes(R.drawable.default_background).needCamera(R.drawable.ic_camera).needGif())
        .withIntent(activity, BoxingActivity.class)
        .start(activity, SELECT_IMAGE_REQUEST);
  }

  /**
   * Must differ from UCrop.REQUEST_CROP, which shares the same switch in onActivityResult.
   */
  private static final int SELECT_IMAGE_REQUEST = 103;// 选图片
  private static final int PHOTO_WALL_REQUEST = 104;// 相片墙

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Of the result codes other than RESULT_OK only uCrop's error is shown.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case SELECT_IMAGE_REQUEST:
          List<com.bilibili.boxing.model.entity.BaseMedia> images = com.bilibili.boxing.Boxing.getResult(data);
          // Only the first picked item is used; a null result becomes an empty path.
          String sourceFilePath = getFirstImagePath(images);

          // Paths ending in "gif" are uploaded as picked, skipping both crop and compression.
          if (sourceFilePath.endsWith("gif")) {
            presenter.uploadPhoto(sourceFilePath, "avatar");
            break;
          }

          // The crop output goes to a file URI in the external cache dir named by the current
          // milliseconds, such as <millis>.png. The crop is locked to a 1:1 square.
          Uri uri = new Uri.Builder().scheme("file")
              .appendPath(StorageDirs.getExternalCacheDir2())
              .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
              .build();
          com.yalantis.ucrop.UCrop.of(Uri.fromFile(new File(sourceFilePath)), uri).withAspectRatio(1f, 1f).start(this);
          break;
        case com.yalantis.ucrop.UCrop.REQUEST_CROP:// 裁剪完成
          uri = com.yalantis.ucrop.UCrop.getOutput(data);
          if (uri != null && uri.getPath() != null) {
            // The cropped file is compressed, and the result goes to a callback; onImageCompressed
            // is the static entry point that uploads a compressed file as the avatar.
            ImageUtils.compressImage(new File(uri.getPath()), EditProfileFileCallback.of(this));
          } else {
            showToastRes(R.string.crop_failed);
          }
          break;
        case PHOTO_WALL_REQUEST:
          // Replaces the wall list and redraws it. HAS_EDIT defaults to false when the extra is
          // absent, and the save button is re-evaluated afterwards.
          wallBackgrounds = data.getStringArrayListExtra("WALL_BACKGROUNDS");
          showWallBackgrounds();
          hasEdited = data.getBooleanExtra("HAS_EDIT", false);
          updateSaveButton();
          break;
      }
    } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {// 裁剪出错
      showToastRes(R.string.crop_failed);
    }
  }

  static void onImageCompressed(EditProfileActivity activity, File file) {
    activity.presenter.uploadPhoto(file.getAbsolutePath(), "avatar");
  }

  private String getFirstImagePath(List<com.bilibili.boxing.model.entity.BaseMedia> data) {
    if (data == null) {
      return "";
    }

    return data.get(0).getPath();
  }

  @Override
  public void onAvatarUploaded(ImageUploadResult uploadResult, String sourceFilePath, String type) {
    // Only an "avatar" upload updates the shown image and avatarUrl.
    if ("avatar".equals(type)) {
      ImageLoader.loadImage(binding.avatar, uploadResult.url);
      avatarUrl = uploadResult.url;
      updateSaveButton();
    }

    updateSaveButton();

    // For non-GIF uploads the source is the cropped and compressed temporary file, so it is
    // deleted. A GIF path is the user's own picked file, so it is kept.
    if (!sourceFilePath.endsWith("gif")){
      File cropImageFile = new File(sourceFilePath);
      if (cropImageFile.exists()) {
        cropImageFile.delete();
      }
    }

    TaskManager.checkAndShowSetAvatarTask(this, null);
  }

  @Override
  public void onProfileSaved(Person data) {
    // Hides the keyboard before closing, since the screen forced it visible.
    KeyboardUtils.hideKeyboard(binding.nicknameEdit);
    closePage();
  }

  @Override
  public void onProfileLoaded(Person data) {
    profile = data;
    // Copies gallery into a fresh list, so photo-wall edits replace this copy and leave
    // profile.gallery unchanged.
    wallBackgrounds = new ArrayList<>();
    wallBackgrounds.addAll(profile.gallery);
    showProfile();
  }

  @Override protected void onDestroy() {
    KeyboardUtils.hideKeyboard(binding.nicknameEdit);
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    // With changes pending, shows a non-cancelable save dialog so the user has to pick Save
    // (submitProfile) or No Save (leave without saving).
    if (hasUnsavedChanges()) {
      new CustomDialog.DialogBuilder(this).setTitle(R.string.alert_edit_save)
          .setPositiveText(R.string.save)
          .setNegativeText(R.string.no_save)
          .setPositiveClickListener(EditProfileClickListener.of(this))
          .setNegativeClickListener(EditProfileSecondClickListener.of(this))
          .setCanceledOnTouchOutside2(false)
          .setCancelable(false)
          .buildAndShow();
    } else {
      super.onBackPressed();
    }
  }

  static void onSaveClicked(EditProfileActivity activity, View view) {
    activity.submitProfile();
  }

  static void onNoSaveClicked(EditProfileActivity activity, View view) {
    // Goes through callSuperOnBackPressed so the unsaved-changes check in onBackPressed is
    // skipped; otherwise the dialog would open again.
    activity.callSuperOnBackPressed();
  }

  private boolean hasUnsavedChanges() {
    String nickName = binding.nicknameEdit.getText().toString();
    String intro = binding.personalIntroductionEdit.getText().toString();
    // True only when a profile is loaded and at least one of these holds: the nickname differs and
    // is non-empty, an avatar was uploaded, the wall was edited, or the bio differs. A null bio
    // compares as "". For example, a cleared nickname field alone does not count as a change.
    return profile != null &&
        (
            (!nickName.equals(profile.nickname) && !TextUtils.isEmpty(nickName))
                || avatarUrl != null
                || hasEdited
                || !intro.equals(TextUtils.isEmpty(profile.bio) ? "" : profile.bio)
        );
  }

  /**
   * Lets the static no-save handler reach BaseActivity's back handling, which it cannot call
   * through super itself.
   */
  private void callSuperOnBackPressed() {
    super.onBackPressed();
  }

}
