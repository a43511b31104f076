/*
 * Drives the main screen into its game-hall tab and checks what the hall shows and where its taps
 * lead. hall() is the shared entry point. It switches the bottom bar, waits for the fragment
 * tagged "FRAGMENT_TAG1", then waits for both a class name and a list game to be on screen, so
 * each test starts from a filled hall. The tests then read the hall's text, tap its rows, class
 * tabs and sort button, and read the app id handed to GameDetailActivity. One test instead enters
 * from a class on the home page through a new intent to the same activity.
 */
package com.norvatro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** B7: the game hall (bottom tab "游戏"): ranking with its top three, classes, sort. */
public class GameHallTest extends AppTest {

    /**
     * Returns the hall's root view only after "策略" (a class tab) and "萌宠物语" (a list row) are both
     * in its text; checking the tag alone could return a view whose data is still loading.
     */
    private static View hall() {
        MainActivity a = launch(MainActivity.class, null);
        tap(a.findViewById(R.id.view_bottombar), "游戏");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1") != null);
        View hall = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1").getView();
        waitFor(() -> texts(hall).contains("策略") && texts(hall).contains("萌宠物语"));
        return hall;
    }

    /**
     * Clicks the view with that id and returns the app id extra of the GameDetailActivity it
     * started.
     */
    private static String opened(View hall, int id) {
        hall.findViewById(id).performClick();
        return started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID);
    }

    @Test
    public void b7_rankingClassesAndSort() {
        View hall = hall();
        String s = texts(hall);
        // The index comparison checks that the ranking heading comes before the "角色扮演" class in
        // the text order.
        assertTrue(s, s.contains("游戏大厅") && s.indexOf("排行") < s.indexOf("角色扮演"));
        // With no class chosen, the sort buttons stay hidden; they become visible once a class is
        // tapped below.
        assertEquals(View.GONE, hall.findViewById(R.id.layout_btn).getVisibility());
        assertTrue(s, texts(hall.findViewById(R.id.rank_layout)).contains("星辰传说"));
        View list = hall.findViewById(R.id.recycler_view);
        // "4\n萌宠物语" is the rank number and name of one row, so the fourth entry sits in the list
        // while the top three sit in rank_layout.
        assertTrue(texts(list).contains("4\n萌宠物语"));
        tap(list, "萌宠物语");
        assertEquals("104", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));

        tap(hall.findViewById(R.id.class_tab_view), "策略");
        // The all-classes game leaving the list marks that the strategy list has replaced it;
        // reading earlier could see the old rows.
        waitFor(() -> !texts(list).contains("萌宠物语"));
        s = texts(list);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.layout_btn).getVisibility());
        // The default order has "龙域争霸" before "铁血战歌", and the non-strategy "星辰传说" must be gone.
        assertTrue(s, s.indexOf("龙域争霸") >= 0 && s.indexOf("龙域争霸") < s.indexOf("铁血战歌") && !s.contains("星辰传说"));
        hall.findViewById(R.id.btn_new).performClick();
        // After btn_new the order flips, so the newest-first sort puts "铁血战歌" ahead.
        waitFor(() -> texts(list).indexOf("铁血战歌") < texts(list).indexOf("龙域争霸"));
        assertTrue(hall.findViewById(R.id.btn_new).isSelected());
    }

    /** Each of the top three opens its own game. */
    @Test
    public void topThreeOpenTheirGames() {
        View hall = hall();
        assertEquals("101", opened(hall, R.id.layout_first));
        assertEquals("102", opened(hall, R.id.layout_second));
        assertEquals("103", opened(hall, R.id.layout_third));
    }

    /** A class tapped on the home page opens the hall at that class. */
    @Test
    public void homeClassOpensHallAtClass() {
        // Built with a controller rather than launch(), so newIntent can later hand this same
        // activity the intent its own class tap started.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitFor(() -> texts(a.findViewById(R.id.collection_special_class)).contains("策略"));
        tap(a.findViewById(R.id.collection_special_class), "策略");
        // The class tap starts MainActivity again; delivering that intent to the existing activity
        // is what moves it to the hall at that class.
        c.newIntent(started(MainActivity.class));
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1") != null);
        View list = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1").getView().findViewById(R.id.recycler_view);
        waitFor(() -> texts(list).contains("萌宠物语"));
        // Advances the main looper's clock by 500 ms. The hall first shows the all-classes list,
        // checked just above, and only after this time is it expected to show the chosen class
        // alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> texts(list).contains("铁血战歌") && !texts(list).contains("萌宠物语"));
    }
}
