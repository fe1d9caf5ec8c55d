/*
 * Drives the check-in button from raw touch events. Touch-down stops any header animation. While
 * the check-in layout is invisible, it also shows the ring aiming at 100 percent, with the
 * in-progress label and a pressed background. Lifting or cancelling the touch either runs an
 * unfinished ring backwards with the long-press label or shows the daily label once the ring has
 * finished, then restores the normal background. The ring is disabled during the press and
 * re-enabled on release.
 */
package com.prirara.tribe.android.module.main.home;

import android.view.MotionEvent;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.MainBinding;

final class HeaderTouchConsumer implements io.reactivex.functions.Consumer {
  private final DrawerHeaderAdapter.DrawerHeaderHolder holder;

  private final MainBinding binding;

  private HeaderTouchConsumer(DrawerHeaderAdapter.DrawerHeaderHolder holder, MainBinding binding) {
    this.holder = holder;
    this.binding = binding;
  }

  public static io.reactivex.functions.Consumer create(
      DrawerHeaderAdapter.DrawerHeaderHolder holder,
      final MainBinding binding) {
    return new HeaderTouchConsumer(holder, binding);
  }

  @Override public void accept(Object motionEvent) throws Exception {
    MotionEvent event = (MotionEvent) motionEvent;

    // Actions other than down, up and cancel, such as move, match no case and have no effect.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (holder.headerAnimation != null) {
          holder.headerAnimation.stop();
        }
        // The ring is animated only while the check-in layout is invisible; when that layout is
        // visible, only the ring's enabled state changes.
        if (binding.checkInLayout.getVisibility() == View.INVISIBLE) {
          binding.checkInRing.setVisibility(View.VISIBLE);
          binding.checkInRing.setTargetPercent(100);
          binding.checkInLabel.setText(R.string.check_in_progress);
          binding.checkInButton.setBackgroundResource(R.drawable.round_color_40a71e);
        }
        binding.checkInRing.setEnabled(false);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (binding.checkInLayout.getVisibility() == View.INVISIBLE) {
          // Releasing before the ring reaches its target runs it backwards, so a short press
          // undoes the progress.
          if (!binding.checkInRing.isFinished()) {
            binding.checkInRing.startReverse();
            binding.checkInLabel.setText(R.string.long_check_in);
          } else {
            binding.checkInLabel.setText(R.string.daily_check_in);
          }
          binding.checkInButton.setBackgroundResource(R.drawable.round_color_51d126);
        }
        binding.checkInRing.setEnabled(true);
        break;
    }
  }
}
