// Stand-in for Boxing 1.0 (com.bilibili:boxing): BoxingCropOption, where a cropped image goes and
// its largest size.
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {

    private final Uri destination;
    private final int maxWidth;
    private final int maxHeight;

    public BoxingCropOption(Uri destination, int maxWidth, int maxHeight) {
        this.destination = destination;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public Uri getDestination() {
        return destination;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
