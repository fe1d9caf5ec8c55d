/*
 * Drives the feedback dialog on a fresh install. The test logs a member in, opens the drawer from
 * the title avatar and taps the view with id search_view to show the dialog. It then checks three
 * cases: an empty text keeps Send disabled and only yields the hint toast; a written text closes
 * the dialog and lands as one entry in TribeServer's feedback list; and sending after
 * TribeServer.stop() leaves the home screen running. setUp gives each test a new install and
 * tearDown closes AppDriver, so server and app state do not carry over between tests.
 */
package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.stub.server.TribeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the drawer: an empty text is refused, a written one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndAWrittenOneIsStored() {
        Activity home = AppDriver.home("13800138000", "路飞");
        AppDriver.click(AppDriver.view(home, R.id.title_avatar));
        AppDriver.click(AppDriver.view(home, R.id.search_view));
        Dialog dialog = AppDriver.dialog(R.id.feedback_input);
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.feedback_input);
        TextView send = dialog.findViewById(R.id.send_button);

        // Send starts disabled, yet a click on it still shows the hint toast and keeps the dialog
        // open; the later count of exactly one stored feedback shows this click sent nothing.
        assertFalse(send.isEnabled());
        AppDriver.click(send);
        assertEquals(home.getString(R.string.feedback_hint), AppDriver.toast());
        assertTrue(dialog.isShowing());

        input.setText("希望能有夜间模式");
        // Lets 300 ms pass so the dialog reacts to the new text before Send's enabled state is
        // checked.
        AppDriver.run(300);
        assertTrue(send.isEnabled());
        AppDriver.click(send);
        assertFalse(dialog.isShowing());
        AppDriver.waitUntil(() -> home.getString(R.string.feedback_success).equals(AppDriver.toast()));
        // Exactly one entry, the written one, whose stored form ends with the text after a colon
        // and a space.
        assertEquals(1, TribeServer.get().feedbacks().size());
        assertTrue(TribeServer.get().feedbacks().get(0).endsWith(": 希望能有夜间模式"));

        // the server can't be reached: the feedback is lost and the app goes on
        TribeServer.stop();
        AppDriver.click(AppDriver.view(home, R.id.search_view));
        Dialog again = AppDriver.dialog(R.id.feedback_input);
        ((EditText) again.findViewById(R.id.feedback_input)).setText("希望能有夜间模式");
        AppDriver.run(300);
        AppDriver.click(again.findViewById(R.id.send_button));
        // With the server gone no toast is awaited; the test lets a full second pass so the
        // failing send has had time to end, then requires the home screen not to be finishing.
        final long end = System.currentTimeMillis() + 1000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(home.isFinishing());
    }
}
