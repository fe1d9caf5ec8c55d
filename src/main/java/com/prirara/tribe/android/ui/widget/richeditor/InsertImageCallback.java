/*
 * Holds an image path until RichTextEditor.insertAtCursor has worked out the child index, then
 * asks the editor to build the image item and place it at that index.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

final class InsertImageCallback implements RichTextEditor.IndexCallback {
    private final RichTextEditor editor;
    private final String path;

    private InsertImageCallback(RichTextEditor editor, String path) {
        this.editor = editor;
        this.path = path;
    }

    public static RichTextEditor.IndexCallback create(RichTextEditor editor, String path) {
        return new InsertImageCallback(editor, path);
    }

    @Override
    public void onIndexResolved(int index) {
        editor.insertImage(index, path);
    }
}
