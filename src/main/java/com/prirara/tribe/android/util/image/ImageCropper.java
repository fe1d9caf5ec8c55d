/*
 * Connects the boxing picker's crop step to uCrop. onStartCrop builds a file URI from the path and
 * launches a square JPEG crop, capped at the configured maximum size and written to the configured
 * destination. onCropFinish then hands back the output URI.
 */
package com.prirara.tribe.android.util.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class ImageCropper implements com.bilibili.boxing.loader.IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, com.bilibili.boxing.model.config.BoxingCropOption config, String path, int requestCode) {
        Uri sourceUri = new Uri.Builder().scheme("file").appendPath(path).build();

        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.withMaxResultSize(config.getMaxWidth(), config.getMaxHeight());
        // The 1:1 ratio forces a square crop whatever the source's shape, so a 1000x600 pick ends
        // up square.
        options.withAspectRatio(1, 1);

        com.yalantis.ucrop.UCrop.of(sourceUri, config.getDestination())
                .withOptions(options)
                .start(context, fragment, requestCode);
    }

    // Returns the cropped image only when the result carries no error.
    @Override
    public Uri onCropFinish(int requestCode, Intent data) {
        // A null result intent also yields null.
        return data != null && com.yalantis.ucrop.UCrop.getError(data) == null ? com.yalantis.ucrop.UCrop.getOutput(data) : null;
    }
}
