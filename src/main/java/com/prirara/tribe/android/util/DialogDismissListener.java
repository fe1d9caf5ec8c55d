/*
 * Disposes a held RxJava subscription when its dialog is dismissed, so the subscription lives
 * exactly as long as the dialog is shown.
 */
package com.prirara.tribe.android.util;

import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final Disposable disposable;

    private DialogDismissListener(Disposable disposable) {

        this.disposable = disposable;
    }

    public static DialogInterface.OnDismissListener create(Disposable disposable) {

        return new DialogDismissListener(disposable);
    }

    @Override public void onDismiss(DialogInterface dialog) {

        disposable.dispose();
    }
}
