/*
 * The flatMap step of compressToFile: apply receives the (width, height) Pair from decodeSize and,
 * through resize, returns an Observable built by FileEmitter around this task, the file and that
 * size. resizeToFile asks Glide to center-crop the file to exactly that size and writes the result
 * as a JPEG into the cache dir. It then emits the file and completes, or emits the error, and
 * skips every signal once the emitter is disposed.
 */
package com.prirara.tribe.android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.glide.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class MediaCacheTask implements Function {
	final File file;

	MediaCacheTask(File file) {
		this.file = file;
	}

	@Override
	public Object apply(Object t) throws Exception {
		return resize((Pair)t);
	}

	/**
	 * override fixes the output at size.first by size.second, and centerCrop fills that box and
	 * crops the overflow: a 2000x1000 source with a 1244x500 target scales by 0.622 to 1244x622,
	 * then its height is trimmed to 500.
	 */
	static void resizeToFile(final MediaCacheTask task, final File file, Pair size, final ObservableEmitter e) throws Exception {
		Glide.with(MagicTribeApplication.getContext())
				.load(file.getPath())
				.asBitmap()
				.centerCrop()
				.override((Integer)size.first, (Integer)size.second)
				.listener(new ImageLoader.LoggingRequestListener())
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
						try {
							File destFile = new File(StorageDirs.getCacheDir(), System.currentTimeMillis()
									+ ".jpg");
							FileOutputStream out = new FileOutputStream(destFile);
							// JPEG at quality 80, named by the current time in milliseconds.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
							out.close();
							if (!e.isDisposed()) {
								e.onNext(destFile);
								e.onComplete();
							}
						}catch (IOException ex){
							if (!e.isDisposed()) {
								e.onError(ex);
							}
						}
					}

					// A failed load is forwarded as an error so the subscriber is not left
					// waiting.
					@Override
					public void onLoadFailed(Exception ex, Drawable errorDrawable) {
						if (!e.isDisposed()) {
							e.onError(ex);
						}
					}
				});
	}

	public ObservableSource<File> resize(Pair<Integer, Integer> size) throws Exception {
		return Observable.create(FileEmitter.create(this, file, size));
	}
}
