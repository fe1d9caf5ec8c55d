// Stand-in for Boxing 1.0 (com.bilibili:boxing): IBoxingMediaLoader, what shows a picker image
// (a thumbnail, or the full image with a callback).
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {

    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
