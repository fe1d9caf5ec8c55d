// Stand-in for Boxing 1.0 (com.bilibili:boxing): IBoxingCallback, the outcome of showing an image.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {

    void onSuccess();

    void onFail(Throwable t);
}
