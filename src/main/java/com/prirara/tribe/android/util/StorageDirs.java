/*
 * Resolves the app's working directories, creating each on request with mkdirs. Every getter
 * returns an absolute path, or an empty string after logging a warning when the directory is
 * missing and can't be made. The download, apk and splash dirs sit under a folder at the external
 * storage root, and the image and video caches under the external cache dir. Nothing is cached, so
 * each call checks the file system again.
 */
package com.prirara.tribe.android.util;

import android.os.Environment;

import com.prirara.tribe.android.MagicTribeApplication;

import java.io.File;

public class StorageDirs {

    /**
     * Internal cache dir; the null check covers the context returning no directory, and mkdirs is
     * tried only when it is missing.
     */
    public static String getCacheDir() {

        final File file = MagicTribeApplication.getContext().getCacheDir();

        final String absolutePath;

        if (file != null && (file.exists() || file.mkdirs())) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = "";
            Logger.warn("Unable to create cache dir");
        }

        return absolutePath;
    }

    public static String getExternalCacheDir2() {

        // getExternalCacheDir returns null when shared storage is not available, which leads to
        // the empty-string result.
        final File file = MagicTribeApplication.getContext().getExternalCacheDir();

        final String absolutePath;

        if (file != null && (file.exists() || file.mkdirs())) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = "";
            Logger.warn("Unable to create cache dir");
        }

        return absolutePath;
    }

    public static String getDownloadDir() {

        // A fixed folder at the root of external storage; apk and splash downloads are kept below
        // it.
        final File downloadDir = new File(Environment.getExternalStorageDirectory(), "火花社");

        final String absolutePath;

        // Empty only if the folder is missing and mkdirs fails; an existing folder is used as is.
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            absolutePath = "";
            Logger.warn("Unable to create download dir");
        } else {
            absolutePath = downloadDir.getAbsolutePath();
        }
        return absolutePath;
    }

    public static String getApkDir() {

        // Built on getDownloadDir, so this call also creates the download folder when needed.
        final File apkDownloadDir = new File(getDownloadDir(), "apk");

        final String absolutePath;

        if (!apkDownloadDir.exists() && !apkDownloadDir.mkdirs()) {
            absolutePath = "";
            Logger.warn("Unable to create apk download dir");
        } else {
            absolutePath = apkDownloadDir.getAbsolutePath();
        }
        return absolutePath;
    }

    public static String getSplashDir() {

        // Target of SplashImageDownloader, which copies splash images here and keeps the URL's
        // folders.
        final File splashDownloadDir = new File(getDownloadDir(), "splash");

        final String absolutePath;

        if (!splashDownloadDir.exists() && !splashDownloadDir.mkdirs()) {
            absolutePath = "";
            Logger.warn("Unable to create splash images download dir");
        } else {
            absolutePath = splashDownloadDir.getAbsolutePath();
        }
        return absolutePath;
    }

    public static void clearApkDownloads() {

        // Only names accepted by ApkFileFilter are listed; other files in the apk dir stay.
        final File[] apks = new File(getApkDir()).listFiles(ApkFileFilter.instance());

        // listFiles returns null when the directory could not be created
        if (apks == null) {
            return;
        }

        for (final File apk : apks) {
            // A failed delete is logged and the loop goes on with the remaining files.
            if (!apk.delete()) {
                Logger.warn("unable to delete downloaded apk files");
            }
        }
    }

    public static String getImageCacheDir() {

        // Subfolder of the external cache dir, so it inherits that dir's empty-path case.
        final File imageCache = new File(getExternalCacheDir2(), "images");

        final String absolutePath;

        if (!imageCache.exists() && !imageCache.mkdirs()) {
            absolutePath = "";
            Logger.warn("Unable to create image cache dir");
        } else {
            absolutePath = imageCache.getAbsolutePath();
        }
        return absolutePath;
    }

    public static String getVideoCacheDir() {

        // Same pattern as the image cache, in a "videos" subfolder.
        final File videoCache = new File(getExternalCacheDir2(), "videos");

        final String absolutePath;

        if (!videoCache.exists() && !videoCache.mkdirs()) {
            absolutePath = "";
            Logger.warn("Unable to create video cache dir");
        } else {
            absolutePath = videoCache.getAbsolutePath();
        }
        return absolutePath;
    }

    /**
     * The app's private files directory: the stores keep their JSON files here.
     */
    public static String getStorageDir() {

        // Same null and mkdirs handling as getCacheDir.
        final File file = MagicTribeApplication.getContext().getFilesDir();

        final String absolutePath;

        if (file != null && (file.exists() || file.mkdirs())) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = "";
            Logger.warn("Unable to create storage dir");
        }

        return absolutePath;
    }

    /**
     * Saved images go to the shared Pictures folder, where gallery apps find them.
     */
    public static String getPictureDir() {

        // Folder inside the public Pictures directory, named like the download folder.
        final File pictureDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "火花社");

        final String absolutePath;

        if (!pictureDir.exists() && !pictureDir.mkdirs()) {
            absolutePath = "";
            Logger.warn("Unable to create picture dir");
        } else {
            absolutePath = pictureDir.getAbsolutePath();
        }
        return absolutePath;
    }

}
