package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Success handler for downloadImage; shows the saved path only if the activity is still
 * alive.
 */
final class SaveSuccessConsumer implements Consumer {
	private final WeakReference reference;

	private SaveSuccessConsumer(WeakReference reference) {
		this.reference = reference;
	}

	public static Consumer create(WeakReference reference) {
		return new SaveSuccessConsumer(reference);
	}

	@Override
	public void accept(Object f) throws Exception {
		ImageUtils.onSaved(reference, (File)f);
	}
}
