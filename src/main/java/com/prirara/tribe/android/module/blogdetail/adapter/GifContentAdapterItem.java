/*
 * Shows an animated GIF from a blog content block inside the shared content frame.
 * ContentFrameAdapterItem asks for the sub holder, which keeps the ivGif binding. On each bind
 * this class starts a Glide load of item.content.data, as a GIF, into that view.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogContentGifItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogImagePlaceholderItem;
import com.prirara.tribe.android.util.glide.ImageLoader;

/**
 * 描述：详情内容 图片
 */
public class GifContentAdapterItem extends ContentFrameAdapterItem<BlogImagePlaceholderItem, GifContentAdapterItem.GifViewHolder> {

    public GifContentAdapterItem(BlogDetailView detailListener) {
        super(detailListener);
    }

    @Override
    protected GifViewHolder createSubViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createGifHolder(layoutInflater, viewGroup);
    }

    protected GifViewHolder createGifHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        BlogContentGifItemBinder binder =
                (BlogContentGifItemBinder) DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_blog_content_gif,
                        viewGroup, false);
        return new GifViewHolder(binder);
    }

    @Override
    protected void bindSubItem(GifViewHolder holder, BlogImagePlaceholderItem item) {
        bindGif(holder, item);
    }

    /**
     * into() on the same ImageView clears any earlier request for that view, so a recycled holder
     * switches to the new GIF. The default background shows while loading and if loading fails.
     * SOURCE disk caching stores the original downloaded data rather than resized results.
     */
    protected void bindGif(GifViewHolder holder, BlogImagePlaceholderItem item) {
        Glide.with(holder.itemView.getContext()) //
                .load(item.content.data) //
                .asGif() //
                .placeholder(R.drawable.default_background) //
                .error(R.drawable.default_background) //
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) //
                .listener(new ImageLoader.LoggingRequestListener()) //
                .into(holder.binding.ivGif);
    }

    /**
     * Keeps the binding so bindGif can reach ivGif; its root is the view the frame adds to
     * flContent.
     */
    static class GifViewHolder extends ContentFrameAdapterItem.BaseSubViewHolder {

        private BlogContentGifItemBinder binding;

        public GifViewHolder(BlogContentGifItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
