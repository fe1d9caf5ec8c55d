package com.prirara.tribe.android.module.blogdetail;

/**
 * What the rows of a post (not its comments) ask of the post detail screen.
 */
public interface BlogContentListener {

    void toggleFollow();

    /**
     * Opens the page a Link post points to.
     */
    void openAuthorPage();

    void shareBlog();

    void searchKeyword(String keyword);
}
