/*
 * Reacts when the check-in ring reports that it has finished. A finish flagged as a long press
 * does nothing. Any other finish hides the ring and calls the listener's openCheckIn, passing
 * along the same header binding whose views HeaderTouchConsumer changes.
 */
package com.prirara.tribe.android.module.main.home;

import android.view.View;

import com.prirara.tribe.android.databinding.MainBinding;
import com.prirara.tribe.android.ui.widget.PercentageRing;

final class RingProgressListener implements PercentageRing.OnFinishListener {
  private final MainBinding binding;

  private final TopicDrawerAdapter.TopicDrawerListener listener;

  private RingProgressListener(MainBinding binding,
        TopicDrawerAdapter.TopicDrawerListener listener) {
    this.binding = binding;
    this.listener = listener;
  }

  public static PercentageRing.OnFinishListener create(final MainBinding binding,
        final TopicDrawerAdapter.TopicDrawerListener listener) {
    return new RingProgressListener(binding, listener);
  }

  @Override public void onFinish(boolean longPress) {
    if (!longPress) {
      binding.checkInRing.setVisibility(View.INVISIBLE);
      listener.openCheckIn(binding);
    }
  }
}
