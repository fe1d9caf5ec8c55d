/*
 * Shared error callback for compressToFile that casts the received value to Throwable and prints
 * its stack trace, nothing more.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

final class ErrorPrinter implements Consumer {
	private static final ErrorPrinter instance = new ErrorPrinter();

	private ErrorPrinter() {
	}

	public static Consumer getInstance() {
		return instance;
	}

	@Override
	public void accept(Object e) {
		((Throwable)e).printStackTrace();
	}
}
