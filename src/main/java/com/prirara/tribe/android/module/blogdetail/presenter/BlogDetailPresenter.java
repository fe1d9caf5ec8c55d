/*
 * Contract for the post detail screen's presenter. It covers loading the post into display items,
 * liking and collecting it, following its author, and liking comment items. It also covers read
 * analytics, remembering the last scroll position, and the admin actions of featuring a post and
 * adding likes.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import java.util.List;

public interface BlogDetailPresenter extends BasePresenter {

    Blog getBlog();

    void loadBlog(int position);

    void likeBlog();

    void unlikeBlog();

    void collectBlog();

    void uncollectBlog();

    int getLastViewedPosition();

    void followAuthor();

    void unfollowAuthor();

    void trackReadPost();

    int getPostIndex();

    void likeItem(BlogCommentItem item);

    void unlikeItem(BlogCommentItem item);

    List<Object> getItems();

    void saveLastViewedPosition(int position);

    void featurePost(int id, String reason);

    void likeAdmin(int likes);

}
