/*
 * Success callback for createGif: it casts the emitted GIF to File and passes it to
 * FileCallback.onFile; since createGif observes on the main thread, the callback runs there.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.util.scroll.FileCallback;

import io.reactivex.functions.Consumer;

import java.io.File;

final class FileResultNotifier implements Consumer {
	private final FileCallback callback;

	private FileResultNotifier(FileCallback callback) {
		this.callback = callback;
	}

	public static Consumer create(FileCallback callback) {
		return new FileResultNotifier(callback);
	}

	@Override
	public void accept(Object gif) {
		callback.onFile((File) gif);
	}
}
