/*
 * Declares what the comment editor asks of its presenter: submitting text with images, adding,
 * retrying and removing images that upload as soon as they are added, checks on the image list,
 * and saving, loading and clearing a single cached draft.
 */
package com.prirara.tribe.android.module.writecomment.contract;

import com.prirara.tribe.android.model.entity.ImageEntity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writecomment.model.CachedComment;

import io.reactivex.Observable;

import java.util.List;

public interface WriteCommentPresenter extends BasePresenter {

    List<ImageEntity> getImages();

    void submitComment(String content);

    void addImage(String filePath);

    void retryUpload(int position);

    void removeImage(int position);

    boolean canAddImage();

    // true when the image list is empty
    boolean hasNoImages();

    boolean allImagesUploaded();

    void saveCache(String content);

    Observable<CachedComment> loadCachedComment();

    void clearCache();
}
