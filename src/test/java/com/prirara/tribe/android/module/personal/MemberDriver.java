package com.prirara.tribe.android.module.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.AppDriver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the member page, follow list and edit-profile screens (issue 19): taps on what a screen
 * shows, screens started for a result and the result handed back as Android does, and real
 * images (on the device for the picker, or uploaded by another member).
 */
public final class MemberDriver {

    /**
     * The intent each screen was started with, keyed by the activity instance itself so equal
     * screens never share an entry; deliver() removes it.
     */
    private static final Map<Activity, Intent> requests = new IdentityHashMap<>();

    private MemberDriver() {
    }

    /** The shown text view (of the screen, or else of the latest dialog) that reads the text. */
    public static TextView text(Activity screen, String text) {
        // The screen is searched first, and only the latest dialog is tried, only while it is
        // showing.
        TextView view = (TextView) AppDriver.find(screen.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = (TextView) AppDriver.find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" among " + AppDriver.texts(screen));
        }
        return view;
    }

    /** Whether the screen shows a view (text or other) with the text. */
    public static boolean shown(Activity screen, String text) {
        return AppDriver.find(screen.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text where it is shown (the nearest view that takes taps). */
    public static void tap(Activity screen, String text) {
        View view = text(screen, text);
        // Climb to the nearest clickable ancestor; if there is none, the root is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.click(view);
    }

    /** The view with the id in the list row that shows the text. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inRow(Activity screen, String text, int id) {
        View view = text(screen, text);
        // Climb to the row, the child of the RecyclerView; without a RecyclerView the whole screen
        // is searched for the id.
        while (view.getParent() instanceof View
                && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        View found = view.findViewById(id);
        if (found == null) {
            throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id) + " by " + text);
        }
        return (T) found;
    }

    /** Waits until the screen starts an activity for a result, and starts it. */
    public static Activity startedForResult(Activity from) {
        // A one-element array, so the lambda can keep the request it found; each request is handed
        // out once.
        final ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppDriver.waitUntil(() -> (request[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        Activity started = AppDriver.start(request[0].intent);
        // Remembered so deliver() can match the result to the request that started this screen.
        requests.put(started, request[0].intent);
        return started;
    }

    /** Waits until the screen finishes, and hands its result to the screen that started it. */
    public static void deliver(Activity to, Activity finished) {
        AppDriver.waitUntil(finished::isFinishing);
        // Robolectric finds the request code by this same intent, so it must be the one the screen
        // was started with.
        shadowOf(to).receiveResult(requests.remove(finished), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // Gives the receiving screen time to handle the result.
        AppDriver.run(300);
    }

    /** Picks the newest image in the picker the screen opened, and hands it back. */
    public static void pickImage(Activity from) {
        Activity picker = startedForResult(from);
        // The picker's content is expected to be a single GridView.
        android.widget.GridView grid = (android.widget.GridView)
                ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Lets the grid lay out its cells so that getChildAt(0) is there.
        AppDriver.run(100);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        deliver(from, picker);
    }

    /** A photo in the device's public Pictures folder, for the picker. */
    public static File picture(String name, int width, int height) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet; an existing one is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image(width, height), "png", file);
        return file;
    }

    /** A PNG: one colour, with a square of another on it. */
    public static BufferedImage image(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3366cc));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.ORANGE);
        // The inner rectangle is half the width and height, inset by a quarter; for 40 by 30 it is
        // 20 by 15 at (10, 7).
        g.fillRect(width / 4, height / 4, width / 2, height / 2);
        g.dispose();
        return image;
    }

    /** An image uploaded by the member of the token; returns its URL. */
    public static String upload(String token, int width, int height) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image(width, height), "png", png);
        JsonObject body = new JsonObject();
        // The PNG's bytes are sent as Base64 text in the JSON body.
        body.addProperty("image", Base64.getEncoder().encodeToString(png.toByteArray()));
        body.addProperty("format", "jpeg");
        body.addProperty("fileName", "photo.png");
        return AppDriver.call(token, "POST", "images", body.toString()).getAsJsonObject().get("url").getAsString();
    }

    /** The image the server serves at the URL. */
    public static BufferedImage served(String url) throws IOException {
        // Fetched over the network; ImageIO.read gives null when no reader understands the bytes.
        return ImageIO.read(new java.net.URL(url));
    }
}
