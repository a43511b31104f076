/*
 * Tests the detail screen's home tab: its text, the screenshot row opening a preview, the 查看更多
 * expander, and the related-games row. It also covers a video entry that asks before playing, the
 * activities list, and the servers tab. clickRow lays out a RecyclerView by hand so that view
 * holders exist before a row is tapped.
 */
package com.norvatro.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.GameActsListActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.ImagePreviewActivity;
import com.norvatro.android.ui.activity.Mp4PlayerActivity;
import com.norvatro.android.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** C4-C6: the detail's home tab, the game's activities and its servers. */
public class HomeTabTest extends DetailBase {
    /**
     * Measures and lays out the list in a 1080x1920 box first, because a RecyclerView only creates
     * view holders during layout. Without that, findViewHolderForAdapterPosition returns null, and
     * position must be a row that fits in that box.
     */
    private static void clickRow(View root, int id, int position) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeTab() {
        GameDetailActivity a = openDetail("101", "星辰传说", 0);
        String s = screen(a);
        assertTrue(s, s.contains("组队闯秘境，收集百种伙伴。") && s.contains("版本号：1.2.0\n版本内容：\n一款回合制仙侠角色扮演游戏。")
                && s.contains("国庆七日登录送好礼") && s.contains("VIP2\n30") && s.contains("仙剑奇缘H5"));

        clickRow(a.getWindow().getDecorView(), R.id.rv_images, 1);
        Intent preview = started(ImagePreviewActivity.class);
        // Tapping the second image (position 1) passes both images with CURRENT_ITEM 1, so the
        // preview opens on the tapped image.
        assertEquals(2, ((List<?>) preview.getSerializableExtra("IMAGE_INFOS")).size());
        assertEquals(1, preview.getIntExtra("CURRENT_ITEM", -1));

        // After the tap the link is gone, so find returns null.
        find(a.getWindow().getDecorView(), "查看更多").performClick();
        assertNull(find(a.getWindow().getDecorView(), "查看更多"));

        clickRow(a.getWindow().getDecorView(), R.id.rv_related, 0);
        GameDetailActivity related = next(GameDetailActivity.class);
        waitFor(() -> screen(related).contains("H5 仙侠游戏。"));
    }

    @Test
    public void videoFirstAsksOffWifi() {
        // For game 102, position 0 is the video and position 1 is the only image. The preview gets
        // a one-item list with CURRENT_ITEM 0, so the index counts images only: tapped position 1
        // minus one video gives 0.
        GameDetailActivity a = openDetail("102", "龙域争霸", 0);
        clickRow(a.getWindow().getDecorView(), R.id.rv_images, 1);
        Intent preview = started(ImagePreviewActivity.class);
        assertEquals(1, ((List<?>) preview.getSerializableExtra("IMAGE_INFOS")).size());
        assertEquals(0, preview.getIntExtra("CURRENT_ITEM", -1));

        clickRow(a.getWindow().getDecorView(), R.id.rv_images, 0);
        // Tapping the video first opens a confirm dialog. No activity starts until 确认 is tapped,
        // and only then does the player open.
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("检测到您在移动网络环境下，是否播放视频"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        find(dialog, "确认").performClick();
        started(Mp4PlayerActivity.class);
    }

    @Test
    public void activitiesList() {
        GameDetailActivity a = openDetail("101", "星辰传说", 0);
        a.findViewById(R.id.rl_activity).performClick();
        GameActsListActivity list = next(GameActsListActivity.class);
        waitFor(() -> screen(list).contains("S2 紫霄新服开启"));
        assertTrue(screen(list).contains("独家活动"));
        clickRow(list.getWindow().getDecorView(), R.id.recycler_view, 0);
        next(WebActivity.class);
    }

    @Test
    public void servicesTab() {
        GameDetailActivity a = openDetail("101", "星辰传说", 0);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Tab index 4 is the servers tab; the wait expects a server's name and its opening time on
        // consecutive lines.
        waitFor(() -> screen(a).contains("S1 青云\n09-01 10:00"));
    }
}
