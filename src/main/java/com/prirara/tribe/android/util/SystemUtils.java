/*
 * Small helpers over Android system services, all reached through the application context:
 * notification permission state, clipboard copy, media scanning of a saved file, and a text
 * description of the device's CPU ABIs.
 */
package com.prirara.tribe.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class SystemUtils {

    public static boolean areNotificationsEnabled2() {

        final NotificationManagerCompat cmp = NotificationManagerCompat.from(MagicTribeApplication.getContext());

        return cmp.areNotificationsEnabled();
    }

    public static void copyToClipboard(String content) {

        // The same text is used as the clip's label and content, replacing whatever the clipboard
        // held.
        final ClipboardManager clipboardManager = (ClipboardManager) MagicTribeApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // 将文本内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(ClipData.newPlainText(content, content));
    }

    public static void scanFile(File file) throws FileNotFoundException {

        // The broadcast asks the media scanner to index the file, so galleries can show a freshly
        // saved image.
        final Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));

        MagicTribeApplication.getContext().sendBroadcast(scanFileIntent);
    }

    public static String getAbi() {

        final String abis;

        // The SUPPORTED_*_ABIS arrays exist from API 21; older devices have only the CPU_ABI
        // fields.
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.SUPPORTED_ABIS.length > 0) {
                // Arrays.toString gives text like "[arm64-v8a, armeabi-v7a]".
                abis = Arrays.toString(Build.SUPPORTED_ABIS);
            } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                abis = Arrays.toString(Build.SUPPORTED_32_BIT_ABIS);
            } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                abis = Arrays.toString(Build.SUPPORTED_64_BIT_ABIS);
            } else {
                // Uses CPU_ABI, or CPU_ABI2 when CPU_ABI is empty.
                abis = TextUtils.isEmpty(Build.CPU_ABI) ? Build.CPU_ABI2 : Build.CPU_ABI;
            }
        } else {
            abis = TextUtils.isEmpty(Build.CPU_ABI) ? Build.CPU_ABI2 : Build.CPU_ABI;
        }
        return abis;
    }
}
