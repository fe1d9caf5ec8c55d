package com.prirara.tribe.android.util.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class ImageCropper implements com.bilibili.a.a.b_2 {

    @Override
    public void a(Context context, Fragment fragment, com.bilibili.a.b.b.b_2 config, String path, int requestCode) {
        // Builds a file Uri from the raw path supplied by the picker.
        Uri sourceUri = new Uri.Builder().scheme("file").appendPath(path).build();

        com.yalantis.ucrop.b_2.a_2 options = new com.yalantis.ucrop.b_2.a_2();
        options.a(Bitmap.CompressFormat.JPEG);
        options.aP(config.getMaxWidth(), config.getMaxHeight());
        // Fixes the crop to a square, output as JPEG within the configured maximum size.
        options.t(1, 1);

        com.yalantis.ucrop.b_2.a(sourceUri, config.mV())
                .a(options)
                .a(context, fragment, requestCode);
    }

    // Returns the cropped image only when the result carries no error.
    @Override
    public Uri a(int requestCode, Intent data) {
        // A null intent, such as a cancelled crop, also yields null.
        return data != null && com.yalantis.ucrop.b_2.L(data) == null ? com.yalantis.ucrop.b_2.K(data) : null;
    }
}
