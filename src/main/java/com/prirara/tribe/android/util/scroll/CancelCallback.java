/*
 * Callback with separate notifications for a cancel and for a negative choice.
 */
package com.prirara.tribe.android.util.scroll;

public interface CancelCallback {
    void onCancel();

    void onNegative();
}
