/*
 * Seeds five members with different activity, opens the leaderboards from the home header, and
 * checks the 24-hour and hall-of-fame pages. page finds a page's root view by the mType of each
 * LeaderboardsFragment. rows, top and text read the values the asserts compare. The top three of a
 * ranking sit in one header item, and rows follow from the fourth member on. The 24-hour page
 * holds 2 items for four ranked members, and the hall of fame holds 3 for five.
 */
package com.prirara.tribe.android.module.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 24-hour, 7-day and hall-of-fame rankings from the drawer, and a row opens the member. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theRankingsShowTheServersOrderAndARowOpensTheMember() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        String postId = AppDriver.post(nami, "航海日志", "晴", "discuss");
        AppDriver.post(nami, "航海日志二", "雨", "discuss");
        AppDriver.post(nami, "航海日志三", "雾", "discuss");
        String zoro = AppDriver.signUp("13800138002", AppDriver.PASSWORD, "索隆");
        AppDriver.post(zoro, "修行", "一刀流", "discuss");
        AppDriver.call(zoro, "POST", "checkins", "{}");
        AppDriver.post(AppDriver.signUp("13800138003", AppDriver.PASSWORD, "山治"), "料理", "海鲜", "discuss");
        String usopp = AppDriver.signUp("13800138004", AppDriver.PASSWORD, "乌索普");
        AppDriver.call(usopp, "POST", "posts/" + postId + "/comments",
                "{\"contents\":[{\"type\":\"text\",\"data\":\"厉害\"}]}");
        String usoppId = AppDriver.call(usopp, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();

        Activity home = AppDriver.home("13800138000", "路飞");
        // The home header opens the leaderboards screen.
        AppDriver.waitUntil(() -> home.findViewById(R.id.header_view) != null);
        AppDriver.click(AppDriver.view(home, R.id.header_view));
        Activity board = AppDriver.next(home);
        assertTrue(board instanceof LeaderboardsActivity);

        // 24 hours: the top three in the header (reputation gained), the fourth as a row
        AppDriver.waitUntil(() -> page(board, "halloffame") != null);
        View day = page(board, "24hours");
        // Two items: the header with the top three, and one row for the fourth member.
        AppDriver.waitUntil(() -> rows(day).getAdapter().getItemCount() == 2);
        AppDriver.run(300);
        assertEquals("娜美 15+声望", top(day, R.id.first_info));
        assertEquals("索隆 10+声望", top(day, R.id.second_info));
        assertEquals("山治 5+声望", top(day, R.id.third_info));
        // Child 1 is the first row after the header, ranked 4.
        View row = rows(day).getChildAt(1);
        assertEquals("4 乌索普 2+声望", text(row, R.id.rank_text) + " " + text(row, R.id.name_text) + " "
                + text(row, R.id.score_text));

        // Tapping a row starts PersonalActivity with that member's id. The intent is only checked,
        // not run.
        AppDriver.click(row);
        Intent intent = AppDriver.nextIntent(board);
        assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(usoppId, intent.getStringExtra("m_member_id"));

        // hall of fame: every member by reputation, the one without any last
        AppDriver.click(AppDriver.view(board, R.id.tab_level_text));
        assertEquals(2, ((android.support.v4.view.ViewPager) AppDriver.view(board, R.id.view_pager)).getCurrentItem());
        View fame = page(board, "halloffame");
        AppDriver.waitUntil(() -> rows(fame).getAdapter().getItemCount() == 3);
        AppDriver.run(300);
        // Child 2 is 路飞, ranked last at 5 with 0 gained, after 乌索普 in child 1.
        View last = rows(fame).getChildAt(2);
        assertEquals("5 路飞 0+声望", text(last, R.id.rank_text) + " " + text(last, R.id.name_text) + " "
                + text(last, R.id.score_text));
    }

    private static View page(Activity board, String type) {
        // Returns the view of the first fragment whose mType matches, or null when none does.
        for (Fragment fragment : ((LeaderboardsActivity) board).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeaderboardsFragment && type.equals(((LeaderboardsFragment) fragment).mType)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static RecyclerView rows(View page) {
        return (RecyclerView) page.findViewById(R.id.recycler_view);
    }

    private static String top(View page, int id) {
        // Joins a top-three entry's nickname and description with a space, for example "娜美 15+声望".
        View info = page.findViewById(id);
        return text(info, R.id.nickname_tv) + " " + text(info, R.id.description);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
