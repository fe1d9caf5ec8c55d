/*
 * Recycler adapter for a grid of photos, whose item layout is named by getLayoutId. newViewHolder
 * turns each item binding into a PhotoWallViewHolder that carries the listener given to the
 * adapter. Each holder sets its image height once when it is created and subscribes to throttled
 * clicks on its root. PhotoLoadAction turns those clicks into onSelect calls. On each bind, the
 * holder loads the item's URL and picks the status badge from the item's status string.
 */
package com.prirara.tribe.android.module.editprofile.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.PhotoWallItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class PhotoWallBinder extends BaseRecyclerAdapter {

    public interface ItemListener {
        void onSelect(PhotoItem photoItem);
    }

    private final ItemListener listener;

    public PhotoWallBinder(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
        return createHolder((PhotoWallItemBinder) binding);
    }

    /**
     * Overridable hook: a subclass can return its own holder type and still hand it this adapter's
     * listener.
     */
    protected PhotoWallViewHolder createHolder(PhotoWallItemBinder binding) {
        return new PhotoWallViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_wall;
    }

    static class PhotoWallViewHolder extends BaseViewHolder {

        PhotoWallViewHolder(PhotoWallItemBinder binding, final ItemListener listener) {
            super(binding);
            int width = ScreenUtil.getScreenWidth();
            // three photos per row, separated by two dividers
            ViewGroup.LayoutParams layoutParams = binding.ivPhoto.getLayoutParams();
            // Subtracts two converted divider widths from the screen width and takes a third of
            // the rest, truncated to int. For example, a 1080 px screen with 8 px dividers gives
            // (1080 - 16) / 3 = 354.67, so the height is 354.
            layoutParams.height =  (int) ((width - 2.0F * AppUtils.dpToPx(AppUtils.getDimension(R.dimen.photo_wall_divider))) / 3.0F);
            binding.ivPhoto.setLayoutParams(layoutParams);
            // Subscribed once per holder in the constructor rather than in bind, so rebinding a
            // recycled holder adds no second click handler.
            ClickThrottle.clicks(binding.getRoot()).subscribe(PhotoLoadAction.create(this,listener));
        }

        @Override
        public void bindItemData(Object entity) {
            bind((PhotoItem) entity);
        }

        public void bind(PhotoItem photoItem) {
            ImageLoader.loadImageSimple(((PhotoWallItemBinder) binding).ivPhoto, photoItem.url);
            // A status other than these three strings, including null, leaves ivStatus unchanged.
            // It then keeps whatever the holder's previous bind set.
            if ("normal".equals(photoItem.status)) {
                ((PhotoWallItemBinder) binding).ivStatus.setVisibility(View.GONE);
            } else if ("select".equals(photoItem.status)) {
                ((PhotoWallItemBinder) binding).ivStatus.setVisibility(View.VISIBLE);
                ((PhotoWallItemBinder) binding).ivStatus.setImageResource(R.drawable.ic_photo_select);
            } else if ("unselect".equals(photoItem.status)) {
                ((PhotoWallItemBinder) binding).ivStatus.setVisibility(View.VISIBLE);
                ((PhotoWallItemBinder) binding).ivStatus.setImageResource(R.drawable.ic_photo_unselect);
            }
        }
    }
}
