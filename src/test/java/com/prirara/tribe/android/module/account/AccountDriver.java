package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.stub.server.TribeServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests do on the screens beside AppDriver: type into a field, read a dialog. */
final class AccountDriver {

    private AccountDriver() {
    }

    /** Types the text into the screen's field (replacing what it held), then lets the app run. */
    static void type(Activity screen, int id, String text) {
        ((EditText) AppDriver.view(screen, id)).setText(text);
        // Gives the screen 100 ms of the app clock to react to the new text.
        AppDriver.run(100);
    }

    /** Whether the dialog shown last is open and shows the text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at. An earlier one still open behind it does not count.
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // This is a substring match over every TextView in the dialog's window, shown or not.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Closes the dialog shown last. */
    static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.run(100);
    }

    /** The phone screen of registration, reached from the start through the nickname form (the screens passed are added to the list). */
    static Activity registerPhone(String nickname, List<Activity> passed) {
        Activity welcome = AppDriver.next(AppDriver.launch());
        AppDriver.click(AppDriver.view(welcome, R.id.register_button));
        Activity register = AppDriver.next(welcome);
        type(register, R.id.nickname_input, nickname);
        type(register, R.id.password_input, AppDriver.PASSWORD);
        AppDriver.waitUntil(() -> AppDriver.shows(register, nickname + " "));
        AppDriver.click(AppDriver.view(register, R.id.submit));
        passed.add(welcome);
        passed.add(register);
        return AppDriver.next(register);
    }

    /** Types the phone number on the phone screen and asks for the code. */
    static void sendCode(Activity phoneScreen, String phone) {
        type(phoneScreen, R.id.phone_input, phone);
        AppDriver.click(AppDriver.view(phoneScreen, R.id.send_code));
    }

    /** A code of four digits other than the one the server sent to the phone. */
    static String wrongCode(String phone) {
        // The sent code plus one, wrapped to four digits, so it never matches: 0042 gives 0043,
        // and 9999 gives 0000.
        return String.format("%04d", (Integer.parseInt(TribeServer.get().verificationCode(phone)) + 1) % 10000);
    }

    /** Lets the app run until the condition holds, for the given seconds of real time at most (timers of RxJava run on it). */
    static void waitFor(int seconds, BooleanSupplier condition) {
        // The limit is in real seconds because RxJava timers run on their own threads by the real
        // clock, not the looper's.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            // Each turn gives the looper 100 ms of its clock and gives the timer threads 50 ms of
            // real time.
            AppDriver.run(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
