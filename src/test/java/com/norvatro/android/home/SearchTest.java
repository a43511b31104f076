/*
 * Checks the search screen opened from the home search box. It covers the hot apps shown first,
 * searching by the icon and by the keyboard's search action, an empty or unmatched keyword, and
 * retrying hot apps that failed to load. open() enters through the home screen's search layout.
 * search() types a keyword, clicks the search icon and lets 300 ms pass, so a result has time to
 * show before the asserts.
 */
package com.norvatro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.SearchAppActivity;

import org.junit.Test;

/** B8: search, opened from the home search box. */
public class SearchTest extends AppTest {

    /**
     * Clicks the search box on a fresh MainActivity and returns the SearchAppActivity it started.
     */
    private static SearchAppActivity open() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.layout_search).performClick();
        return next(SearchAppActivity.class);
    }

    private static void search(SearchAppActivity a, String keyword) {
        type(a, R.id.et_search, keyword);
        a.findViewById(R.id.iv_search).performClick();
        settle(300);
    }

    @Test
    public void b8_hotAppsThenResults() {
        SearchAppActivity a = open();
        waitFor(() -> texts(a.findViewById(R.id.rv_recommend)).contains("星辰传说"));
        // Before any search the results layout stays hidden; only the hot apps show.
        assertEquals(View.GONE, a.findViewById(R.id.layout_refresh).getVisibility());
        tap(a.findViewById(R.id.rv_recommend), "萌宠物语");
        assertEquals("104", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        search(a, "传说");
        // "传说" is part of "星辰传说", so a partial keyword must match.
        waitFor(() -> texts(a.findViewById(R.id.layout_refresh)).contains("星辰传说"));

        EditText box = a.findViewById(R.id.et_search);
        box.setText("龙域");
        // The keyboard's search action is the second way in and must give results just as the icon
        // does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(a.findViewById(R.id.layout_refresh)).contains("龙域争霸"));
        // Once results show, the hot-apps block is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_hot_apps).getVisibility());
        tap(a.findViewById(R.id.recycler_view), "龙域争霸");
        assertEquals("102", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
    }

    /** An empty keyword is ignored; a keyword nothing matches shows the notice over the hot apps. */
    @Test
    public void emptyKeywordAndNoMatch() {
        SearchAppActivity a = open();
        waitFor(() -> texts(a.findViewById(R.id.rv_recommend)).contains("星辰传说"));
        search(a, "");
        // An empty keyword shows neither results nor the empty notice.
        assertEquals(View.GONE, a.findViewById(R.id.layout_refresh).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_empty).getVisibility());
        search(a, "没有这款游戏");
        waitFor(() -> a.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // With nothing found, the empty notice shows and the hot apps stay visible beneath it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_hot_apps).getVisibility());
        assertTrue(screen(a).contains("没有找到相关游戏"));
    }

    /** Hot apps that fail to load leave a tip; tapping it loads them again. */
    @Test
    public void hotAppsRetry() {
        SearchAppActivity a = offline(() -> {
            // Launched directly rather than through open(), since only the hot-apps load matters
            // here.
            SearchAppActivity s = launch(SearchAppActivity.class, null);
            waitFor(() -> screen(s).contains("获取推荐数据失败，点击重试"));
            return s;
        });
        tap(a.getWindow().getDecorView(), "获取推荐数据失败，点击重试");
        waitFor(() -> texts(a.findViewById(R.id.rv_recommend)).contains("星辰传说"));
        // A successful retry hides the failure tip again.
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_recommend_data_tips).getVisibility());
    }
}
