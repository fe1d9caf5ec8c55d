/*
 * Provides the header row above the replies list, showing the post title and a content summary. A
 * throttled tap anywhere on the row reports to the listener given at construction.
 * BaseRecyclerAdapter inflates the layout named by getLayoutId and passes the binding to
 * newViewHolder.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.AllReplyHeaderItemBinder;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class ReplyHeaderAdapter extends BaseRecyclerAdapter {
    private final ReplyHeaderListener listener;

    public ReplyHeaderAdapter(ReplyHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseRecyclerAdapter.BaseViewHolder newViewHolder(ViewDataBinding binding) {
        return createHolder((AllReplyHeaderItemBinder) binding);
    }

    protected ReplyHeaderViewHolder createHolder(AllReplyHeaderItemBinder binding) {
        return new ReplyHeaderViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_reply_header;
    }

    static class ReplyHeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        protected ReplyHeaderViewHolder(AllReplyHeaderItemBinder binding, ReplyHeaderListener listener) {
            super(binding);
            // The click subscription is made once per holder in the constructor, not on each bind,
            // so a recycled holder keeps a single handler; CommentHeaderClickAction receives the
            // listener.
            ClickThrottle.clicks(((AllReplyHeaderItemBinder) this.binding).getRoot())
                    .subscribe(CommentHeaderClickAction.create(listener));
        }

        @Override
        public void bindItemData(Object item) {
            bindBlog((Blog) item);
        }

        /**
         * Expects a Blog, and the title and summary are rewritten on every bind.
         */
        public void bindBlog(Blog blog) {
            ((AllReplyHeaderItemBinder) binding).tvHeaderTitle.setText(blog.title);
            ((AllReplyHeaderItemBinder) binding).tvHeaderSummary.setText(blog.getContentSummary());
        }
    }

    public interface ReplyHeaderListener {
        void onHeaderClick();
    }
}
