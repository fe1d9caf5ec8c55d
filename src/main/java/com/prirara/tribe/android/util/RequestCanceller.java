/*
 * Cancellable that clears its Glide FutureTarget; watermarkImage installs it with setCancellable,
 * so disposing the subscription stops the pending download.
 */
package com.prirara.tribe.android.util;

import io.reactivex.functions.Cancellable;

final class RequestCanceller implements Cancellable {
	private final com.bumptech.glide.request.FutureTarget request;

	private RequestCanceller(com.bumptech.glide.request.FutureTarget request) {
		this.request = request;
	}

	public static Cancellable create(com.bumptech.glide.request.FutureTarget request) {
		return new RequestCanceller(request);
	}

	@Override
	public void cancel() {
		request.clear();
	}
}
