/*
 * Adapter for a separator row. It inflates item_topic_separate and wraps the binding in a holder
 * whose bindItemData does nothing, so each row shows only the fixed content of its layout,
 * whatever item it is given.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.ItemTopicSeparateBinding;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;

public class TopicSeparateAdapter extends BaseRecyclerAdapter {

  @Override
  protected BaseRecyclerAdapter.BaseViewHolder newViewHolder(ViewDataBinding binding) {
    // The cast holds because getLayoutId returns item_topic_separate, whose generated binding
    // class is ItemTopicSeparateBinding.
    return createHolder((ItemTopicSeparateBinding) binding);
  }

  protected SeparateTopicViewHolder createHolder(ItemTopicSeparateBinding binding) {
    return new SeparateTopicViewHolder(binding);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_topic_separate;
  }

  static class SeparateTopicViewHolder
      extends BaseRecyclerAdapter.BaseViewHolder<ItemTopicSeparateBinding, Object> {

    protected SeparateTopicViewHolder(ItemTopicSeparateBinding binding) {
      super(binding);
    }

    @Override
    public void bindItemData(Object object) {
    }
  }
}
