package com.prirara.tribe.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the server stand-in, then the manifest's launcher activity, run until the
 * splash hands over; prints the screen reached. {@code mvn -q test -Dtest=Start}
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppDriver.newInstall();
        Activity screen = AppDriver.next(AppDriver.launch());
        // Half a second more of the app clock lets the screen reached lay out and load its texts
        // before they are printed.
        AppDriver.run(500);
        System.out.println(screen.getClass().getName() + "\n" + String.join("\n", AppDriver.texts(screen)));
    }
}
