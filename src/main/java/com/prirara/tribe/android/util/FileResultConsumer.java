/*
 * Success callback for compressToFile: it casts each emitted value to File and passes it to the
 * stored FileCallback's onFile, so a null callback throws as soon as a file arrives.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.util.scroll.FileCallback;

import io.reactivex.functions.Consumer;

import java.io.File;

final class FileResultConsumer implements Consumer {
	private final FileCallback callback;

	private FileResultConsumer(FileCallback callback) {
		this.callback = callback;
	}

	public static Consumer create(FileCallback callback) {
		return new FileResultConsumer(callback);
	}

	@Override
	public void accept(Object file) {
		callback.onFile((File) file);
	}
}
