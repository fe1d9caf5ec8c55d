/*
 * Binds topic rows for a RecyclerView. Each row shows an icon, a name, a description and a select
 * marker that is enabled or not by the current user's level and role. The adapter supplies the
 * item_topic layout, and newViewHolder wraps the resulting binding in a TopicViewHolder. Each
 * holder subscribes once, when it is built, to throttled clicks on its root view and passes its
 * item to the shared TopicClickListener.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.databinding.ItemTopicBinding;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class TopicAdapter extends BaseRecyclerAdapter {
  private final TopicClickListener listener;

  @Override
  protected BaseRecyclerAdapter.BaseViewHolder newViewHolder(ViewDataBinding binding) {
    // The cast holds because getLayoutId returns item_topic, whose generated binding class is
    // ItemTopicBinding.
    return createHolder((ItemTopicBinding) binding);
  }

  public TopicAdapter(TopicClickListener listener) {
    this.listener = listener;
  }

  protected TopicViewHolder createHolder(ItemTopicBinding binding) {
    return new TopicViewHolder(binding, listener);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_topic;
  }

  static class TopicViewHolder
      extends BaseRecyclerAdapter.BaseViewHolder<ItemTopicBinding, ItemModel> {

    @Override
    public void bindItemData(ItemModel topic) {
      bindTopic(topic);
    }

    protected TopicViewHolder(ItemTopicBinding binding, TopicClickListener listener) {
      super(binding);
      // The subscription is made once per holder, not once per bind. The click reads holder.mItem
      // when it fires, so a reused holder needs no new subscription.
      ClickThrottle.clicks(this.binding.getRoot())
          .subscribe(TopicClickConsumer.create(this, listener));
    }

    static void onItemClick(TopicViewHolder holder, TopicClickListener listener, Object view)
        throws Exception {
      listener.onTopicClick(holder.mItem);
    }

    public void bindTopic(ItemModel topic) {
      ImageLoader.loadImage(binding.ivIcon, topic.iconUrl);
      binding.tvName.setText(topic.name);
      binding.tvDescription.setText(topic.description);
      binding.ivSelect.setSelected(topic.selected);
      // Topics above the user's level or restricted to staff cannot be selected.
      if (SessionManager.getCurrentUser().level < topic.minLevel) {
        // Level is checked before role. For example, a user at level 3 viewing a topic with
        // minLevel 5 gets the level label for 5, even if that topic is also locked.
        binding.ivSelect.setEnabled(false);
        binding.tvLevelLimit.setVisibility(View.VISIBLE);
        binding.tvLevelLimit.setText(MagicTribeApplication.getContext()
            .getString(R.string.lv, topic.minLevel));
        binding.tvStaffOnly.setVisibility(View.GONE);
      } else if("User".equals(SessionManager.getCurrentUser().role) && topic.locked){
        // Only the exact role string "User" is blocked from locked topics. Any other role,
        // including null, falls through to the enabled branch.
        binding.ivSelect.setEnabled(false);
        binding.tvLevelLimit.setVisibility(View.GONE);
        binding.tvStaffOnly.setVisibility(View.VISIBLE);
      }else {
        // Every branch sets ivSelect and both labels, so a reused row never keeps the previous
        // topic's state.
        binding.ivSelect.setEnabled(true);
        binding.tvLevelLimit.setVisibility(View.GONE);
        binding.tvStaffOnly.setVisibility(View.GONE);
      }
    }
  }

  public interface TopicClickListener {
    void onTopicClick(ItemModel topic);
  }
}
