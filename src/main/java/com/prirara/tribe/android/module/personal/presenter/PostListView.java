/*
 * Declares the operations the personal wall screen calls on its presenter: load the wall, expose
 * its items and owner, test ownership of a comment, and like or unlike one.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import java.util.List;

public interface PostListView extends BasePresenter {
    List<?> getItems();

    boolean isOwnPost(BlogComment blogComment);

    Blog getUser();

    void loadWall(boolean showLoading, int animOption);

    void like(BlogCommentItem blogCommentItem);

    void unlike(BlogCommentItem blogCommentItem);
}
