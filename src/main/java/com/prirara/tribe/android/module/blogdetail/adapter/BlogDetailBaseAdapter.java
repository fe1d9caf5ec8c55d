/*
 * Base for the post-detail binders. Each subclass gets the BlogDetailView at construction and uses
 * the stored callback to build nested adapters and to handle clicks.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.module.blogdetail.BlogDetailView;

import me.drakeet.multitype.ItemViewBinder;

abstract class BlogDetailBaseAdapter<A, B extends RecyclerView.ViewHolder> extends ItemViewBinder<A, B> {

    BlogDetailView callback;

    BlogDetailBaseAdapter(BlogDetailView callback) {
        this.callback = callback;
    }
}
