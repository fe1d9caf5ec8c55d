/*
 * Holds a link's title and URL until RichTextEditor.insertAtCursor has worked out the child index,
 * then has the editor create the link view at that index with both values passed on unchanged.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

final class InsertLinkCallback implements RichTextEditor.IndexCallback {
    private final RichTextEditor editor;
    private final String title;
    private final String url;

    private InsertLinkCallback(RichTextEditor editor, String title, String url) {
        this.editor = editor;
        this.title = title;
        this.url = url;
    }

    public static RichTextEditor.IndexCallback create(RichTextEditor editor, String title, String url) {
        return new InsertLinkCallback(editor, title, url);
    }

    @Override
    public void onIndexResolved(int index) {
        editor.insertLink(index, title, url);
    }
}
