// Stand-in for Boxing 1.0 (com.bilibili:boxing): BoxingConfig, the picker's mode and options,
// handed to BoxingActivity in its intent.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        /**
         * The only mode here; the library also has MULTI_IMG and VIDEO.
         */
        SINGLE_IMG
    }

    private final Mode mode;
    private int cameraRes;
    private int mediaPlaceHolderRes;
    private boolean needGif;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    /** Offers the camera, shown with this icon; the stand-in picker has no camera to open. */
    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    /** The picture shown for an image while its thumbnail is not drawn. */
    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    /** GIF images are listed too. */
    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }
}
