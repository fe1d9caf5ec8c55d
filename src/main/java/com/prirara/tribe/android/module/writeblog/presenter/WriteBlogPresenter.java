/*
 * Contract for the write-blog screen's presenter: it reads and stores a local draft, creates or
 * updates a post from the same set of fields, checks a link and uploads an image.
 * WriteBlogPresenterImpl implements it and reports results to WriteBlogView.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;

import java.util.List;

public interface WriteBlogPresenter extends BasePresenter {

    BlogDraft getDraft();

    void saveDraft(BlogDraft draft);

    void postBlog(String topicId, String title, String desc, String backgroundPicUrl, List<String> keywordList,
                  String tags, List<BlogContentBlock> blogData, String draftId);

    void updateBlog(String postId, String topicId, String title, String desc, String backgroundPicUrl,
                    List<String> keywordList, String tags, List<BlogContentBlock> blogData, String draftId);

    void checkLink(String content);

    void uploadImage(String imgPath, String type);

}
