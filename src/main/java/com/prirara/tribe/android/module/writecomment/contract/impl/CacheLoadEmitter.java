/*
 * When subscribed, reads the draft saved under "write_comment_cache" and emits it only if it was
 * written for the same post and the same parent comment as this presenter, first copying its
 * uploaded images into the presenter's list. A draft for any other target is not emitted, and its
 * image files are deleted. The stream then completes in every case, so a missing or mismatched
 * draft yields an empty stream.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.ImageEntity;
import com.prirara.tribe.android.module.writecomment.model.CachedComment;
import com.prirara.tribe.android.util.CollectionUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

final class CacheLoadEmitter implements ObservableOnSubscribe {

    private final WriteCommentPresenterImpl presenter;

    private CacheLoadEmitter(WriteCommentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override public void subscribe(ObservableEmitter e) throws Exception {

        CachedComment cachedComment = MagicTribeApplication.getCache().get("write_comment_cache", CachedComment.class);
        if (cachedComment != null) {
            // TextUtils.equals counts two nulls as equal, so a null post id matches another null
            // one.
            boolean sameTarget = (TextUtils.equals(presenter.postId, cachedComment.postId));

            boolean samePosition = false;
            // Both parents null means both comments go directly on the post; otherwise
            // BlogComment.equals decides.
            if (presenter.parentComment == null && cachedComment.parentComment == null) {
                samePosition = true;
            } else if (presenter.parentComment != null && presenter.parentComment.equals(cachedComment.parentComment)) {
                samePosition = true;
            }

            if (sameTarget && samePosition) {
                presenter.images.addAll(cachedComment.uploadImageEntities);
                if (!e.isDisposed()) {
                    e.onNext(cachedComment);
                }
            } else {
                // the cache belongs to another comment, drop its image files
                if (!CollectionUtils.isEmpty(cachedComment.uploadImageEntities)) {
                    for (ImageEntity image : cachedComment.uploadImageEntities) {
                        new File(image.filePath).delete();
                    }
                }
            }
        }

        if (!e.isDisposed()) {
            e.onComplete();
        }
    }

    public static ObservableOnSubscribe create(WriteCommentPresenterImpl presenter) {
        return new CacheLoadEmitter(presenter);
    }
}
