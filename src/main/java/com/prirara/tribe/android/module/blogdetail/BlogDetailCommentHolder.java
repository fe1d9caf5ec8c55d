/*
 * Row holder that pairs a data binding with a BlogDetailCommentViewModel, so a comment row's
 * binding and its view model are kept together in one RecyclerView holder.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.module.blogdetail.viewmodel.BlogDetailCommentViewModel;

public class BlogDetailCommentHolder<T extends ViewDataBinding> extends BlogDetailViewHolder<T> {

    public final BlogDetailCommentViewModel viewModel;

    public BlogDetailCommentHolder(T binding, BlogDetailCommentViewModel viewModel) {
        super(binding);
        this.viewModel = viewModel;
    }
}
