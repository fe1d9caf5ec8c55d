/*
 * Shows the editor's image thumbnails in item_write_comment_image rows. Each holder loads the
 * local file and sets the loading, retry and delete views from the image's upload state. Taps on
 * delete and retry, throttled by ClickThrottle, go to the ImageActionListener given to the
 * adapter, with the row's current position.
 */
package com.prirara.tribe.android.module.writecomment.image;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.ImageEntity;
import com.prirara.tribe.android.databinding.WriteCommentImageItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class WriteCommentImageAdapter extends BaseRecyclerAdapter {

    private final ImageActionListener actionListener;

    public WriteCommentImageAdapter(ImageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The cast holds only while getLayoutId returns the layout that generates
     * WriteCommentImageItemBinder.
     */
    @Override protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
        return createItemHolder((WriteCommentImageItemBinder) binding);
    }

    /**
     * Protected so that a subclass can supply its own holder for the same binding.
     */
    protected ImageViewHolder createItemHolder(WriteCommentImageItemBinder binding) {
        return new ImageViewHolder(binding, actionListener);
    }

    @Override protected int getLayoutId() {
        return R.layout.item_write_comment_image;
    }

    static class ImageViewHolder extends BaseViewHolder {

        protected ImageViewHolder(WriteCommentImageItemBinder binding, ImageActionListener listener) {
            super(binding);
            // The click streams are subscribed once per holder here, not in bindImage, so a
            // recycled holder gains no extra listeners.
            ClickThrottle.clicks(((WriteCommentImageItemBinder) this.binding).ivDelete).subscribe(DeleteClickConsumer.create(this, listener));
            ClickThrottle.clicks(((WriteCommentImageItemBinder) this.binding).ivRetry).subscribe(RetryClickConsumer.create(this, listener));
        }

        @Override public void bindItemData(Object item) {
            bindImage((ImageEntity) item);
        }

        public void bindImage(ImageEntity image) {

            // The thumbnail always comes from the local file path, even after imageUrl is set.
            ImageLoader.loadLocalImage(((WriteCommentImageItemBinder) binding).ivImage, image.filePath);

            // States map to views as follows: 1 shows loading only, 2 shows delete only, 3 shows
            // retry and delete; any other value leaves the views as a previous bind set them.
            switch (image.uploadState) {

                // uploading
                case 1:
                    ((WriteCommentImageItemBinder) binding).loadingView.setVisibility(View.VISIBLE);
                    ((WriteCommentImageItemBinder) binding).ivRetry.setVisibility(View.GONE);
                    ((WriteCommentImageItemBinder) binding).ivDelete.setVisibility(View.GONE);
                    break;

                // uploaded
                case 2:
                    ((WriteCommentImageItemBinder) binding).loadingView.setVisibility(View.GONE);
                    ((WriteCommentImageItemBinder) binding).ivRetry.setVisibility(View.GONE);
                    ((WriteCommentImageItemBinder) binding).ivDelete.setVisibility(View.VISIBLE);
                    break;

                // upload failed
                case 3:
                    ((WriteCommentImageItemBinder) binding).loadingView.setVisibility(View.GONE);
                    ((WriteCommentImageItemBinder) binding).ivRetry.setVisibility(View.VISIBLE);
                    ((WriteCommentImageItemBinder) binding).ivDelete.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public interface ImageActionListener {

        void onRetry(int position);

        void onDelete(int position);
    }
}
