/*
 * Observable source behind createGif: each subscription passes the stored file and its emitter to
 * ImageUtils.writeGif, which emits the resized GIF file or an error, and emits nothing for an
 * undecodable image.
 */
package com.prirara.tribe.android.util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

final class FileBitmapSubscriber implements ObservableOnSubscribe {
	private final File file;

	private FileBitmapSubscriber(File file) {
		this.file = file;
	}

	public static ObservableOnSubscribe create(File file) {
		return new FileBitmapSubscriber(file);
	}

	@Override
	public void subscribe(ObservableEmitter e) throws Exception {
		ImageUtils.writeGif(file, e);
	}
}
