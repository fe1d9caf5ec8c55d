package com.prirara.tribe.android.util;

import io.reactivex.functions.Cancellable;

/**
 * Clears the Glide request when the stream that owns it is cancelled.
 */
final class RequestCanceller implements Cancellable {
	private final com.bumptech.glide.g.a_2 request;

	private RequestCanceller(com.bumptech.glide.g.a_2 request) {
		this.request = request;
	}

	public static Cancellable create(com.bumptech.glide.g.a_2 request) {
		return new RequestCanceller(request);
	}

	@Override
	public void cancel() {
		request.clear();
	}
}
