/*
 * Callbacks a write-blog screen implements: showing a draft given as LinkInfo, submitting an image
 * upload result with title and content, reporting an error message, and receiving tag or category
 * choices, both passed as Blog objects.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.entity.LinkInfo;
import com.prirara.tribe.android.module.base.view.BaseView;

public interface WriteBlogView extends BaseView {

    void showDraft(LinkInfo draft);

    void submitBlog(ImageUploadResult result, String title, String content);

    void showError(String msg);

    void onTagSelected(Blog tag);

    void onCategorySelected(Blog category);
}
