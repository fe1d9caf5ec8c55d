package com.prirara.tribe.android.module.blogdetail.binder;

/**
 * Callbacks of a comment list.
 */
public final class CommentCallbacks {

    /**
     * Never instantiated; the class only groups the nested interface.
     */
    private CommentCallbacks() {
    }

    public interface Listener {

        /**
         * The list has no comment to show.
         */
        void onPageEmpty();
    }
}
