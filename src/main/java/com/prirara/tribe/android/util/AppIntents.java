/*
 * Turns links, files and settings requests into Android intents and launches them. Every launcher
 * checks canResolveIntent before startActivity, so an intent no installed activity can handle
 * becomes a toast instead of a crash. A link either opens externally with ACTION_VIEW or, when
 * internal parsing is asked for, is matched against the community's post URL forms and routed
 * through ActivityNavigator to the in-app post screen or the in-app web view. A file is dispatched
 * by extension to one private builder, which pairs a MIME type with a file or FileProvider URI
 * according to the API level. createOpenFileIntent then adds the action, category and flag shared
 * by all builders.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import app.navigation.ActivityNavigator;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppIntents {

    /**
     * A null intent yields false without touching the package manager. MATCH_DEFAULT_ONLY counts
     * only activities that accept CATEGORY_DEFAULT, which is what an implicit startActivity can
     * reach.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return ((intent) != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0);
    }

    public static void openUrl(Context context, String url) {
        // Always takes the external path: an empty title and no internal parsing, so the URL goes
        // to whatever app handles ACTION_VIEW for it.
        openLinkOrPost(context, "", url, false);
    }

    /**
     * With parseInternalUrl false, the URL is handed to an external viewer. With it true, the URL
     * stays in the app and opens either the post detail screen or a web view showing the given
     * title.
     */
    public static void openLinkOrPost(Context context, String title, String url, boolean parseInternalUrl) {
        if (parseInternalUrl) {
            String postId = null;

            String regex = "https?://community.example:3000/communities/(([A-Za-z]|^/)*)/posts/(([A-Za-z0-9-]|^/)*)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches() && matcher.groupCount() > 1) {
                String communityId = matcher.group(1);
                // The post id is kept only when the URL's community equals the session's current
                // community. A link into another community falls through to the second form and,
                // failing that, opens in the web view.
                if (!TextUtils.isEmpty(communityId) && TextUtils.equals(SessionManager.getCommunityId(), communityId)) {
                    postId = matcher.group(3);
                }
            }

            if (TextUtils.isEmpty(postId)) {
                regex = "https?://community.example/posts/(([A-Za-z0-9-]|^/)*)";
                pattern = Pattern.compile(regex);
                matcher = pattern.matcher(url);
                if (matcher.matches() && matcher.groupCount() > 1) {
                    postId = matcher.group(1);
                }
            }

            // The id may match as empty, for example from a URL ending in /posts/ with nothing
            // after it. That counts as no id, and the web view is used.
            if (!TextUtils.isEmpty(postId)) {
                ActivityNavigator
                        .blogDetailBuilder(postId)
                        .start(context);
            } else {
                ActivityNavigator
                        .webViewBuilder(title, url)
                        .start(context);
            }
        } else {
            // External path: the system chooses an app by the URL's scheme. If nothing resolves, a
            // toast replaces the ActivityNotFoundException that startActivity would throw.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.can_not_open_url, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the default messaging app through the MMS/SMS directory MIME type on a MAIN intent.
     * Returns true only when an activity resolved and was started.
     */
    public static boolean openSmsApp(Context context) {
        boolean opened = false;
        Intent smsIntent = new Intent(Intent.ACTION_MAIN);
        smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        smsIntent.setType("vnd.android-dir/mms-sms");
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canResolveIntent(context, smsIntent)) {
            context.startActivity(smsIntent);
            opened = true;
        } else {
            Toast.makeText(context, R.string.can_not_open_sms, Toast.LENGTH_SHORT).show();
        }
        return opened;
    }

    /**
     * Returns true only if the settings screen picked for this API level resolved and was started;
     * otherwise a toast is shown.
     */
    public static boolean openNotificationSettings(Context context) {
        boolean opened = false;
        Intent intent = new Intent();
        // API 26 and above (above N_MR1) name the app with the framework's EXTRA_APP_PACKAGE
        // extra.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Below API 21 the app's general details page opens instead, addressed by a package:
            // URI.
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }

        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
            opened = true;
        } else {
            Toast.makeText(context, R.string.notification_auth_goto_failed, Toast.LENGTH_SHORT).show();
        }
        return opened;
    }

    /**
     * Shows a toast for an empty path or a missing file; otherwise launches the viewer built by
     * createOpenFileIntent. With killProcess true, the app's own process ends right after the
     * viewer starts, so code after this call in the caller does not run.
     */
    public static void openFile(Context context, String path, boolean killProcess) {
        File file = new File(path);
        Logger.debug("download_file: " + file.length());
        if (TextUtils.isEmpty(path) || !file.exists()) {
            Toast.makeText(context, R.string.file_not_exist, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = createOpenFileIntent(context, path);
            // createOpenFileIntent returns null if the file disappeared after the check above.
            // canResolveIntent returns false for null, so that case ends in the can-not-open
            // toast.
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);

                if (killProcess) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } else {
                Toast.makeText(context, R.string.can_not_open_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns null when the file does not exist. Otherwise it returns an ACTION_VIEW intent whose
     * data and MIME type follow the extension, with NEW_TASK so any context can start it.
     */
    public static Intent createOpenFileIntent(Context context, String path) {
        Intent intent;
        File file = new File(path);
        if (!file.exists()) {
            intent = null;
        } else {
            // The extension is the text after the last dot, lower-cased: report.PDF gives pdf.
            // With no dot, lastIndexOf is -1, so the whole name is used; README becomes readme and
            // falls to the default case.
            String end = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
            switch (end) {
                case "m4a":
                case "mp3":
                case "mid":
                case "xmf":
                case "ogg":
                case "wav":
                case "3gp":
                case "mp4":
                    intent = createAudioIntent(context, path);
                    break;
                case "apk":
                    intent = createApkIntent(context, path);
                    break;
                case "mkv":
                case "avi":
                    intent = createVideoIntent(context, path);
                    break;
                case "chm":
                    intent = createChmIntent(context, path);
                    break;
                case "html":
                case "htm":
                    intent = createHtmlIntent(context, path);
                    break;
                case "jpg":
                case "gif":
                case "png":
                case "jpeg":
                case "bmp":
                    intent = createImageIntent(context, path);
                    break;
                case "doc":
                case "docx":
                    intent = createWordIntent(context, path);
                    break;
                case "xls":
                case "xlsx":
                    intent = createExcelIntent(context, path);
                    break;
                case "ppt":
                case "pptx":
                    intent = createPptIntent(context, path);
                    break;
                case "pdf":
                    intent = createPdfIntent(context, path);
                    break;
                case "txt":
                    intent = createTextIntent(context, path);
                    break;
                case "zip":
                    intent = createZipIntent(context, path);
                    break;
                default:
                    intent = createDefaultFileIntent(context, path);
                    break;
            }
            // The builders set only data, type and the read grant. The action, category and
            // NEW_TASK flag common to every type are added here, after the switch.
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    private static Intent createDefaultFileIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this provider authority.
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "*/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "*/*");
        }
        return intent;
    }

    /**
     * The package-archive MIME type lets an installer pick the file up.
     */
    private static Intent createApkIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    private static Intent createVideoIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "video/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "video/*");
        }
        return intent;
    }

    private static Intent createAudioIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "audio/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "audio/*");
        }
        return intent;
    }

    /**
     * Unlike the other builders, the pre-N branch does not use a file URI. It rewrites the path
     * into a content URI under the com.android.htmlfileprovider authority.
     */
    private static Intent createHtmlIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "text/html");
        } else {
            Uri uri = Uri.parse(param);
            intent.setDataAndType(uri.buildUpon().encodedAuthority("com.android.htmlfileprovider").scheme("content").encodedPath(param).build(), "text/html");
        }
        return intent;
    }

    private static Intent createImageIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "image/*");
        }
        return intent;
    }

    private static Intent createPptIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.ms-powerpoint");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
        }
        return intent;
    }

    private static Intent createExcelIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.ms-excel");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
        }
        return intent;
    }

    private static Intent createWordIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/msword");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/msword");
        }
        return intent;
    }

    private static Intent createChmIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/x-chm");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/x-chm");
        }
        return intent;
    }

    private static Intent createTextIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "text/plain");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "text/plain");
        }
        return intent;
    }

    private static Intent createPdfIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/pdf");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        }
        return intent;
    }

    private static Intent createZipIntent(Context context, String param) {
        Intent intent = new Intent();
        File file = new File(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.huohuashe.haizeiwang.fileProvider", file);
            intent.setDataAndType(contentUri, "application/zip");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/zip");
        }
        return intent;
    }

    public static void openAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package name comes from the application context rather than the passed one; both
        // report the same package.
        String url = "market://details?id=" + MagicTribeApplication.getContext().getPackageName();
        intent.setData(Uri.parse(url));
        if (AppIntents.canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            String sjAppMarket = "http://sj.qq.com/myapp/detail.htm?apkName=" + MagicTribeApplication.getContext().getPackageName();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sjAppMarket));
            if (AppIntents.canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.can_not_open_app_store, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
