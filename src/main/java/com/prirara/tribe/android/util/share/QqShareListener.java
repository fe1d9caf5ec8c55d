/*
 * QQ share callback that only writes the outcome to the debug log: the SDK's result object on
 * success, the error code, message and detail on failure, or a note on cancel.
 */
package com.prirara.tribe.android.util.share;

import com.prirara.tribe.android.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareListener implements IUiListener {

    @Override
    public void onComplete(Object obj) {
        Logger.debug(obj.toString());
    }

    @Override
    public void onError(UiError uiError) {
        Logger.debug("share to qq error code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        Logger.debug("share to qq cancel");
    }
}
