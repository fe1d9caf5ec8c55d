/*
 * Row holder that pairs a data binding with a BlogDetailHeaderViewModel, so the header row's
 * binding and its view model are kept together in one RecyclerView holder.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.viewmodel.BlogDetailHeaderViewModel;

public class BlogDetailHeaderHolder<T extends ViewDataBinding> extends BlogDetailViewHolder<T> {

    public final BlogDetailHeaderViewModel viewModel;

    public BlogDetailHeaderHolder(T binding, BlogDetailHeaderViewModel viewModel) {
        super(binding);
        this.viewModel = viewModel;
    }
}
