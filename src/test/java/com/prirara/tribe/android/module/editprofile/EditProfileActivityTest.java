package com.prirara.tribe.android.module.editprofile;

import static com.prirara.tribe.android.module.personal.MemberDriver.tap;
import static com.prirara.tribe.android.module.personal.MemberDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1 to E6: the profile editor, opened from one's own page. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    private String me;
    private Activity home;
    private Activity page;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** The editor, opened from the own page's edit button. */
    private Activity editor() {
        MagicTribeApplication.getPreferences().put("session_token", me);
        home = AppDriver.next(AppDriver.launch());
        AppDriver.click(AppDriver.view(home, R.id.drawer_profile));
        page = AppDriver.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(page, "编辑资料"));
        tap(page, "编辑资料");
        Activity editor = AppDriver.next(page);
        AppDriver.waitUntil(() -> "路飞".equals(nickname(editor).getText().toString()));
        return editor;
    }

    private static EditText nickname(Activity editor) {
        return AppDriver.view(editor, R.id.nickname_edit);
    }

    private static EditText intro(Activity editor) {
        return AppDriver.view(editor, R.id.personal_introduction_edit);
    }

    private static TextView save(Activity editor) {
        return AppDriver.view(editor, R.id.right_button);
    }

    private JsonObject meOnServer() {
        return AppDriver.call(me, "GET", "members/me", null).getAsJsonObject();
    }

    @Test
    public void theProfileLoadsAndSaveIsEnabledOnlyOnAChange() {
        // no introduction yet: an empty field, which is no change
        Activity editor = editor();
        assertEquals("", intro(editor).getText().toString());
        text(editor, "提交");
        assertFalse(save(editor).isEnabled());

        nickname(editor).setText("草帽路飞");
        assertTrue(save(editor).isEnabled());
        nickname(editor).setText("路飞");
        assertFalse(save(editor).isEnabled());
        intro(editor).setText("海贼王");
        assertTrue(save(editor).isEnabled());
        intro(editor).setText("");
        assertFalse(save(editor).isEnabled());
        // a cleared nickname is no change
        nickname(editor).setText("");
        assertFalse(save(editor).isEnabled());
    }
}
