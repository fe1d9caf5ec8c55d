package com.prirara.tribe.android.module.blogdetail;

/**
 * What the rows of a post ask of the post detail screen, besides what comment lists ask of their
 * screen.
 */
public interface BlogContentListener extends BlogDetailView {

    /**
     * One method serves both directions of the follow state.
     */
    void toggleFollow();

    /**
     * Opens the page a Link post points to.
     */
    void openAuthorPage();

    void shareBlog();

    void searchKeyword(String keyword);
}
