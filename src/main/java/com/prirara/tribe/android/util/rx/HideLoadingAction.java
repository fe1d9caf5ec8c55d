/*
 * Action that calls hideLoading on the stored view; the loading transformer runs it from
 * doFinally, so it fires after completion, error or disposal alike.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.functions.Action;

final class HideLoadingAction implements Action {

    private final BaseView source;

    public static Action create(BaseView source) {
        return new HideLoadingAction(source);
    }

    private HideLoadingAction(BaseView source) {
        this.source = source;
    }

    @Override
    public void run() throws Exception {
        source.hideLoading();
    }
}
