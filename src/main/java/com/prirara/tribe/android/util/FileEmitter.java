/*
 * Defers MediaCacheTask.resizeToFile until subscription. The owning task, the target file and the
 * Pair captured by create are passed with the emitter on every subscription, so nothing runs while
 * no observer is subscribed.
 */
package com.prirara.tribe.android.util;

import android.support.v4.util.Pair;

import java.io.File;

final class FileEmitter implements io.reactivex.ObservableOnSubscribe {

    private final Pair cache;
    private final File file;
    private final MediaCacheTask owner;

    private FileEmitter(MediaCacheTask instance, File file, Pair cache) {
        this.owner = instance;
        this.file = file;
        this.cache = cache;
    }

    public static io.reactivex.ObservableOnSubscribe create(MediaCacheTask owner, File file, Pair cache) {
        return new FileEmitter(owner, file, cache);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter obj) throws Exception {
        MediaCacheTask.resizeToFile(owner, file, cache, obj);
    }
}
