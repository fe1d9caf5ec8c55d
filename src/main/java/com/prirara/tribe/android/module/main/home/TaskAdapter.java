/*
 * Lists tasks as rows with a check icon, a title, a click hint and a pulse indicator. Each holder
 * forwards throttled root clicks to TaskListener with the bound task's type, and owns a
 * PulseAnimator on its pulse view. Detaching or recycling a holder cancels that animator before
 * the base adapter's handling runs, so a pulse started during binding stops when the row leaves
 * the screen or is reused. Binding chooses a done, clickable or pending style, and starts the
 * pulse only on the task that TaskManager reports as the next one to complete.
 */
package com.prirara.tribe.android.module.main.home;

import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.NewTaskItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.module.main.task.Task;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.animation.PulseAnimator;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class TaskAdapter extends BaseRecyclerAdapter {

  private final TaskListener listener;

  @Override protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
    return createHolder((NewTaskItemBinder) binding);
  }

  /**
   * The cast holds because newViewHolder builds holders through createHolder, which returns
   * TaskHolder.
   */
  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    releaseHolder((TaskHolder) holder);
  }

  @Override protected void onViewRecycled(RecyclerView.ViewHolder holder) {
    recycleHolder((TaskHolder) holder);
  }

  public interface TaskListener {
    void onTaskClick(String taskType);
  }

  public TaskAdapter(TaskListener listener) {
    this.listener = listener;
  }

  protected TaskHolder createHolder(NewTaskItemBinder binding) {
    TaskHolder holder = new TaskHolder(binding, listener);
    return holder;
  }

  @Override protected int getLayoutId() {
    return R.layout.item_new_task;
  }

  /**
   * Cancels the pulse first, then lets the base adapter handle the detach.
   */
  public void releaseHolder(TaskHolder holder) {
    holder.cancelAnimation();
    super.onViewDetachedFromWindow(holder);
  }

  protected void recycleHolder(TaskHolder holder) {
    holder.cancelAnimation();
    super.onViewRecycled(holder);
  }

  /**
   * Keeps its own PulseAnimator for the whole life of the row; its click subscription reads the
   * holder's item at click time, not at construction.
   */
  static class TaskHolder extends BaseViewHolder {
    private PulseAnimator progressAnimation;

    TaskHolder(NewTaskItemBinder binding, TaskListener listener) {
      super(binding);

      ClickThrottle.clicks(binding.getRoot())
          .subscribe(TaskClickConsumer.create(this, listener));

      progressAnimation = new PulseAnimator(binding.pulseView);
    }

    @Override public void bindItemData(Object item) {
      bindTask((Task) item);
    }

    public void bindTask(Task task) {
      ((NewTaskItemBinder) binding).titleText.setText(task.title);
      // Done tasks are struck through, greyed, disabled and never pulse, whatever their clickable
      // flag.
      if (task.done) {
        ((NewTaskItemBinder) binding).checkIcon.setImageResource(R.drawable.ic_check);
        ((NewTaskItemBinder) binding).clickHint.setVisibility(View.GONE);
        ((NewTaskItemBinder) binding).titleText.setTextColor(AppUtils.getColor(R.color.color_999999));
        ((NewTaskItemBinder) binding).titleText.setPaintFlags(((NewTaskItemBinder) binding).titleText.getPaintFlags()
            | Paint.STRIKE_THRU_TEXT_FLAG);
        ((NewTaskItemBinder) binding).getRoot().setEnabled(false);
        ((NewTaskItemBinder) binding).pulseView.getRoot().setVisibility(View.GONE);
      } else {
        ((NewTaskItemBinder) binding).checkIcon.setImageResource(R.drawable.ic_uncheck);
        ((NewTaskItemBinder) binding).titleText.setTextColor(AppUtils.getColor(R.color.color_333333));
        ((NewTaskItemBinder) binding).titleText.setPaintFlags(((NewTaskItemBinder) binding).titleText.getPaintFlags()
            & (~Paint.STRIKE_THRU_TEXT_FLAG));

        // The root's enabled state follows clickable, so rows that are not clickable produce no
        // clicks to forward.
        if (task.clickable) {
          ((NewTaskItemBinder) binding).clickHint.setVisibility(View.VISIBLE);
          ((NewTaskItemBinder) binding).getRoot().setEnabled(true);
        } else {
          ((NewTaskItemBinder) binding).clickHint.setVisibility(View.GONE);
          ((NewTaskItemBinder) binding).getRoot().setEnabled(false);
        }

        // Compares the next uncompleted task type from TaskManager with the bound item's type, so
        // only that one pending row shows and runs the pulse, and the pulse restarts on each bind
        // of that row.
        if (TaskManager.getNextUncompletedTask().equals(((Task) mItem).type)) {
          ((NewTaskItemBinder) binding).pulseView.getRoot().setVisibility(View.VISIBLE);
          progressAnimation.start();
        } else {
          ((NewTaskItemBinder) binding).pulseView.getRoot().setVisibility(View.GONE);
        }
      }
    }

    /**
     * Called by releaseHolder and recycleHolder when the row is detached or recycled.
     */
    void cancelAnimation() {
      progressAnimation.cancel();
    }
  }
}
