package com.prirara.tribe.android.module.writeblog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.ui.widget.richeditor.RichEditText;
import com.prirara.tribe.android.ui.widget.richeditor.RichTextEditor;

import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Issue 18: what the write-post tests do on the screens besides AppDriver's calls. */
public final class Write {

    private Write() {
    }

    /** Opens the new-post screen from the home FAB (fab: R.id.edit_blog or R.id.edit_link). */
    public static WriteBlogActivity open(Activity home, int fab) {
        AppDriver.click(AppDriver.view(home, fab));
        return (WriteBlogActivity) next(home);
    }

    /**
     * Waits until the screen starts another activity and starts it with a copy of the intent made
     * through a Parcel, as Android hands intents between activities (so no extra is shared).
     */
    public static Activity next(Activity from) {
        // An array lets the lambda hand out the intent it found.
        final Intent[] intent = new Intent[1];
        // The call both stores the intent and tests it.
        AppDriver.waitUntil(() -> (intent[0] = AppDriver.nextIntent(from)) != null);
        return AppDriver.start(parcelled(intent[0]));
    }

    private static Intent parcelled(Intent intent) {
        // A null intent passes through unchanged.
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The parcel is rewound to the start before the intent is read back.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // The parcel is recycled even when reading it throws.
            parcel.recycle();
        }
    }

    /** Hands the result of the finished screen back to the screen that started it for a result. */
    public static void back(Activity caller, Activity screen) {
        AppDriver.waitUntil(screen::isFinishing);
        // The result intent is copied through a Parcel, just as in next.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                parcelled(shadowOf(screen).getResultIntent()));
        // This gives the caller time to handle the result.
        AppDriver.run(300);
    }

    /** The text fields of the content editor, in order. */
    public static List<EditText> fields(Activity screen) {
        List<EditText> fields = new ArrayList<>();
        // The editor's first child holds the blocks, and only its text fields are kept.
        ViewGroup content = (ViewGroup) ((ViewGroup) AppDriver.view(screen, R.id.content_editor)).getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof RichEditText) {
                fields.add((EditText) child);
            }
        }
        return fields;
    }

    /** The row of the list that shows the text. */
    public static View row(Activity screen, int list, String text) {
        ViewGroup rows = AppDriver.view(screen, list);
        // Only direct children count as rows, while shows searches inside each one.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares with the view's CharSequence, including styled text.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A member with a post of their own, started to the home screen; returns it. */
    public static Activity homeWithPost(String phone, String title, String text) {
        String token = AppDriver.signUp(phone, AppDriver.PASSWORD, "路飞");
        AppDriver.post(token, title, text, "discuss");
        MagicTribeApplication.getPreferences().put("session_token", token);
        return next(AppDriver.launch());
    }

    /** Taps what shows the text: the nearest view that answers a tap (in the view or its parents). */
    public static void tap(View root, String text) {
        View view = AppDriver.find(root, text);
        // The climb stops at the first view with a click listener, or gives null past the root.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        AppDriver.click(view);
    }

    /** Taps the text on the latest showing dialog that shows it (a first-open prompt may come later). */
    public static void tapDialog(String text) {
        // When no showing dialog shows the text, showing gives null and getWindow throws
        // NullPointerException.
        tap(showing(text).getWindow().getDecorView(), text);
    }

    private static Dialog showing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The latest dialogs are searched first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shows(shown.get(i).getWindow().getDecorView(), text)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the text on the open popup window. */
    public static void tapPopup(String text) {
        tap(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), text);
    }

    /** Chooses the topic on the topic screen the write screen opens, and comes back. */
    public static void chooseTopic(Activity write, String name) {
        AppDriver.click(AppDriver.view(write, R.id.topic_button));
        Activity topics = next(write);
        AppDriver.waitUntil(() -> AppDriver.shows(topics, name));
        AppDriver.click(row(topics, R.id.recycler_view, name));
        AppDriver.click(AppDriver.view(topics, R.id.confirm_button));
        back(write, topics);
    }

    /** A real image file (png, jpg or gif by its name) in the device's public Pictures folder. */
    public static File picture(String name, int width, int height, long modified) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.ORANGE);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLUE);
        // The blue top-left quarter sits on orange, so a flipped or cropped copy differs. For
        // 100×60 the blue part is 50×30.
        g.fillRect(0, 0, width / 2, height / 2);
        g.dispose();
        try {
            // The format comes from the extension, with "jpg" handed to ImageIO as "jpeg". A false
            // result means no writer was found.
            if (!ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1).replace("jpg", "jpeg"), file)) {
                throw new AssertionError("no writer for " + name);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The time is in milliseconds since the epoch.
        file.setLastModified(modified);
        return file;
    }

    /** Picks the image of that name on the picker the write screen opens, and comes back. */
    public static void pick(Activity write, int button, String name) {
        AppDriver.click(AppDriver.view(write, button));
        pickOn(write, next(write), name);
    }

    /** Picks the image of that name on the open picker, and comes back. */
    public static void pickOn(Activity write, Activity picker, String name) {
        // The grid is the first child of the picker's content, and its items are Files.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((File) grid.getItemAtPosition(i)).getName().equals(name)) {
                // No view is passed for the click.
                grid.performItemClick(null, i, i);
                back(write, picker);
                return;
            }
        }
        throw new AssertionError("the picker does not list " + name);
    }

    /** The image the server serves at the URL. */
    public static BufferedImage served(String url) {
        try {
            return ImageIO.read(new java.net.URL(url));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The posts of the server's latest feed, newest first. */
    public static JsonArray latest() {
        // With no token the feed is read without a member.
        return AppDriver.call(null, "GET", "feeds/latest", null).getAsJsonObject().getAsJsonArray("list");
    }

    public static View dialogView(int id) {
        // This waits until the dialog holding the view exists.
        AppDriver.waitUntil(() -> AppDriver.dialog(id) != null);
        return AppDriver.dialog(id).findViewById(id);
    }

    /** Whether a showing dialog shows the text. */
    public static boolean dialogShows(String text) {
        return showing(text) != null;
    }

    /** The blocks the content editor holds. */
    public static List<BlogContentBlock> blocks(Activity write) {
        return AppDriver.<RichTextEditor>view(write, R.id.content_editor).getBlocks();
    }

    public static String text(Activity screen, int id) {
        return AppDriver.<android.widget.TextView>view(screen, id).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        EditText edit = AppDriver.view(screen, id);
        edit.setText(text);
        // This gives the screen time to react to the new text.
        AppDriver.run(100);
    }

    public static void publish(Activity screen) {
        AppDriver.click(AppDriver.view(screen, R.id.publish_button));
    }
}
