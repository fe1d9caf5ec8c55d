/*
 * Adapter for a grid of liker avatars, capped at maxItems cells. setItems replaces the list,
 * recomputes how many grid lines the capped count fills, and refreshes the view. Each bound avatar
 * gets a throttled tap that passes that person's id to the screen listener through
 * LikeClickConsumer.
 */
package com.prirara.tribe.android.module.blogdetail.viewmodel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.LikeGridItemBinder;
import com.prirara.tribe.android.model.entity.Like;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class BlogDetailCommentViewModel extends RecyclerView.Adapter {
    /**
     * Holds every like passed to setItems, which may be more than are shown.
     */
    private final List<Like> items = new ArrayList<>();
    private final int mSpanCount;
    /**
     * Package-visible so that LikeClickConsumer can read it when a tap arrives.
     */
    BlogDetailView listener;
    private int maxItems;
    private int lines;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LikeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public BlogDetailCommentViewModel(int spanCount, int maxItems, BlogDetailView listener) {
        this.mSpanCount = spanCount;
        this.maxItems = maxItems;
        this.listener = listener;
    }

    public void setItems(List<Like> likes) {
        items.clear();
        items.addAll(likes);
        // Computed after addAll because getItemCount reads the new list, and it uses the capped
        // count. For example, with 12 likes, maxItems 10 and span 4, getItemCount is 10 and
        // ceil(10 / 4.0) = 3. The 1.0 factor forces floating division.
        this.lines = (int) Math.ceil(getItemCount() * 1.0 / mSpanCount);
        notifyDataSetChanged();
    }

    public int getLines() {
        return lines;
    }

    public LikeViewHolder inflateHolder(ViewGroup group, int viewType) {
        LikeGridItemBinder binder = DataBindingUtil.inflate(LayoutInflater.from(group.getContext()),
                R.layout.item_like_grid, group, false);
        LikeViewHolder holder = new LikeViewHolder(binder);
        return holder;
    }

    public void bindHolder(LikeViewHolder holder, int position) {
        LikeGridItemBinder binder = holder.binding;
        // position is always below getItemCount, so likes past maxItems are never bound.
        Person person = items.get(position).person;
        ImageLoader.loadImage(binder.ivUserAvatar, person.avatar);
        ClickThrottle.clicks(binder.ivUserAvatar).subscribe(LikeClickConsumer.create(this, person));
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and maxItems; with no likes there are 0 rows.
        return items.size() > maxItems ? maxItems : items.size();
    }

    static class LikeViewHolder extends RecyclerView.ViewHolder {
        final LikeGridItemBinder binding;

        LikeViewHolder(LikeGridItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
