package com.prirara.tribe.android.module.blogdetail;

/**
 * Captures no state, so one shared instance is reused for every dialog.
 */
final class DialogClickListener implements e.a.a.a.a_2.a_3 {

    private static final DialogClickListener INSTANCE = new DialogClickListener();

    private DialogClickListener() {
    }

    public static e.a.a.a.a_2.a_3 instance() {
        return INSTANCE;
    }

    @Override
    public void onClick() {
        // Calls a static handler that takes no activity argument.
        BlogDetailActivity.onDialogClick();
    }
}
