/*
 * Checks the forced update: when the server's minimum version code is above the installed build, a
 * non-cancelable prompt appears on the front screen. Confirming it downloads the APK into the
 * app's APK folder and hands it to the installer. A fake package installer is registered for the
 * APK MIME type, so the VIEW intent can resolve under Robolectric. The test then expects a content
 * URI, a killed process, full progress, and a single new 64 KiB file that has taken the place of
 * the stale one.
 */
package com.prirara.tribe.android.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.util.StorageDirs;
import com.prirara.tribe.stub.server.TribeServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** A version the server calls too old is made to download the new APK and install it. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void anOldVersionDownloadsTheApkIntoTheAppsFolderAndHandsItToTheInstaller() throws Exception {
        // A leftover APK: the folder must end up holding exactly one file with a different name,
        // so the download has to clear it away.
        File old = new File(StorageDirs.getApkDir(), "quanzhigaoshou_1.apk");
        assertTrue(old.createNewFile());
        // the system's package installer
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        // An activity with this filter lets the package manager resolve the install intent; it is
        // registered first and then given the filter.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(installer, filter);

        // Raising the minimum to 2 is what the test relies on to make the running build count as
        // too old.
        TribeServer.get().setMinVersionCode(2);
        Activity home = AppDriver.home("13800138000", "路飞");
        // each answer asks the screen in front (the splash, then the home screen) to show it
        AppDriver.waitUntil(() -> AppDriver.dialog(R.id.confirm_button) != null
            && ((ContextWrapper) AppDriver.dialog(R.id.confirm_button).getContext()).getBaseContext() == home);
        // Taken once it is attached to the home screen; until then it may still be the dialog
        // opened on the splash screen.
        Dialog prompt = AppDriver.dialog(R.id.confirm_button);
        TextView confirm = prompt.findViewById(R.id.confirm_button);
        // The button text is set in a later step, so the test waits for it.
        AppDriver.waitUntil(() -> confirm.getText().toString().equals("立即更新"));
        // on the screen in front, and no way around it
        assertSame(home, ((ContextWrapper) prompt.getContext()).getBaseContext());
        // Not cancelable, so back or an outside tap cannot skip the update.
        assertFalse(shadowOf(prompt).isCancelable());
        AppDriver.click(confirm);

        // A one-element array lets the lambda hand out the intent it captured.
        Intent[] install = new Intent[1];
        AppDriver.waitUntil(() -> (install[0] = AppDriver.nextIntent(home)) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is shared through a content URI, not a file path.
        assertEquals("content", install[0].getData().getScheme());
        // After handing the APK to the installer, the app is expected to kill its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ProgressBar progress = AppDriver.view(home, R.id.progress_bar);
        assertEquals(100, progress.getProgress());
        File[] apks = new File(StorageDirs.getApkDir()).listFiles();
        assertEquals(1, apks.length);
        assertFalse(apks[0].getName().equals(old.getName()));
        // 64 * 1024 = 65536 bytes is the expected size of the downloaded file.
        assertEquals(64 * 1024, apks[0].length());
    }
}
