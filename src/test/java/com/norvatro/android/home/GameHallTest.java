package com.norvatro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;

import org.junit.Test;

/** B7: the game hall (bottom tab "游戏"): ranking with its top three, classes, sort. */
public class GameHallTest extends HomeTestBase {

    private static View hall() {
        MainActivity a = launch(MainActivity.class, null);
        tap(a.findViewById(R.id.view_bottombar), "游戏");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1") != null);
        View hall = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1").getView();
        settle(2000);
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG1");
        System.out.println("HALL\n" + texts(hall) + f.isResumed() + f.isHidden() + f.getUserVisibleHint() + ((app.bravelor.CategoryFragment) f).getPresenter().isFailed() + " rv=" + ((androidx.recyclerview.widget.RecyclerView) hall.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        waitFor(() -> texts(hall).contains("策略") && texts(hall).contains("萌宠物语"));
        return hall;
    }

    private static String opened(View hall, int id) {
        hall.findViewById(id).performClick();
        return started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID);
    }

    @Test
    public void b7_rankingClassesAndSort() {
        View hall = hall();
        String s = texts(hall);
        assertTrue(s, s.contains("游戏大厅") && s.indexOf("排行") < s.indexOf("角色扮演"));
        assertEquals(View.GONE, hall.findViewById(R.id.layout_btn).getVisibility());
        assertTrue(s, texts(hall.findViewById(R.id.rank_layout)).contains("星辰传说"));
        View list = hall.findViewById(R.id.recycler_view);
        tap(list, "萌宠物语");
        assertEquals("104", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));

        tap(hall.findViewById(R.id.class_tab_view), "策略");
        waitFor(() -> !texts(list).contains("萌宠物语"));
        s = texts(list);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.layout_btn).getVisibility());
        assertTrue(s, s.indexOf("龙域争霸") >= 0 && s.indexOf("龙域争霸") < s.indexOf("铁血战歌") && !s.contains("星辰传说"));
        hall.findViewById(R.id.btn_new).performClick();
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
}
