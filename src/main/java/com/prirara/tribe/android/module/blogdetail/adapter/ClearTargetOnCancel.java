package com.prirara.tribe.android.module.blogdetail.adapter;

import com.bumptech.glide.g.a_2;

import io.reactivex.functions.Cancellable;

/**
 * Cancelling clears the single target this instance was created with.
 */
final class ClearTargetOnCancel implements Cancellable {
    private final a_2 target;

    private ClearTargetOnCancel(a_2 target) {
        this.target = target;
    }

    public static Cancellable create(a_2 target) {
        return new ClearTargetOnCancel(target);
    }

    @Override
    public void cancel() {
        target.clear();
    }
}
