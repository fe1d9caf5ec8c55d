package com.prirara.tribe.android.module.comment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.blogdetail.Posts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowActivity;

/** The comment dialog and its image picker (Boxing) as a member uses them. */
public final class CommentBox {

    private CommentBox() {
    }

    /** The comment dialog the screen shows, once it is up. */
    public static TribeBaseFragment of(Activity screen) {
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The fragment is found before its view exists, so both are awaited.
        AppDriver.waitUntil(() -> fragments.findFragmentByTag(TribeBaseFragment.TAG) != null
                && fragments.findFragmentByTag(TribeBaseFragment.TAG).getView() != null);
        return (TribeBaseFragment) fragments.findFragmentByTag(TribeBaseFragment.TAG);
    }

    /** Writes the text in the open comment dialog and sends it. */
    public static void send(Activity screen, String text) {
        View dialog = of(screen).getView();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText(text);
        AppDriver.click(dialog.findViewById(R.id.submit_button));
    }

    /** Puts a small real image in the device's public Pictures folder; returns its file. */
    public static File photo(String name, int rgb) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet; when it already does, mkdirs returns false and that is
        // ignored.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format is the name's extension, e.g. "sea.jpg" gives "jpg"; a name without a dot
            // passes the whole name.
            out.write(Posts.image(name.substring(name.lastIndexOf('.') + 1), rgb));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Waits for the screen to open the picker, taps the picture there, and hands the result back. */
    public static void pick(Activity screen, File picture) {
        Intent[] request = new Intent[1];
        AppDriver.waitUntil(() -> (request[0] = AppDriver.nextIntent(screen)) != null);
        // Starts the requested picker directly rather than through the screen.
        Activity picker = AppDriver.start(request[0]);
        // The picker's grid is the first child of its content view.
        GridView grid = (GridView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < grid.getCount(); i++) {
            // Items are matched by file name only, and every match is clicked.
            if (((File) grid.getItemAtPosition(i)).getName().equals(picture.getName())) {
                grid.performItemClick(null, i, i);
            }
        }
        ShadowActivity shadow = shadowOf(picker);
        // The picker finishes once a picture is picked, so an open picker means no item matched.
        if (!picker.isFinishing()) {
            throw new AssertionError("the picker does not list " + picture);
        }
        // Hands the picker's result code and data back to the screen, as a returning activity
        // would.
        shadowOf(screen).receiveResult(request[0], shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.run(300);
    }
}
