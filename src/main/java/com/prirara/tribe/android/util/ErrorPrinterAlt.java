/*
 * Shared error callback for createGif; it behaves like ErrorPrinter, casting to Throwable and
 * printing the stack trace.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Consumer;

final class ErrorPrinterAlt implements Consumer {
	private static final ErrorPrinterAlt instance = new ErrorPrinterAlt();

	private ErrorPrinterAlt() {
	}

	public static Consumer getInstance() {
		return instance;
	}

	@Override
	public void accept(Object e) {
		((Throwable)e).printStackTrace();
	}
}
