package com.prirara.tribe.android.module.base;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppDriver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Issue 21: taps by text, and the events the app handed Mixpanel (kept in Mixpanel's own database). */
public final class Screens {

    private Screens() {
    }

    /** Taps what shows the text: the nearest view around it that answers a tap. */
    public static void tapText(Activity screen, String text) {
        View shown = find(screen.getWindow().getDecorView(), text);
        if (shown == null) {
            throw new AssertionError("the screen does not show " + text + ": " + AppDriver.texts(screen));
        }
        View view = shown;
        // Climbs to the nearest ancestor with a click listener. It stops at the root, whose parent
        // is not a View, and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.click(view);
    }

    private static View find(View view, String text) {
        // Hidden views and everything under them are skipped, so a match that is not on screen is
        // never tapped.
        if (!view.isShown()) {
            return null;
        }
        // A partial match counts, and the first in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The properties of each event of the name that Mixpanel has queued to send, oldest first. */
    public static List<JSONObject> tracked(String name) {
        List<JSONObject> events = new ArrayList<>();
        File file = AppDriver.app().getDatabasePath("mixpanel");
        // Mixpanel creates the database only once it has queued something, so there may be no file
        // yet. That gives an empty list.
        if (!file.exists()) {
            return events;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT data FROM events ORDER BY created_at", null)) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                if (name.equals(event.getString("event"))) {
                    events.add(event.getJSONObject("properties"));
                }
            }
        } catch (JSONException e) {
            // A stored event that is not valid JSON fails the test.
            throw new AssertionError(e);
        }
        return events;
    }

    /** The values of one property over the events of the name that Mixpanel has queued. */
    public static List<String> tracked(String name, String property) {
        List<String> values = new ArrayList<>();
        for (JSONObject properties : tracked(name)) {
            // An event without the property adds null, so the list keeps one entry per event.
            values.add(properties.optString(property, null));
        }
        return values;
    }
}
