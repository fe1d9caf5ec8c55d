/*
 * Generic RecyclerView holder that keeps a data binding and gives the binding's root view to the
 * base ViewHolder as the item view.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BlogDetailViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public BlogDetailViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
