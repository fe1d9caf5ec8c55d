/*
 * An RxJava Consumer that casts each item it receives to Throwable and passes it, with the held
 * WeakReference, to ImageUtils.onSaveFailed; a non-Throwable item fails the cast.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class ErrorConsumer implements Consumer {

    private final WeakReference errorRef;

    private ErrorConsumer(WeakReference errorRef) {
        this.errorRef = errorRef;
    }

    public static Consumer create(WeakReference errorRef) {
        return new ErrorConsumer(errorRef);
    }

    @Override
    public void accept(Object o) throws Exception {
        ImageUtils.onSaveFailed(errorRef, (Throwable) o);
    }
}
