package com.prirara.tribe.android.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.ReputationLayoutBinder;
import com.prirara.tribe.android.databinding.UpgradeLayoutBinder;
import com.prirara.tribe.android.databinding.FeedbackDialogBinder;
import com.prirara.tribe.android.model.api.FeedbackRequest;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.util.dialog.RatingDialog;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Shows full-screen overlays and dialogs on top of an activity and converts between drawables and
 * bitmaps. Overlays are inflated with data binding and added to the activity's content view, then
 * removed when their animation ends or their close button is clicked. A check-in reputation
 * overlay can chain into the level-upgrade overlay, and the rating dialog leads either to a store
 * dialog or to the feedback dialog.
 */
public class PopupHelper {

  public static void showReputation(final Activity activity, final Checkin checkin) {

    // Inflated without a parent, then added to android.R.id.content, so the overlay covers the
    // activity's own layout but not the system bars.
    final ReputationLayoutBinder binding =
        DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_reputation, null, false);

    final ViewGroup decorView =
        (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    decorView.addView(binding.getRoot());

    ObjectAnimator star_scale_in_x =
        ObjectAnimator.ofFloat(binding.reputationCard, "scaleX", 0.f, 1f).setDuration(400);
    ObjectAnimator star_scale_in_y =
        ObjectAnimator.ofFloat(binding.reputationCard, "scaleY", 0.f, 1f).setDuration(400);

    ObjectAnimator star_scale_out_x =
        ObjectAnimator.ofFloat(binding.reputationCard, "scaleX", 1f, 0.f).setDuration(400);
    ObjectAnimator star_scale_out_y =
        ObjectAnimator.ofFloat(binding.reputationCard, "scaleY", 1f, 0.f).setDuration(400);

    ObjectAnimator star_pulse_x_in =
        ObjectAnimator.ofFloat(binding.levelBadge, "scaleX", 1.f, 0.8f).setDuration(100);
    ObjectAnimator star_pulse_y_in =
        ObjectAnimator.ofFloat(binding.levelBadge, "scaleY", 1.f, 0.8f).setDuration(100);

    ObjectAnimator star_pulse_x_out =
        ObjectAnimator.ofFloat(binding.levelBadge, "scaleX", 0.8f, 1f).setDuration(100);
    ObjectAnimator star_pulse_y_out =
        ObjectAnimator.ofFloat(binding.levelBadge, "scaleY", 0.8f, 1f).setDuration(100);

    ObjectAnimator bg_alpha_in = ObjectAnimator.ofFloat(binding.background, "alpha", 0f, 1f).setDuration(400);
    ObjectAnimator bg_alpha_out =
        ObjectAnimator.ofFloat(binding.background, "alpha", 1f, 0.f).setDuration(400);

    ObjectAnimator text_alpha_in =
        ObjectAnimator.ofFloat(binding.plusRepText, "alpha", 0f, 1f).setDuration(500);
    ObjectAnimator text_alpha_out =
        ObjectAnimator.ofFloat(binding.plusRepText, "alpha", 1f, 0.f).setDuration(500);

    ObjectAnimator text_scale_in_x =
        ObjectAnimator.ofFloat(binding.plusRepText, "scaleX", 0.2f, 1.f).setDuration(500);
    ObjectAnimator text_scale_in_y =
        ObjectAnimator.ofFloat(binding.plusRepText, "scaleY", 0.2f, 1.f).setDuration(500);

    ObjectAnimator text_slide_in =
        ObjectAnimator.ofFloat(binding.plusRepText, "translationY", 100f, 0f).setDuration(500);

    // The text is made transparent right away because it is only faded in during the second phase,
    // after the card has appeared.
    binding.plusRepText.setText(activity.getString(R.string.plus_rep, checkin.gainedReputation));
    binding.plusRepText.setAlpha(0f);
    binding.plusRepDescription.setText(activity.getString(R.string.plus_rep_text, checkin.gainedReputation));
    binding.repText.setText(
        activity.getString(R.string.rep, checkin.reputation, AppUtils.getThresholdValue(checkin.reputation)));
    binding.messageText.setText(checkin.message);
    binding.levelIcon.setImageResource(ImageUtils.getLevelIcon(checkin.level));

    // Phase one (400 ms): the card scales up from 0 while the background fades in; the progress
    // bar fills only once this phase ends.
    AnimatorSet star_anim_in = new AnimatorSet();
    star_anim_in.play(star_scale_in_x).with(star_scale_in_y).with(bg_alpha_in);
    star_anim_in.addListener(new Animator.AnimatorListener() {

      @Override public void onAnimationStart(Animator animation) {

      }

      @Override public void onAnimationEnd(Animator animation) {

        binding.repProgress.applyReputation(checkin.reputation, true);
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    AnimatorSet text_anim_in = new AnimatorSet();
    text_anim_in.play(text_slide_in).with(text_scale_in_x).with(text_scale_in_y).with(text_alpha_in);

    AnimatorSet pulse_in_anim = new AnimatorSet();
    pulse_in_anim.play(star_pulse_x_in).with(star_pulse_y_in);

    AnimatorSet pulse_out_anim = new AnimatorSet();
    pulse_out_anim.play(star_pulse_x_out).with(star_pulse_y_out);

    // Two more sets reuse the same pulse animators, so the sequence below shrinks and restores the
    // level badge twice, 100 ms each way.
    AnimatorSet pulse_in_anim_ex = new AnimatorSet();
    pulse_in_anim_ex.play(star_pulse_x_in).with(star_pulse_y_in);

    AnimatorSet pulse_out_anim_ex = new AnimatorSet();
    pulse_out_anim_ex.play(star_pulse_x_out).with(star_pulse_y_out);

    AnimatorSet pulse_anim = new AnimatorSet();
    pulse_anim.playSequentially(pulse_in_anim, pulse_out_anim, pulse_in_anim_ex, pulse_out_anim_ex);

    // Phase three runs the two badge pulses (4 x 100 ms) alongside the 500 ms fade-out of the
    // "+rep" text, so it lasts 500 ms.
    AnimatorSet level_touch_anim = new AnimatorSet();
    level_touch_anim.play(pulse_anim).with(text_alpha_out);

    AnimatorSet star_anim_out = new AnimatorSet();
    // Phase four waits 2000 ms and then scales the card out and fades the background over 400 ms.
    star_anim_out.play(star_scale_out_x).with(star_scale_out_y).with(bg_alpha_out).after(2000);

    // Plays the four phases one after another: 400 + 500 + 500 + (2000 + 400) = 3800 ms from start
    // to removal.
    AnimatorSet anim = new AnimatorSet();
    anim.playSequentially(star_anim_in, text_anim_in, level_touch_anim, star_anim_out);
    anim.start();
    anim.addListener(new Animator.AnimatorListener() {

      @Override public void onAnimationStart(Animator animation) {

      }

      // The content view is looked up again at the end, and the overlay root is removed from it
      // before any upgrade overlay is added.
      @Override public void onAnimationEnd(Animator animation) {

        final ViewGroup decorView =
            (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        decorView.removeView(binding.getRoot());

        final Person user = SessionManager.getCurrentUser();
        // The upgrade overlay appears only when the check-in level is above the stored user level.
        // The stored level is then raised and saved, so the same level does not show the upgrade
        // twice.
        if (user.level < checkin.level) {
          showUpgrade(activity, checkin.level);
          user.level = checkin.level;
          SessionManager.updateUserProfile(user);
        }
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  /**
   * Level-upgrade overlay. A 300 ms background fade is followed by UpgradeAnimationListener, which
   * loads the Lottie animation for this level; the close button removes the overlay at any time.
   */
  public static void showUpgrade(final Activity activity, final int level) {

    final UpgradeLayoutBinder upgradeBinding =
        DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_upgrade, null, false);
    final ViewGroup decorView =
        (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    decorView.addView(upgradeBinding.getRoot());

    ObjectAnimator alphaAnimator =
        ObjectAnimator.ofFloat(upgradeBinding.background, "alpha", 0f, 1f).setDuration(300);
    alphaAnimator.start();

    // Close clicks pass through ClickThrottle before UpgradeSubscriber removes the overlay root.
    ClickThrottle.clicks(upgradeBinding.closeButton).subscribe(UpgradeSubscriber.create(activity, upgradeBinding));

    alphaAnimator.addListener(new UpgradeAnimationListener(upgradeBinding, activity, level));
  }

  /**
   * The rate callback holds the activity only through a WeakReference, so the dialog's listener
   * does not keep the activity reachable; a collected activity simply gets no follow-up dialog.
   */
  public static void showRateDialog(Activity activity) {

    final WeakReference activityRef = new WeakReference(activity);

    final RatingDialog dialog = new RatingDialog(activity);
    dialog.setRateListener(RateCallback.create(activityRef));
    dialog.show();
  }

  /**
   * Non-cancelable dialog whose positive button opens the app store through
   * RateLaterClickListener; no listener is set here for the negative button.
   */
  static void showStoreRatingDialog(Activity activity) {

    final WeakReference activityRef = new WeakReference(activity);

    new CustomDialog.DialogBuilder(activity).setTitle(R.string.thanks_for_liking)
        .setMessage(R.string.rating_intro_content)
        .setPositiveText(R.string.goto_store_for_rating)
        .setNegativeText(R.string.rate_later)
        .setCancelable(false)
        .setPositiveClickListener(RateLaterClickListener.create(activityRef))
        .buildAndShow();
  }

  /**
   * A BitmapDrawable that has a bitmap returns that same bitmap and ignores width and height. Any
   * other drawable is drawn into a new ARGB_8888 bitmap, with non-positive sizes clamped to 1, so
   * width 0 and height 50 gives 1x50. The drawable's bounds are left changed to the bitmap size.
   */
  public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      if (bitmapDrawable.getBitmap() != null) {
        return bitmapDrawable.getBitmap();
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width,
        height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Removes every CharacterStyle span over the whole text; spans of other types are kept.
   */
  public static void clearSpans(Editable e) {
    final CharacterStyle spans[] = e.getSpans(0, e.length(), CharacterStyle.class);
    for (final CharacterStyle span : spans) {
      e.removeSpan(span);
    }
  }

  /**
   * Builds the feedback dialog. One FeedbackRequest is bound to the layout and shared with the
   * send listener, and a RxBinding text-change subscription enables the send button. That
   * subscription is disposed by the dismiss listener, so every way of closing the dialog ends it.
   */
  public static void showFeedbackDialog(final Activity activity) {

    final FeedbackRequest feedback = new FeedbackRequest();

    final Dialog dialog = new Dialog(activity, R.style.Dialog);
    dialog.setCanceledOnTouchOutside(false);
    final FeedbackDialogBinder binding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_feedback_layout,
            null, false);
    binding.setFeedback(feedback);
    binding.sendButton.setOnClickListener(
        FeedbackSendClickListener.create(feedback, binding, dialog));
    binding.cancelButton.setOnClickListener(FeedbackCancelClickListener.create(binding, dialog));

    // textChanges emits the current text on subscribe, so the send button starts disabled while
    // the input is empty.
    final Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.feedbackInput)
        .subscribe(FeedbackTextConsumer.create(binding));

    dialog.setContentView(binding.getRoot());
    dialog.setOnDismissListener(DialogDismissListener.create(disposable));
    // Focus and the keyboard are requested only once the dialog is actually showing; before that
    // the input has no window to take focus in.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {

      @Override public void onShow(DialogInterface dialog) {

        binding.feedbackInput.requestFocus();
        KeyboardUtils.showKeyboard(binding.feedbackInput);
      }
    });
    binding.feedbackInput.setOnFocusChangeListener(FeedbackFocusListener.create(dialog, binding));
    dialog.show();
  }
}
