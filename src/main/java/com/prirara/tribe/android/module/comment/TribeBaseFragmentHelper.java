/*
 * Copies the four state fields of TribeBaseFragment into Bundles and back out of them. saveState
 * and restoreState use keys named after the fields for instance state. Builder and Injector use
 * separate snake_case keys for fragment arguments. Builder creates the fragment with its
 * arguments, and Injector copies the arguments back onto the fields. Because the two key sets
 * differ, one pair cannot read a bundle written by the other.
 */
package com.prirara.tribe.android.module.comment;

import android.os.Bundle;

import com.prirara.tribe.android.model.entity.BlogComment;

public class TribeBaseFragmentHelper {
	public static Bundle saveState(TribeBaseFragment target, Bundle state) {
		// With a null state, a new bundle is created and returned; otherwise the given bundle is
		// filled and returned.
		Bundle bundle = state == null ? new Bundle() : state;
		// Null fields are skipped, so on restore the key is absent and the field keeps its current
		// value.
		if (target.mPostId != null) {
			bundle.putString("mPostId", target.mPostId);
		}
		if (target.mParentComment != null) {
			bundle.putParcelable("mParentComment", target.mParentComment);
		}
		if (target.mImagePath != null) {
			bundle.putString("mImagePath", target.mImagePath);
		}
		bundle.putBoolean("mFromPersonalComment", target.mFromPersonalComment);
		return bundle;
	}

	public static void restoreState(TribeBaseFragment target, Bundle state) {
		if (state == null) {
			return;
		}
		if (state.containsKey("mPostId")) {
			target.mPostId = state.getString("mPostId");
		}
		if (state.containsKey("mParentComment")) {
			target.mParentComment = state.getParcelable("mParentComment");
		}
		if (state.containsKey("mImagePath")) {
			target.mImagePath = state.getString("mImagePath");
		}
		// The current value is the fallback, so a missing key leaves mFromPersonalComment
		// unchanged.
		target.mFromPersonalComment = state.getBoolean("mFromPersonalComment", target.mFromPersonalComment);
	}

	public static class Builder {
		private String postId;
		private BlogComment parentComment;
		private String imagePath;
		/**
		 * Boxed so that "never set" can be told apart from false; the flag is written only once it
		 * has been set.
		 */
		private Boolean fromPersonalComment;

		/**
		 * Instances come only from newBuilder.
		 */
		private Builder() {
		}

		public Builder setPostId(String postId) {
			this.postId = postId;
			return this;
		}

		public Builder setParentComment(BlogComment parentComment) {
			this.parentComment = parentComment;
			return this;
		}

		public Builder setImagePath(String imagePath) {
			this.imagePath = imagePath;
			return this;
		}

		public Builder setFromPersonalComment(boolean fromPersonalComment) {
			this.fromPersonalComment = fromPersonalComment;
			return this;
		}

		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			if (postId != null) {
				bundle.putString("m_post_id", postId);
			}
			
			if (parentComment != null) {
				bundle.putParcelable("m_parent_comment", parentComment);
			}
			
			if (imagePath != null) {
				bundle.putString("m_image_path", imagePath);
			}
			
			if (fromPersonalComment != null) {
				bundle.putBoolean("m_from_personal_comment", fromPersonalComment);
			}
			
			return bundle;
		}

		public TribeBaseFragment build() {
			TribeBaseFragment fragment = new TribeBaseFragment();
			// The arguments bundle is what Injector later reads with fromBundle.
			fragment.setArguments(toBundle());
			return fragment;
		}
	}

	public static class Injector {
		private Bundle bundle;

		private Injector(Bundle target) {
			this.bundle = target;
		}

		/**
		 * Every accessor checks this first, so a null bundle yields false, null or the given
		 * default instead of throwing.
		 */
		public boolean isBundleNull() {
            return this.bundle == null;
        }

		public boolean hasPostId() {
            return !isBundleNull() && bundle.containsKey("m_post_id");
        }

        public String getPostId() {
            return isBundleNull() ? null : bundle.getString("m_post_id");
		}

		public boolean hasParentComment() {
            return !isBundleNull() && bundle.containsKey("m_parent_comment");
        }

        public BlogComment getParentComment() {
            return isBundleNull() ? null : bundle.getParcelable("m_parent_comment");
		}

		public boolean hasImagePath() {
            return !isBundleNull() && bundle.containsKey("m_image_path");
        }

        public String getImagePath() {
            return isBundleNull() ? null : bundle.getString("m_image_path");
		}

		public boolean hasFromPersonalComment() {
            return !isBundleNull() && bundle.containsKey("m_from_personal_comment");
        }

        public boolean getFromPersonalComment(boolean defaultValue) {
            return !isBundleNull() ? bundle.getBoolean("m_from_personal_comment", defaultValue) : defaultValue;
		}

		/**
		 * Only keys present in the bundle overwrite fields. For example, a bundle holding only
		 * m_post_id changes mPostId and leaves the other three fields as they were.
		 */
		public void applyTo(TribeBaseFragment target) {
			if (hasPostId()) {
				target.mPostId = getPostId();
			}
			
			if (hasParentComment()) {
				target.mParentComment = getParentComment();
			}
			
			if (hasImagePath()) {
				target.mImagePath = getImagePath();
			}
			
			if (hasFromPersonalComment()) {
				target.mFromPersonalComment = getFromPersonalComment(target.mFromPersonalComment);
			}
		}
	}


	public static Builder newBuilder() {
		return new Builder();
	}

	public static Injector fromBundle(Bundle bundle) {
		return new Injector(bundle);
	}

}
