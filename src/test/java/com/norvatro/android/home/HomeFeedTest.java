/*
 * Checks the home tab's pages: the recommend feed and where its banner, modules, classes and
 * entries lead; the official, BT and H5 lists; the new-games list; and how home holds up under tab
 * switches, recreation and a failed load. page() is the shared step. It clicks a top tab, searches
 * the home fragment's children for the fragment of the given class, and waits for that fragment to
 * show a known game. Games are checked by name on screen and by app id, such as "101", in the
 * intent that opens their detail.
 */
package com.norvatro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.ClassInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.TimeLimitDiscountActivity;
import com.norvatro.android.ui.widget.container.HomeClassView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.bravelor.FourthTabFragment;
import app.bravelor.NewGameListFragment;
import app.bravelor.SecondTabFragment;
import app.bravelor.ThirdTabFragment;
import http.ParamsBuilder;

/** B4-B6: the home tab's pages (recommend feed, typed lists, new games). */
public class HomeFeedTest extends AppTest {

    /** The home page of that type, its top tab tapped, once it shows text. */
    private static View page(MainActivity a, int option, Class<? extends Fragment> cls, String text) {
        // The click makes the page the shown one; children are then matched by class rather than
        // by index, so the order in which pages were added does not matter.
        a.findViewById(option).performClick();
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG0");
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                waitFor(() -> texts(f.getView()).contains(text));
                return f.getView();
            }
        }
        // Reached when no child of the home fragment has that class, meaning the tab did not bring
        // up the expected page.
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void b4_feedFillsAndLeadsOn() {
        // Login plus the 10102 call record game "105" for the signed-in user; the played-games row
        // checked below is then expected to show "铁血战歌".
        login();
        call(new ParamsBuilder().put("cmd", 10102).put("toappid", "105").put("type", 1).build());
        MainActivity a = launch(MainActivity.class, null);
        waitFor(() -> screen(a).contains("热门推荐"));
        String s = screen(a);
        assertTrue(s, s.contains("开服表") && s.contains("《铁血战歌》明日开服，预约领好礼！") && s.contains("新游尝鲜"));
        assertFalse(s, s.contains("加载失败"));
        assertTrue(texts(a.findViewById(R.id.cl_game_played)).contains("铁血战歌"));

        // The banner's pages sit two levels inside view_banner (its first child, then that child's
        // first child), whose children are the single pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.view_banner)).getChildAt(0)).getChildAt(0);
        pages.getChildAt(0).performClick();
        // The first banner page leads to game 101.
        assertEquals("101", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        tap(a.findViewById(R.id.collection_game_module), "萌宠物语");
        assertEquals("104", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        a.findViewById(R.id.iv_banner).performClick();
        assertEquals("101", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        tap(a.findViewById(R.id.collection_special_class), "策略");
        // A class tap does not open the hall directly; it restarts MainActivity with JUMP_TAB_ID
        // 1, the hall's tab index.
        assertEquals(1, started(MainActivity.class).getIntExtra("JUMP_TAB_ID", 0));
        tap(a.findViewById(R.id.re_page_entry), "限时折扣");
        started(TimeLimitDiscountActivity.class);
        tap(a.findViewById(R.id.tv_to_game_hub), "逛逛游戏大厅>>");
        // The "逛逛游戏大厅>>" link takes the same route as a class tap: MainActivity with tab index 1.
        assertEquals(1, started(MainActivity.class).getIntExtra("JUMP_TAB_ID", 0));
    }

    @Test
    public void b5_typedLists() {
        MainActivity a = launch(MainActivity.class, null);
        // Each page is read only after its own known game appears. The negative checks then show
        // the lists are filtered by type rather than sharing one list.
        String official = texts(page(a, R.id.tv_option2, SecondTabFragment.class, "龙域争霸"));
        assertFalse(official, official.contains("星辰传说"));
        String bt = texts(page(a, R.id.tv_option3, ThirdTabFragment.class, "萌宠物语"));
        assertTrue(bt, bt.contains("星辰传说") && !bt.contains("龙域争霸") && !bt.contains("仙剑奇缘H5"));
        View h5 = page(a, R.id.tv_option4, FourthTabFragment.class, "仙剑奇缘H5");
        assertFalse(texts(h5), texts(h5).contains("星辰传说"));
        tap(h5, "仙剑奇缘H5");
        assertEquals("103", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
    }

    @Test
    public void b6_newGames() {
        MainActivity a = launch(MainActivity.class, null);
        // Waiting for "昨日之前" waits for the later section heading, so both sections are on screen
        // before the text is read.
        String s = texts(page(a, R.id.tv_option5, NewGameListFragment.class, "昨日之前"));
        // Expected order: the "今日首发" heading, "萌宠物语", the "昨日之前" heading, then "星辰传说".
        assertTrue(s, s.indexOf("今日首发") < s.indexOf("萌宠物语") && s.indexOf("萌宠物语") < s.indexOf("昨日之前")
                && s.indexOf("昨日之前") < s.indexOf("星辰传说"));
        assertFalse(s, s.contains("铁血战歌"));
        // The "10:00" time badge must fall inside the first section: after the start of the text
        // and before the "昨日之前" heading.
        int badge = s.indexOf("10:00");
        assertTrue(s, badge > 0 && badge < s.indexOf("昨日之前"));
    }

    /** The official page's top margin, which puts its list under the home's tabs. */
    private static int topMargin(MainActivity a) {
        // Finds the home fragment by tag and scans its children for the official page, as page()
        // does.
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG0");
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof SecondTabFragment) {
                // Reads the refresh layout's top margin, the offset that places the list under the
                // home's tabs; zero or a changed value would let them overlap.
                return ((ViewGroup.MarginLayoutParams) f.getView().findViewById(R.id.layout_refresh).getLayoutParams()).topMargin;
            }
        }
        throw new AssertionError("no official page");
    }

    /**
     * A class without colours shows; a later home tab has its own title bar once home is shown again;
     * the pages keep their margin when the screen is made again (as on a rotation).
     */
    @Test
    public void homeHoldsTogether() {
        // A controller is kept so the activity can be recreated later; c.get() is read again
        // afterwards because recreation gives a new instance.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        HomeClassView classes = a.findViewById(R.id.collection_special_class);
        waitFor(() -> texts(classes).contains("策略"));
        // A ClassInfo with only a name and no colours, set straight into the class view; the test
        // passes if it still shows.
        ClassInfo plain = new ClassInfo();
        plain.setClassName("其他");
        ArrayList<ClassInfo> list = new ArrayList<>();
        list.add(plain);
        classes.setDatas(list);
        waitFor(() -> texts(classes).contains("其他"));

        // Selects the third home tab, moves to bottom tab 1, then returns home through the bottom
        // bar's first child.
        a.findViewById(R.id.tv_option3).performClick();
        tab(a, 1);
        ((ViewGroup) a.findViewById(R.id.view_bottombar)).getChildAt(0).performClick();
        a.getSupportFragmentManager().executePendingTransactions(); // home shown, before anything else runs
        // The third tab's title must already have the common_w1 colour at this point, not only
        // after later work has run.
        assertEquals(a.getResources().getColor(R.color.common_w1), ((TextView) a.findViewById(R.id.tv_option3)).getCurrentTextColor());

        // Lets 300 ms pass so layout has set the margin before it is read.
        settle(300);
        int margin = topMargin(a);
        assertTrue(margin > 0);
        // recreate rebuilds the activity as a rotation would; the margin read before must be the
        // same afterwards.
        c.recreate();
        settle(800);
        assertEquals(margin, topMargin(c.get()));
    }

    /** A failed load covers the page with "加载失败，点击重试"; a tap loads it again. */
    @Test
    public void failedLoadsRetryOnTap() {
        // The first launch runs inside offline(), so loads fail and the retry cover shows. The
        // activity is returned out of the block, and the tap below runs after it, when the reload
        // is expected to succeed.
        MainActivity a = offline(() -> {
            MainActivity m = launch(MainActivity.class, null);
            waitFor(() -> screen(m).contains("加载失败，点击重试"));
            assertFalse(screen(m).contains("热门推荐"));
            return m;
        });
        // The cover is found by its text anywhere in the window's decor view.
        tap(a.getWindow().getDecorView(), "加载失败，点击重试");
        waitFor(() -> screen(a).contains("热门推荐"));
        assertFalse(screen(a).contains("加载失败"));
    }
}
