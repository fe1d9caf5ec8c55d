/*
 * Contract for a presenter of a single comment thread. It loads the post into a list of display
 * items and exposes the thread's parent comment. It tests whether a comment belongs to the thread,
 * and likes or unlikes one comment item.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import java.util.List;

public interface AllReplyPresenter extends BasePresenter {

    void loadBlog(boolean showProgress);

    List<?> getItems();

    BlogComment getParentBlog();

    boolean containsParent(BlogComment blog);

    void likeItem(BlogCommentItem item);

    void unlikeItem(BlogCommentItem item);

}
