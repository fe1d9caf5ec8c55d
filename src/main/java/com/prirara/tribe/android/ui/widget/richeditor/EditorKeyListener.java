/*
 * A key listener shared by the editor's text fields. On key down only, so one press acts once,
 * each delete key asks the editor to merge the field with the view above it.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EditorKeyListener implements View.OnKeyListener {
    private final RichTextEditor editor;

    private EditorKeyListener(RichTextEditor editor) {
        this.editor = editor;
    }

    public static View.OnKeyListener create(RichTextEditor editor) {
        return new EditorKeyListener(editor);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                //实现删除键合并机制
                editor.mergeWithPrevious((EditText) v);
            }
        }
        // Returning false lets the key go on to normal handling, so a delete that is not at
        // position 0 still removes a character.
        return false;
    }
}
