/*
 * Rebuilds a thread presenter's shared item list from a freshly loaded post, then asks the view to
 * redraw the whole list.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;

import io.reactivex.functions.Consumer;

final class BlogItemsLoadConsumer implements Consumer {
    private final BlogItemsPresenter presenter;

    private BlogItemsLoadConsumer(BlogItemsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(BlogItemsPresenter presenter) {
        return new BlogItemsLoadConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        Blog blog = (Blog) o;
        // When keepParent is false, the thread's parent comment is looked up again in the new
        // post, and fallbackParent is passed to the mapper as the alternative; when true, parent
        // keeps its earlier value.
        if (!presenter.keepParent) {
            presenter.parent = BlogDetailMapper.findParentComment(blog, presenter.fallbackParent);
        }
        // Clearing first makes a reload replace the list instead of appending a second copy of the
        // post and its replies.
        presenter.items.clear();

        // "Wall" posts are shown without the blog header item
        if (!"Wall".equals(blog.type)) {
            presenter.items.add(blog);
        }
        presenter.items.addAll(BlogDetailMapper.buildReplyList(blog, presenter.parent));

        presenter.view.notifyDataSetChanged();
    }
}
