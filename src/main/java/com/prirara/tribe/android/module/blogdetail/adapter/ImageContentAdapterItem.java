/*
 * Shows a large, zoomable blog image inside the shared content frame. Each bind downloads the
 * original file through Glide and passes the chain through the ioToMain transformer. It then hands
 * the file's local URI to ivScaleImage. The holder keeps the Disposable so the next bind can
 * cancel the previous download. Taps and long presses on the image area report the item's
 * imageUrls, pos and source to the detail callback.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogContentImageItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 描述：详情内容 图片
 */
public class ImageContentAdapterItem extends ContentFrameAdapterItem<BlogImageItem, ImageContentAdapterItem.ImageViewHolder> {

    public ImageContentAdapterItem(BlogDetailView detailListener) {
        super(detailListener);
    }

    @Override
    protected ImageViewHolder createSubViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createImageHolder(layoutInflater, viewGroup);
    }

    protected ImageViewHolder createImageHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        BlogContentImageItemBinder binder =
                (BlogContentImageItemBinder) DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_blog_content_image,
                        viewGroup, false);
        return new ImageViewHolder(binder);
    }

    @Override
    protected void bindSubItem(ImageViewHolder holder, BlogImageItem item) {
        bindImage(holder, item);
    }

    /**
     * This runs on every bind, so each bind cancels the holder's earlier download, starts a fresh
     * one and adds click subscriptions to the same view again.
     */
    protected void bindImage(ImageViewHolder holder, BlogImageItem item) {
        // 弱引用持有 holder，原图下载为本地文件后再交给大图控件显示
        WeakReference<ImageViewHolder> reference = new WeakReference<>(holder);
        // Disposing the earlier subscription runs the cancellable set below and stops its
        // delivery, so a download for the previously bound item cannot reach this holder.
        if (holder.imageDisposable != null) {
            holder.imageDisposable.dispose();
        }
        // Observable.create runs this body on subscribe. target.get() blocks until Glide finishes
        // the download.
        holder.imageDisposable = Observable.<File>create(emitter -> {
            // Only a weak reference is captured, so the holder may already be collected; in that
            // case the stream just completes with no file.
            if (reference.get() == null) {
                emitter.onComplete();
            } else {
                FutureTarget<File> target = Glide.with(reference.get().itemView.getContext()) //
                        .load(item.content.data) //
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                emitter.setCancellable(ClearTargetOnCancel.create(target));
                try {
                    File file = target.get();
                    // A disposed emitter must not emit, so this check skips results and errors for
                    // a bind that has been cancelled.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(file);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        }) //
                .compose(RxTransformers.ioToMainTransformer()) //
                .compose(RxTransformers.ignoreErrorsTransformer()) //
                .subscribe(file -> {
                    // Checked again because the holder may be collected between the download and
                    // the delivery.
                    if (reference.get() != null) {
                        reference.get().binding.ivScaleImage.setImage(ImageSource.uri(Uri.fromFile(file)));
                    }
                });

        // showReplies gets its own copy of imageUrls, and item.pos is this image's index in that
        // list. The long press passes imageUrls.get(pos), so pos 2 sends the third URL.
        ClickThrottle.clicks(holder.binding.flImage) //
                .subscribe(v -> {
                    callback.showReplies(new ArrayList<>(item.imageUrls), item.pos, item.source);
                });

        com.jakewharton.rxbinding2.view.RxView.longClicks(holder.binding.flImage) //
                .subscribe(v -> callback.showPraise(item.imageUrls.get(item.pos), item.source));
    }

    static class ImageViewHolder extends ContentFrameAdapterItem.BaseSubViewHolder {

        private BlogContentImageItemBinder binding;

        /**
         * Handle to the current download; replaced on each bind after the previous one is
         * disposed.
         */
        private Disposable imageDisposable;

        public ImageViewHolder(BlogContentImageItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
