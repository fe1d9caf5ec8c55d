/*
 * Presenter for one comment thread of a post, holding the item list that the view renders.
 * loadBlog fetches the post and hands it to BlogItemsLoadConsumer, which rewrites items and
 * possibly parent. containsParent and getParentBlog then read that shared state. likeItem and
 * unlikeItem call the API for one comment. Each changes the comment's like state in a doOnNext
 * step, which runs before the subscriber posts the bus event, so listeners see the updated
 * comment.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import android.text.TextUtils;

import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.blogdetail.view2.BlogDetailEventView;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.List;

import me.drakeet.multitype.Items;

public class BlogItemsPresenter extends BasePresenter<BlogDetailEventView> implements AllReplyPresenter {

    private final String blogId;

    /**
     * When true, the load consumer never recomputes parent, so it stays as set in the constructor.
     */
    final boolean keepParent;

    /**
     * The comment the thread is built around; it starts as the constructor's third argument and
     * may be replaced on each load.
     */
    BlogComment parent;
    final BlogComment fallbackParent;

    /**
     * Same instance returned by getItems and refilled by the load consumer, so the view always
     * sees the latest contents.
     */
    final Items items;

    public BlogItemsPresenter(String blogId, boolean keepParent, BlogComment blog, BlogComment parent) {
        this.items = new Items();

        this.blogId = blogId;
        this.keepParent = keepParent;
        this.parent = blog;
        this.fallbackParent = parent;
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    @Override
    public void loadBlog(boolean showProgress) {
        apiClient.getBlog(blogId)
                .compose(showProgress ? RxTransformers.withProgress(view) : RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(BlogItemsLoadConsumer.create(this));
    }

    @Override
    public boolean containsParent(BlogComment blog) {
        // A comment is in this thread if its parentId equals the parent's id, or the id of any
        // comment item already listed. For example, a reply to a listed comment "c7" has parentId
        // "c7" and returns true. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(blog.parentId, parent.id)) {
            int count = items.size();
            Object item;
            for (int i = 0; i < count; i++) {
                item = items.get(i);
                if (item instanceof BlogCommentItem && TextUtils.equals(blog.parentId, ((BlogCommentItem) item).comment.id)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public BlogComment getParentBlog() {
        return parent;
    }

    @Override
    public void likeItem(BlogCommentItem item) {
        apiClient.likePost(item.comment.id)
                .doOnNext(MarkLikedConsumer.create(item))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(LikeSuccessConsumer.create(this, item));
    }

    @Override
    public void unlikeItem(BlogCommentItem item) {
        apiClient.unlikePost(item.comment.id)
                .doOnNext(UnlikeStateConsumer.create(item))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(UnlikeEventConsumer.create(item));
    }

}
