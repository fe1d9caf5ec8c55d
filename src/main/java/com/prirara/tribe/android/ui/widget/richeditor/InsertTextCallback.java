/*
 * Holds a piece of text until RichTextEditor.insertAtCursor has worked out the child index, then
 * has the editor create a new text field holding it at that index.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

final class InsertTextCallback implements RichTextEditor.IndexCallback {
    private final RichTextEditor editor;
    private final String text;

    private InsertTextCallback(RichTextEditor editor, String text) {
        this.editor = editor;
        this.text = text;
    }

    public static RichTextEditor.IndexCallback create(RichTextEditor editor, String text) {
        return new InsertTextCallback(editor, text);
    }

    @Override
    public void onIndexResolved(int index) {
        editor.insertText(index, text);
    }
}
