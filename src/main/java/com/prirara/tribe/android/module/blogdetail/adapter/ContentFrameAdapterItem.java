/*
 * Wraps varied blog content in one shared frame row. A subclass supplies a sub view holder, which
 * is placed in the frame layout's flContent container, and the list only ever sees the outer
 * FrameViewHolder. Creation calls createSubViewHolder before the frame is inflated. Binding
 * unwraps the frame and passes its subHolder to the subclass's bindSubItem. The FrameViewHolder
 * constructor links the frame and its sub holder to each other.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogContentFrameItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogItem;

import java.util.List;

/**
 * 描述：一个内容框架 其内容为 subView
 * 以继承的方式添加不同的 subView
 */
public abstract class ContentFrameAdapterItem<T extends BlogItem, SubViewHolder extends ContentFrameAdapterItem.BaseSubViewHolder>
        extends ContentAdapterItem<T> {

    public ContentFrameAdapterItem(BlogDetailView detailListener) {
        super(detailListener);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createFrame(layoutInflater, viewGroup);
    }

    protected abstract SubViewHolder createSubViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * The sub view is inflated against viewGroup without being attached. FrameViewHolder then adds
     * it to flContent, so the sub view must exist before the frame holder is built.
     */
    protected FrameViewHolder createFrame(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        SubViewHolder subViewHolder = createSubViewHolder(layoutInflater, viewGroup);
        BlogContentFrameItemBinder binder =
                (BlogContentFrameItemBinder) DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_blog_content_frame,
                        viewGroup, false);
        return new FrameViewHolder(binder, subViewHolder);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, T item) {
        bindFrame((FrameViewHolder) holder, item);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, T item, List<Object> payloads) {
        bindFrame((FrameViewHolder) holder, item, payloads);
    }

    protected abstract void bindSubItem(SubViewHolder holder, T item);

    /**
     * Does nothing by default, so a partial update with payloads leaves the sub view unchanged
     * unless a subclass overrides this.
     */
    protected void bindSubItem(SubViewHolder holder, T item, List<Object> payloads) {

    }

    protected void bindFrame(FrameViewHolder holder, T item) {
        bindSubItem((SubViewHolder) holder.subHolder, item);
    }

    /**
     * An empty payload list means a full rebind and takes the two-argument path. For example,
     * notifyItemChanged(pos) with no payload ends in bindSubItem(holder, item).
     */
    protected void bindFrame(FrameViewHolder holder, T item, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindSubItem((SubViewHolder) holder.subHolder, item);
        } else {
            bindSubItem((SubViewHolder) holder.subHolder, item, payloads);
        }
    }

    /**
     * The holder the list binds. Its subHolder is cast back to SubViewHolder on each bind, which
     * holds because createFrame fills it from createSubViewHolder.
     */
    static class FrameViewHolder extends BlogDetailViewHolder<BlogContentFrameItemBinder> {

        BaseSubViewHolder subHolder;

        public FrameViewHolder(BlogContentFrameItemBinder binding, BaseSubViewHolder subHolder) {
            super(binding);
            this.subHolder = subHolder;
            subHolder.frame = this;
            // This gives the sub view flContent as its parent, so a sub holder can belong to only
            // one frame.
            binding.flContent.addView(subHolder.itemView);
        }

    }

    static class BaseSubViewHolder extends RecyclerView.ViewHolder {

        /** The holder the list binds (this one never is): its position is the sub view's. */
        RecyclerView.ViewHolder frame;

        public BaseSubViewHolder(View itemView) {
            super(itemView);
        }
    }
}
