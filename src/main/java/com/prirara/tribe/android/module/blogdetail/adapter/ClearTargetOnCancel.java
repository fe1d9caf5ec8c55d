/*
 * Adapts a Glide FutureTarget to an RxJava Cancellable, so that cancelling or disposing the owning
 * stream calls clear on that target.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import com.bumptech.glide.request.FutureTarget;

import io.reactivex.functions.Cancellable;

final class ClearTargetOnCancel implements Cancellable {
    private final FutureTarget target;

    private ClearTargetOnCancel(FutureTarget target) {
        this.target = target;
    }

    public static Cancellable create(FutureTarget target) {
        return new ClearTargetOnCancel(target);
    }

    @Override
    public void cancel() {
        target.clear();
    }
}
