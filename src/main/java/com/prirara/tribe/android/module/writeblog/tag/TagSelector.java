package com.prirara.tribe.android.module.writeblog.tag;

/**
 * Picks a tag for a post; the choice is reported through ResultListener.
 */
public class TagSelector {

    /**
     * Told the kind of the chosen tag and its text.
     */
    public interface ResultListener {
        /**
         * Called with the tag's kind first, then its text.
         */
        void onResult(String type, String tagStr);
    }
}
