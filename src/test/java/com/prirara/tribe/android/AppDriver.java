package com.prirara.tribe.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.stub.server.TribeServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as Android would under Robolectric: the manifest's launcher activity first, then
 * each activity the running one starts, while the main looper's clock moves on and the server
 * stand-in answers on its own threads. Also speaks to the server as another phone would.
 */
public final class AppDriver {

    private static final Gson GSON = new Gson();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private AppDriver() {
    }

    /** A fresh install: an empty server stand-in (but its community) and no session in memory. */
    public static void newInstall() throws ReflectiveOperationException {
        started.clear();
        // frames come as the clock moves on, so an endless animation does not hold the looper
        ShadowChoreographer.setPaused(true);
        TribeServer.start().reset();
        for (String name : new String[] {"currentUser", "currentCommunity", "cachedThemeColor"}) {
            Field field = SessionManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("cachedThemeColor") ? (Object) 0 : null);
        }
        // and a new image loader: a load that the last test left running would hold that image
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Ends the activities the test started, as leaving the app does (call after each test). */
    public static void close() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, with the storage permissions it asks for granted. */
    public static Activity launch() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run (its clock and the server) until the condition holds, 20 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app run for the given time of its clock. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits until the screen (or the application) starts another activity, and starts it. */
    public static Activity next(Activity from) {
        final Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = nextIntent(from)) != null);
        return start(intent[0]);
    }

    /** The next activity intent the screen or the application sent, or null. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app()).getNextStartedActivity();
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts a view and what it holds show, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The shown view under the root whose text is the text, or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Whether the screen shows the text. */
    public static boolean shows(Activity screen, String text) {
        for (String shown : texts(screen)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A member signed up on the server and logged in on this phone: the app started to its home. */
    public static Activity home(String phone, String nickname) {
        MagicTribeApplication.getPreferences().put("session_token", signUp(phone, PASSWORD, nickname));
        return next(launch());
    }

    /** The view of the screen (or of its dialogs' windows, when the screen has none) with the id. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view == null && dialog(id) != null) {
            view = dialog(id).findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id));
        }
        return (T) view;
    }

    /** The latest shown dialog that holds a view with the id (a first-open prompt may come later), or null. */
    public static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the view, then lets the app run a moment. */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing answers a tap on " + view);
        }
        run(300);
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---------------------------------------------------------------- the server, as another phone

    /** The password every member of the tests signs up with. */
    public static final String PASSWORD = "secret1";

    /** A text post in a topic by the member of the token; returns its id. */
    public static String post(String token, String title, String text, String topicId) {
        JsonObject body = new JsonObject();
        body.addProperty("postType", "Blog");
        body.addProperty("title", title);
        body.add("contents", GSON.toJsonTree(new Object[] {block("text", text)}));
        body.addProperty("topicId", topicId);
        return call(token, "POST", "posts", body.toString()).getAsJsonObject().get("id").getAsString();
    }

    private static java.util.Map<String, String> block(String type, String data) {
        java.util.Map<String, String> block = new java.util.HashMap<>();
        block.put("type", type);
        block.put("data", data);
        return block;
    }

    /** Registers a user with the code the server sends, and returns its session token. */
    public static String signUp(String phone, String password, String nickname) {
        call(null, "POST", "verifications", "{\"mobilePhoneNumber\":\"" + phone + "\"}");
        JsonObject body = new JsonObject();
        body.addProperty("mobilePhoneNumber", phone);
        body.addProperty("areaCode", "+86");
        body.addProperty("password", password);
        body.addProperty("nickName", nickname);
        body.addProperty("verifyCode", TribeServer.get().verificationCode(phone));
        return call(null, "POST", "users", body.toString()).getAsJsonObject().get("sessionToken").getAsString();
    }

    /** One call to the server's API (path under /v1/) as the member of the token. */
    public static JsonElement call(String token, String method, String path, String json) {
        Request.Builder request = new Request.Builder().url(TribeServer.BASE + "/v1/" + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("SessionToken", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            }
            return GSON.fromJson(text, JsonElement.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- issue 20

    /** Ends a screen that finished as Android then does: paused, stopped and destroyed. */
    public static void destroy(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen && !screen.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }
}
