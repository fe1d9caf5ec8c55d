/*
 * Builds and shows a WelcomeDialog from the stored activity, the Person captured at creation and
 * the Person emitted by the stream.
 */
package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.main.welcome.WelcomeDialog;

import io.reactivex.functions.Consumer;

final class WelcomeDialogConsumer implements Consumer {
    private final MainActivity activity;

    private final Person value;

    private WelcomeDialogConsumer(MainActivity activity, Person value) {
        this.activity = activity;
        this.value = value;
    }

    public static Consumer create(MainActivity activity, Person value) {
        return new WelcomeDialogConsumer(activity, value);
    }

    @Override
    public void accept(Object result) throws Exception {
        // MainClickSingleton clears the app_first_open flag on click, and the dismiss listener set
        // next opens the push-permission dialog once this dialog closes.
        WelcomeDialog welcomeDialog = new WelcomeDialog(activity, value, (Person) result,
                MainClickSingleton.getInstance());
        welcomeDialog.setOnDismissListener(MainDismissListener.create(activity));
        welcomeDialog.show();
    }
}
