/*
 * Flowable source that, on each subscription, passes its file name, the okhttp ResponseBody and
 * the emitter to DownloadBodyMapper.saveBody; a ResponseBody can be read only once, so each
 * instance suits a single subscription.
 */
package com.prirara.tribe.android.util;

import okhttp3.ResponseBody;

final class ResponseBodySaver implements io.reactivex.FlowableOnSubscribe {
	private final String fileName;
	private final ResponseBody body;

	private ResponseBodySaver(String fileName, ResponseBody body) {
		this.fileName = fileName;
		this.body = body;
	}

	public static io.reactivex.FlowableOnSubscribe create(String fileName, ResponseBody body) {
		return new ResponseBodySaver(fileName, body);
	}

	@Override
	public void subscribe(io.reactivex.FlowableEmitter e) throws Exception {
		DownloadBodyMapper.saveBody(fileName, body, e);
	}
}
