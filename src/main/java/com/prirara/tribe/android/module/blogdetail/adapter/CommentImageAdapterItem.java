/*
 * Shows an image block inside a comment and reports taps and long presses on it. The two callbacks
 * are given at construction and passed into each holder once, when it is created. They fire with
 * the holder's current layout position and its bound BlogContentBlock. Binding only sets the
 * foreground and loads item.data into ivImage.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.databinding.BlogCommentImageItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.scroll.ItemCallback;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

/**
 * 描述：详情内容 图片引用
 */
public class CommentImageAdapterItem extends BaseRecyclerAdapter<ViewDataBinding, BlogContentBlock, CommentImageAdapterItem.CommentImageViewHolder> {

    /**
     * Called with the position and block when the image is tapped; every holder this item creates
     * shares it.
     */
    private final ItemCallback<BlogContentBlock> imageClickListener;

    private final ItemCallback<BlogContentBlock> imageLongClickListener;

    public CommentImageAdapterItem(ItemCallback<BlogContentBlock> imageClickListener,
                                   ItemCallback<BlogContentBlock> imageLongClickListener) {
        this.imageClickListener = imageClickListener;
        this.imageLongClickListener = imageLongClickListener;
    }

    /**
     * newViewHolder receives a generic ViewDataBinding, and the cast there assumes it was inflated
     * from the layout that getLayoutId names.
     */
    protected CommentImageViewHolder createHolder(BlogCommentImageItemBinder binder) {
        return new CommentImageViewHolder(binder, imageClickListener, imageLongClickListener);
    }

    @Override
    protected CommentImageViewHolder newViewHolder(ViewDataBinding binding) {
        return createHolder((BlogCommentImageItemBinder) binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_image;
    }

    static class CommentImageViewHolder extends BaseViewHolder<ViewDataBinding, BlogContentBlock> {

        protected CommentImageViewHolder(BlogCommentImageItemBinder binding,
                                         ItemCallback<BlogContentBlock> imageClickListener,
                                         ItemCallback<BlogContentBlock> imageLongClickListener) {
            super(binding);

            // Subscribed once per holder, not once per bind. The lambdas read getLayoutPosition()
            // and mItem when the click happens, so a recycled holder reports the item bound to it
            // last.
            ClickThrottle.clicks(binding.ivImage) //
                    .subscribe(v -> imageClickListener.onItem(getLayoutPosition(), mItem));

            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.ivImage) //
                    .subscribe(v -> imageLongClickListener.onItem(getLayoutPosition(), mItem));
        }

        @Override
        public void bindItemData(BlogContentBlock item) {
            bindImage(item);
        }

        public void bindImage(BlogContentBlock item) {
            // Displayable images get the selector foreground and others have it cleared, so a
            // recycled view does not keep the foreground of an earlier item.
            if (BlogDetailMapper.isDisplayableImage(item)) {
                ((BlogCommentImageItemBinder) binding).ivImage.setForeground(AppUtils.getDrawable(R.drawable.sel_fg_blog_image));
            } else {
                ((BlogCommentImageItemBinder) binding).ivImage.setForeground(null);
            }
            ImageLoader.loadImageSimple(((BlogCommentImageItemBinder) binding).ivImage, item.data);
        }
    }
}
