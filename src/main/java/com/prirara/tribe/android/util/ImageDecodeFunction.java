/*
 * The map step of compressToFile, run on the io scheduler: it delegates to ImageUtils.decodeSize
 * with the stored file, yielding the (width, height) Pair that the next step resizes to.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Function;

import java.io.File;

final class ImageDecodeFunction implements Function {
	private final File file;

	private ImageDecodeFunction(File file) {
		this.file = file;
	}

	public static Function create(File file) {
		return new ImageDecodeFunction(file);
	}

	@Override
	public Object apply(Object s) throws Exception {
		return ImageUtils.decodeSize(file, (String)s);
	}
}
