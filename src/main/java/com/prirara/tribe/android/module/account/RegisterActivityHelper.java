/*
 * Launch and state helpers for RegisterActivity that carry no data: the builder attaches an empty
 * Bundle to the Intent, and saving or restoring state moves no values.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterActivityHelper {
	public RegisterActivityHelper() {
	}

	/**
	 * Never returns null, because a missing saved state becomes a new empty Bundle, so callers can
	 * read the result without a null check.
	 */
	public static Bundle restoreState(RegisterActivity activity, Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			savedInstanceState = new Bundle();
		}
		return savedInstanceState;
	}

	public static void saveState(RegisterActivity activity, Bundle outState) {
	}

	public static RegisterActivityHelper.Builder builder() {
		return new RegisterActivityHelper.Builder();
	}

	public static RegisterActivityHelper.Injector extrasOf(Bundle bundle) {
		return new RegisterActivityHelper.Injector(bundle);
	}

	/**
	 * A null Intent gives an Injector over a null Bundle, which isEmpty then reports as true.
	 */
	public static RegisterActivityHelper.Injector extrasOf(Intent intent) {
		return intent == null ? new RegisterActivityHelper.Injector((Bundle) null) : extrasOf(intent.getExtras());
	}

	public static class Builder {
		private Builder() {
		}

		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			return bundle;
		}

		public Intent buildIntent(Context context) {
			Intent intent = new Intent(context, RegisterActivity.class);
			intent.putExtras(this.toBundle());
			return intent;
		}

		public void start(Context context) {
			context.startActivity(this.buildIntent(context));
		}
	}

	public static class Injector {
		private Injector(Bundle extras) {
			this.bundle = extras;
		}

		private Bundle bundle;

		/**
		 * True only when no Bundle was given, for example an Intent without extras; a present but
		 * empty Bundle is not empty here.
		 */
		public boolean isEmpty() {
			return this.bundle == null;
		}

		public void applyTo(RegisterActivity activity) {
		}
	}
}
