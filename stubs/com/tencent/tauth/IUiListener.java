// Stand-in for the QQ Connect SDK (com.tencent.tauth): IUiListener, how QQ answers a request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
