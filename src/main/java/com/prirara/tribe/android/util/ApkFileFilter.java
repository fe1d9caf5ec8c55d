/*
 * Singleton FilenameFilter that picks downloaded APK files by name alone and ignores the directory
 * it is given.
 */
package com.prirara.tribe.android.util;

import java.io.File;
import java.io.FilenameFilter;

final class ApkFileFilter implements FilenameFilter {

    private static final ApkFileFilter instance = new ApkFileFilter();

    private ApkFileFilter() {
    }

    public static FilenameFilter instance() {

        return instance;
    }

    @Override
    public boolean accept(File dir, String name) {

        // matches() must fit the whole name, so the fixed substring has to appear and the name
        // must end in "apk" with at least one character before it.
        return name.matches(".*quanzhigaoshou.*.apk");
    }
}
