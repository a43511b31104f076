/*
 * Checks the welfare tab and the list screens reached through Navigator jumps: time-limited
 * discounts, the user's playing games with recommendations, and upcoming-game reservations. jump()
 * builds a JumpInfo from JSON holding only a type and returns the activity it opens, so each
 * screen is entered the way a jump from data would enter it. Each test waits for a known game
 * name, reads the screen's text, and checks order, filtering and where a tap leads.
 */
package com.norvatro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.NewGameSubscribeActivity;
import com.norvatro.android.ui.activity.PlayingGamesActivity;
import com.norvatro.android.ui.activity.TimeLimitDiscountActivity;
import com.norvatro.android.ui.activity.WebActivity;

import org.junit.Test;

import app.ui.helper.Navigator;
import http.ParamsBuilder;

/** B9-B12: the welfare tab and the screens reached by jumps (discounts, my games, reservations). */
public class ListScreensTest extends AppTest {

    /**
     * The type number alone picks the screen; below, 4 is discounts, 8 is reservations and 9 is my
     * games.
     */
    private static <A extends Activity> A jump(int type, Class<A> cls) {
        Navigator.jump(JumpInfo.objectFromData("{\"type\":" + type + "}"));
        return next(cls);
    }

    @Test
    public void b9_welfareTab() {
        MainActivity a = launch(MainActivity.class, null);
        tap(a.findViewById(R.id.view_bottombar), "福利");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG2") != null);
        View welfare = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG2").getView();
        ViewGroup images = welfare.findViewById(R.id.welfare_recycler_view);
        // Both the tab's text and at least one image row are required, since clicking child 0 of
        // an empty list would throw.
        waitFor(() -> texts(welfare).contains("返利中心") && images.getChildCount() > 0);
        images.getChildAt(0).performClick();
        // The first image is expected to open a WebActivity whose URL ends with the about-page
        // path.
        assertTrue(started(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL).endsWith("/page/about"));
        tap(welfare.findViewById(R.id.re_page_entry), "开服表");
        started(NewGameSubscribeActivity.class);
    }

    @Test
    public void b10_discountsWithCountdown() {
        TimeLimitDiscountActivity a = jump(4, TimeLimitDiscountActivity.class);
        waitFor(() -> screen(a).contains("萌宠物语"));
        String s = screen(a);
        assertTrue(s, s.contains("限时折扣") && s.contains("星辰传说") && s.contains("3折") && !s.contains("龙域争霸"));
        // The regex accepts a countdown of under a day: 0 days, hours 0 to 23, then any minutes
        // and seconds. (?s) lets .* run across the line breaks in the screen text.
        assertTrue(s, s.matches("(?s).*倒计时：0天([0-9]|1[0-9]|2[0-3])小时[0-9]+分钟[0-9]+秒.*"));
        tap(a.findViewById(R.id.recycler_view), "萌宠物语");
        assertEquals("104", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
    }

    @Test
    public void b11_myGamesAndRecommendations() {
        // Login comes first, because the screen lists the signed-in user's games.
        login();
        PlayingGamesActivity a = jump(9, PlayingGamesActivity.class);
        View grid = a.findViewById(R.id.recycler_view_recommend);
        waitFor(() -> texts(grid).contains("星辰传说"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_recommend).getVisibility());
        // Asking for another batch must still leave recommended games showing, here the same known
        // one.
        a.findViewById(R.id.tv_recommend_change).performClick();
        waitFor(() -> texts(grid).contains("星辰传说"));
        tap(grid, "龙域争霸");
        assertEquals("102", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));

        // Records game 104 for the user (cmd 10106, type 1); with a game in the list, the
        // recommendation block is expected to be hidden.
        call(new ParamsBuilder().put("cmd", 10106).put("toappid", "104").put("type", 1).build());
        // A new jump gives a new activity, so the list is loaded afresh with the game just added.
        PlayingGamesActivity b = jump(9, PlayingGamesActivity.class);
        waitFor(() -> texts(b.findViewById(R.id.recycler_view)).contains("萌宠物语"));
        assertEquals(View.GONE, b.findViewById(R.id.layout_recommend).getVisibility());
    }

    @Test
    public void b12_upcomingGames() {
        NewGameSubscribeActivity a = jump(8, NewGameSubscribeActivity.class);
        waitFor(() -> screen(a).contains("幻海奇航"));
        String s = screen(a);
        // The screen must show the "明天" heading, "铁血战歌", the "未来" heading, then "幻海奇航", in that
        // order.
        assertTrue(s, s.contains("新游预约") && s.indexOf("明天") < s.indexOf("铁血战歌") && s.indexOf("铁血战歌") < s.indexOf("未来")
                && s.indexOf("未来") < s.indexOf("幻海奇航"));
        // There is no "今天" section, and "萌宠物语" is not on this screen.
        assertFalse(s, s.contains("今天") || s.contains("萌宠物语"));
    }

    /** A failed load shows "加载失败，点击重试" on the list screens; a tap loads again. */
    @Test
    public void failedListsRetryOnTap() {
        // Both screens are opened while offline so both fail. An array carries them out of the
        // block because the lambda returns a single value.
        Activity[] lists = offline(() -> {
            Activity[] l = {jump(4, TimeLimitDiscountActivity.class), jump(8, NewGameSubscribeActivity.class)};
            waitFor(() -> screen(l[0]).contains("加载失败，点击重试") && screen(l[1]).contains("加载失败，点击重试"));
            return l;
        });
        Activity a = lists[0], b = lists[1];
        tap(a.getWindow().getDecorView(), "加载失败，点击重试");
        tap(b.getWindow().getDecorView(), "加载失败，点击重试");
        // Each screen's cover was tapped once; both screens must now show their lists with no
        // failure text left.
        waitFor(() -> screen(a).contains("萌宠物语") && screen(b).contains("幻海奇航"));
        assertFalse(screen(a).contains("加载失败") || screen(b).contains("加载失败"));
    }
}
