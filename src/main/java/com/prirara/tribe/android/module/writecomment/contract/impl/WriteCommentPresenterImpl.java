/*
 * Drives the comment editor. Picked images are converted or compressed, appended to one list,
 * shown in the view and uploaded at once as Base64; helper consumers in this package set each
 * image's upload state when the upload ends. submitComment sends a text block plus the URLs of
 * uploaded images, then deletes the local files and announces the new comment. A single cached
 * draft keeps the target, the text and the uploaded images, and loadCachedComment restores it only
 * for the same target.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.api.CommentRequest;
import com.prirara.tribe.android.model.api.ImageUploadRequest;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.model.entity.ImageEntity;
import com.prirara.tribe.android.model.entity.ImageUploadResult;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.reply.view.WriteCommentView;
import com.prirara.tribe.android.module.writecomment.contract.WriteCommentPresenter;
import com.prirara.tribe.android.module.writecomment.model.CachedComment;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class WriteCommentPresenterImpl extends BasePresenter<WriteCommentView> implements WriteCommentPresenter {

    /**
     * May be empty; submitComment then tracks the event as a reply to a comment rather than to a
     * post.
     */
    final String postId;

    /**
     * getImages returns this list itself, not a copy, and the package's helper classes read and
     * change it.
     */
    final List<ImageEntity> images = new ArrayList<>();

    /**
     * Null when the comment goes directly on the post; otherwise its id becomes the request's
     * parent id.
     */
    final BlogComment parentComment;

    public WriteCommentPresenterImpl(String postId, BlogComment parentComment) {
        this.postId = postId;
        this.parentComment = parentComment;
    }

    @Override public List<ImageEntity> getImages() {
        return images;
    }

    @Override public void submitComment(String content) {
        CommentRequest request = new CommentRequest();
        request.parentId = parentComment != null ? parentComment.id : null;
        request.contents = new ArrayList<>();

        // The text block always comes first, even for empty text, followed by one image block for
        // each uploaded image in list order; images still uploading or failed are left out.
        BlogContentBlock textBlock = new BlogContentBlock();
        textBlock.type = "text";
        textBlock.data = content;
        request.contents.add(textBlock);

        for (ImageEntity image : images) {
            if (image.uploadState == 2) {
                BlogContentBlock imageBlock = new BlogContentBlock();
                imageBlock.type = "image";
                imageBlock.data = image.imageUrl;
                request.contents.add(imageBlock);
            }
        }

        if (!TextUtils.isEmpty(postId)) {
            Analytics.trackEvent("COMMENT_POST");
        } else {
            Analytics.trackEvent("COMMENT_COMMENT");
        }

        // CacheFileCleaner runs on the response before it reaches SubmitResultConsumer, so local
        // image files are deleted only after the server answers.
        apiClient.comment(postId, request)
                .doOnNext(CacheFileCleaner.create(this))
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(SubmitResultConsumer.create(this, request));
    }

    @Override public void addImage(String filePath) {
        // The suffix check is case-sensitive, so a path ending in "GIF" goes through compression
        // instead.
        if (filePath.endsWith("gif")) {
            ImageUtils.createGif(new File(filePath), GifFileCallback.create(this));
        } else {
            ImageUtils.compressToFile(new File(filePath), ImageFileCallback.create(this));
        }
    }

    /**
     * Called by the file callbacks; appends the image, tells the view the new last index (2 when
     * two images were already there) and starts its upload.
     */
    final void addImageFile(String filePath) {
        ImageEntity image = new ImageEntity(filePath);
        images.add(image);
        view.notifyItemInserted(images.size() - 1);
        uploadImage(image);
    }

    @Override public void retryUpload(int position) {
        ImageEntity image = images.get(position);
        // State 1 makes the adapter show the loading view and hide retry and delete while the
        // upload runs again.
        image.uploadState = 1;
        view.notifyItemChanged(position);
        uploadImage(image);
    }

    private void uploadImage(ImageEntity image) {
        // Starting from just(image) puts the file reading inside flatMap, so an exception while
        // reading reaches UploadFailureConsumer rather than the caller.
        Observable.just(image)
                .flatMap(upload())
                .compose(RxTransformers.withErrorState(view))
                .compose(bindUntilDestroy())
                .subscribe(UploadSuccessConsumer.create(this, image), UploadFailureConsumer.create(this, image));
    }

    @Override public void removeImage(int position) {
        // The list changes before the view is told, and later images shift down by one; the upload
        // consumers find them again through indexOf.
        ImageEntity image = images.remove(position);
        view.notifyItemRemoved(position);
        new File(image.filePath).delete();
    }

    @Override public boolean canAddImage() {
        // Keeps the list at six when callers check before adding: five images give true, six give
        // false.
        return images.size() < 6;
    }

    @Override public boolean hasNoImages() {
        return CollectionUtils.isEmpty(images);
    }

    @Override public boolean allImagesUploaded() {
        // An empty list counts as all uploaded; otherwise one image not in state 2, as with states
        // 2 and 3, makes the result false.
        if (CollectionUtils.isEmpty(images)) {
            return true;
        }
        for (ImageEntity image : images) {
            if (image.uploadState != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites the one draft key, so only the latest draft survives, whatever its target; images
     * not yet uploaded are not kept.
     */
    @Override public void saveCache(String content) {
        CachedComment cachedComment = new CachedComment();
        cachedComment.postId = postId;
        cachedComment.parentComment = parentComment;
        cachedComment.content = content;
        cachedComment.uploadImageEntities = new ArrayList<>();
        for (ImageEntity image : images) {
            if (image.uploadState == 2) {
                cachedComment.uploadImageEntities.add(image);
            }
        }

        MagicTribeApplication.getCache().put("write_comment_cache", cachedComment);
    }

    @Override public Observable<CachedComment> loadCachedComment() {
        return Observable.create(CacheLoadEmitter.create(this))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.ioToMainTransformer());
    }

    private Function upload() {
        return new Function() {

            @Override public Object apply(Object item) throws Exception {
                return upload((ImageEntity) item);
            }

            public ObservableSource<ImageUploadResult> upload(ImageEntity entity) throws Exception {
                File file = new File(entity.filePath);

                FileInputStream fis = new FileInputStream(file);
                // Reads the whole file into one array sized by its length and encodes it with
                // Base64.DEFAULT, which inserts line breaks; the type sent is "jpeg" for every
                // file, GIFs included.
                byte[] buffer = new byte[(int) file.length()];
                fis.read(buffer, 0, buffer.length);
                String base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
                fis.close();

                ImageUploadRequest request = new ImageUploadRequest(base64, "jpeg", file.getName());
                return apiClient.uploadImage(request);
            }
        };
    }

    @Override public void clearCache() {
        MagicTribeApplication.getCache().remove("write_comment_cache");
    }
}
