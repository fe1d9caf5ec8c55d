/*
 * Connects the write-blog screen to the API client and the application cache. Each network call
 * builds a request and composes an RxTransformers transformer and bindUntilDestroy(). It then
 * subscribes one of the small consumer classes, which report back through the presenter's view.
 * Drafts skip the network and go through MagicTribeApplication's cache under one fixed key.
 * apiClient, view and bindUntilDestroy come from BasePresenter.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import android.util.Base64;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.model.api.BlogRequest;
import com.prirara.tribe.android.model.api.ImageUploadRequest;
import com.prirara.tribe.android.model.api.LinksRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writeblog.model.BlogDraft;
import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogView;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class WriteBlogPresenterImpl extends BasePresenter<WriteBlogView> implements WriteBlogPresenter {

    @Override
    public void uploadImage(String imgPath, String topic) {
        // Starting from Observable.just puts the file work inside flatMap, so an exception from
        // opening or reading the file becomes a stream error instead of being thrown from this
        // method.
        Observable.just(imgPath)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return encodeAndUpload((String) o);
                    }

                    // Reads the whole file into one array sized from file.length() and
                    // Base64-encodes it with flag 0, which is Base64.DEFAULT. It then sends the
                    // result as a "jpeg" upload named after the file. For example, a 3000-byte
                    // file becomes 4000 characters, plus the line breaks DEFAULT adds every 76
                    // characters.
                    public ObservableSource<ImageUploadResult> encodeAndUpload(String imgPath) throws Exception {
                        File file = new File(imgPath);
                        FileInputStream fis = new FileInputStream(file);
                        int length = (int) file.length();
                        byte[] buffer = new byte[length];
                        fis.read(buffer, 0, length);
                        final String encode = Base64.encodeToString(buffer, 0);
                        fis.close();
                        ImageUploadRequest uploadRequest = new ImageUploadRequest(encode, "jpeg", file.getName());
                        return apiClient.uploadImage(uploadRequest);
                    }
                })
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(BlogUploadResultConsumer.create(this, imgPath, topic));
    }

    @Override
    public void postBlog(String topicId, String title, String desc, String backgroundPicUrl,
                         List<String> keywordList, String tags, List<BlogContentBlock> blogData, String draftId) {
        // postBlog and updateBlog build the same BlogRequest. They differ only in the endpoint, in
        // update also passing postId, and in the success consumer used.
        BlogRequest request = new BlogRequest(topicId, blogData, title, desc, backgroundPicUrl,
                keywordList, tags, draftId);
        apiClient.postBlog(request)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(PostSuccessConsumer.create(this));
    }

    @Override
    public void updateBlog(String postId, String topicId, String title, String desc, String backgroundPicUrl,
                           List<String> keywordList, String tags, List<BlogContentBlock> blogData, String draftId) {
        BlogRequest request = new BlogRequest(topicId, blogData, title, desc, backgroundPicUrl,
                keywordList, tags, draftId);
        apiClient.updatePost(postId, request)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(UpdateSuccessConsumer.create(this));
    }

    @Override
    public void checkLink(String link) {
        // Unlike the other calls, this one composes withErrorState and subscribes ErrorConsumer,
        // so a failed link check reaches view.showError.
        apiClient.links(new LinksRequest(link))
                .compose(RxTransformers.withErrorState(view))
                .compose(bindUntilDestroy())
                .subscribe(LinksConsumer.create(this), ErrorConsumer.create(this));
    }

    @Override
    public void saveDraft(BlogDraft draft) {
        // saveDraft and getDraft share the "write_blog_cache" key so they address the same cache
        // entry; changing the key in one but not the other cuts off saved drafts.
        MagicTribeApplication.getCache().putObject("write_blog_cache", draft);
    }

    @Override
    public BlogDraft getDraft() {
        return MagicTribeApplication.getCache().getObject("write_blog_cache", BlogDraft.class);
    }

}
