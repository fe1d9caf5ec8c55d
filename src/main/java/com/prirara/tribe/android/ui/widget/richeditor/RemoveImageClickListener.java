/*
 * Click listener for an image item's close button. It removes the whole item layout it was created
 * with from the editor, which also notifies the editor's remove-image listener.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.view.View;
import android.widget.RelativeLayout;

final class RemoveImageClickListener implements View.OnClickListener {
    private final RichTextEditor editor;
    private final RelativeLayout layout;

    private RemoveImageClickListener(RichTextEditor editor, RelativeLayout layout) {
        this.editor = editor;
        this.layout = layout;
    }

    public static View.OnClickListener create(RichTextEditor editor, RelativeLayout layout) {
        return new RemoveImageClickListener(editor, layout);
    }

    @Override
    public void onClick(View v) {
        editor.removeImageView(layout);
    }
}
