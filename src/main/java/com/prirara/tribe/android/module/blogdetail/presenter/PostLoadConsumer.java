/*
 * doOnNext step of PostDetailPresenter.loadBlog. It stores the post, replaces every item with the
 * mapper's detail items, and records where the comment-count item sits.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentCountItem;

import io.reactivex.functions.Consumer;

final class PostLoadConsumer implements Consumer {
    private final PostDetailPresenter presenter;

    private PostLoadConsumer(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(PostDetailPresenter presenter) {
        return new PostLoadConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        Blog blog = (Blog) o;

        presenter.blog = blog;
        presenter.items.clear();
        presenter.items.addAll(BlogDetailMapper.buildDetailItems(blog));
        // indexOf compares against a fresh BlogCommentCountItem through equals, giving -1 when no
        // item is equal.
        presenter.position = presenter.items.indexOf(new BlogCommentCountItem());
    }
}
