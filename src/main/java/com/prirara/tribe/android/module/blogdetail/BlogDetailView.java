/*
 * Declares the operations a blog detail screen exposes to whatever drives it: toggling loading and
 * empty states, showing error and success messages, and opening replies, a parent or reply
 * comment, a member, praise and share views. Implementations supply the UI; the interface fixes
 * only the method signatures.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import java.util.ArrayList;

public interface BlogDetailView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void likeComment(BlogCommentItem blogCommentItem);

    void showReplies(ArrayList<String> blogCommentList, int position, String blogId);

    void showParentComment(BlogComment blogComment);

    void showReplyComment(BlogComment blogComment);

    void showMember(String memberId);

    void showError(String msg);

    void showSuccess(String msg);

    void showPraise(String userId, String praiseNum);

    void showShare(String shopName, String reviewContent);
}
