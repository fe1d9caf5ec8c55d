package com.prirara.tribe.android.module.blogdetail;

/**
 * Captures no state, so one shared instance is reused for every dialog.
 */
final class DialogClickListener implements zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback {

    private static final DialogClickListener INSTANCE = new DialogClickListener();

    private DialogClickListener() {
    }

    public static zhy.com.highlight.interfaces.HighLightInterface.OnClickCallback instance() {
        return INSTANCE;
    }

    @Override
    public void onClick() {
        // The guide's own taps do nothing, as in the detail screen; next(View) moves it on.
    }
}
