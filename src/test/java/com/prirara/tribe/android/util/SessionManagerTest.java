package com.prirara.tribe.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.stub.server.TribeServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a start finds of the last session: the member and token, and the community with its theme.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /** Forgets what SessionManager has loaded, as a new process starts without it. */
    private static void forgetLoadedSession() throws ReflectiveOperationException {
        for (String name : new String[] {"currentUser", "currentCommunity", "cachedThemeColor"}) {
            Field field = SessionManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // cachedThemeColor is a primitive int, and setting null on it throws, so it gets 0.
            field.set(null, name.equals("cachedThemeColor") ? (Object) 0 : null);
        }
    }

    @Test
    public void aNewStartFindsTheSavedMemberTokenAndCommunity() throws Exception {
        TribeServer.start().reset();
        // The static fields are cleared so that nothing loaded earlier answers for the server.
        forgetLoadedSession();

        // the community comes from the server and is made current: the app's accent turns its colour
        final int themeColor = Color.parseColor("#E8541E");
        SessionManager.fetchCommunity("haizeiwang");
        // The fetch is asynchronous; polls up to 5 s for the accent to change.
        for (int i = 0; i < 100 && AppUtils.getColor(R.color.colorAccent) != themeColor; i++) {
            Thread.sleep(50);
        }
        assertEquals(themeColor, AppUtils.getColor(R.color.colorAccent));
        // a login keeps its token, then the member it belongs to
        SessionManager.getCurrentUser();
        SessionManager.setSessionToken("token-1");
        Person member = new Person();
        member.id = "m1";
        member.communityId = "haizeiwang";
        member.nickname = "路飞";
        SessionManager.updateUser(member);

        // Clearing again forces every value below to come back from storage, as on a new start.
        forgetLoadedSession();

        Person user = SessionManager.getCurrentUser();
        assertEquals("token-1", user.sessionToken);
        assertEquals("m1", user.id);
        assertEquals("路飞", user.nickname);
        Community community = SessionManager.getCurrentCommunity();
        assertTrue(community.isValid());
        assertEquals("海贼王社区", community.getName());
        // The theme colour is recovered from the stored community, not only from the live fetch.
        assertEquals(themeColor, SessionManager.getThemeColor());
        assertEquals("haizeiwang", MagicTribeApplication.getPreferences().getString("community_id"));
    }
}
