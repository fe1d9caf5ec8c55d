/*
 * A focus listener shared by the editor's text fields that records the field that last gained
 * focus as RichTextEditor.currentEditText, the target for cursor insertions.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.view.View;
import android.widget.EditText;

final class EditorFocusListener implements View.OnFocusChangeListener {
    private final RichTextEditor editor;

    private EditorFocusListener(RichTextEditor editor) {
        this.editor = editor;
    }

    public static View.OnFocusChangeListener create(RichTextEditor editor) {
        return new EditorFocusListener(editor);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing, so the last focused field stays the target even after
        // focus moves elsewhere.
        if (hasFocus) {
            editor.currentEditText = (EditText) v;
        }
    }
}
