/*
 * Checks the Mine tab's summary and shortcuts, the profile screen, avatar and nickname changes,
 * and the favourite and reservation lists, all against the test server. Server state is set
 * directly with call() and then pushed to the screens with the app's broadcasts; list screens are
 * built with an ActivityController so the tests can pause and resume them. Reloads that the app
 * delays after a broadcast are driven by later, which moves the main looper's clock forward. One
 * test reads MessageCenter's listener list by reflection to check that the Mine fragment
 * unregisters when its activity is destroyed.
 */
package com.norvatro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.ChargeActivity;
import com.norvatro.android.ui.activity.ChargeDetailActivity;
import com.norvatro.android.ui.activity.FeedbackActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.MyCommentsActivity;
import com.norvatro.android.ui.activity.MyCouponActivity;
import com.norvatro.android.ui.activity.MyFavorGamesActivity;
import com.norvatro.android.ui.activity.MyGiftListActivity;
import com.norvatro.android.ui.activity.MySubscribeGamesActivity;
import com.norvatro.android.ui.activity.UserInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.adapter.CommentAppAdapter;
import app.dialog.ServiceDialog;
import app.ui.helper.MessageCenter;
import helper.SessionManager;
import http.ParamsBuilder;
import json.JsonParser;
import util.BroadcastUtils;

/** Jobs I1-I6: the Mine summary, the profile, avatar, favourites, reservations, nickname. */
public class MineTest extends StartBase {

    /**
     * Reads the signed-in user's profile straight from the server, so assertions check stored
     * values and not only what the screen shows.
     */
    private static JSONObject me() throws Exception {
        return call(new ParamsBuilder().put("cmd", 10501).build()).getJSONObject("data").getJSONObject("userinfo");
    }

    /** A reload on broadcast waits on the clock: moves it on; then the list shows text. */
    private static void later(long ms, View list, String text) {
        // Delayed main-thread work only runs once the shadow looper's clock passes its time, so
        // without this idle the delayed reload never happens and the wait below times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        waitFor(() -> texts(list).contains(text));
    }

    @Test
    public void i1_mineSummaryAndShortcuts() {
        MainActivity main = start(null);
        Fragment mine = tab(main, 4);
        // The test starts signed out, so the summary shows the login prompt, and tapping it must
        // open the account login screen.
        tap(mine.getView(), "立即登录，畅玩全站");
        started(LoginByAccountActivity.class);
        UserInfo user = login();
        // This call adds app 101 to the favourites and the next adds app 105 to the reservations,
        // which gives the 1 预约 and 1 收藏 counts expected below.
        call(new ParamsBuilder().put("cmd", 10106).put("toappid", "101").put("type", 1).build());
        call(new ParamsBuilder().put("cmd", 10102).put("toappid", "105").put("type", 1).build());
        // The summary reloads only on this broadcast, 500 ms later, which is why later idles for
        // 500 ms before it waits.
        BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
        later(500, mine.getView(), user.getNickName() + "\n编辑资料\n0\n代金券\n0\n礼包\n1\n预约\n1\n收藏");
        // The views and screens arrays are paired by index: both must keep the same length and
        // order, or a click is checked against the wrong screen.
        int[] views = {R.id.ll_tab_coupon, R.id.ll_tab_gift, R.id.ll_tab_reserve, R.id.ll_tab_favor, R.id.ll_jz_coin, R.id.tv_coin_detail, R.id.btn_edit};
        Class<?>[] screens = {MyCouponActivity.class, MyGiftListActivity.class, MySubscribeGamesActivity.class, MyFavorGamesActivity.class,
                ChargeActivity.class, ChargeDetailActivity.class, UserInfoActivity.class};
        for (int i = 0; i < views.length; i++) {
            mine.getView().findViewById(views[i]).performClick();
            // asSubclass throws ClassCastException if an entry in screens is not an Activity.
            started(screens[i].asSubclass(Activity.class));
        }
        tap(mine.getView(), "我的点评");
        started(MyCommentsActivity.class);
        tap(mine.getView(), "问题反馈");
        started(FeedbackActivity.class);
        tap(mine.getView(), "联系我们");
        assertTrue(dialog() instanceof ServiceDialog);
        // signed out the counts go back to 0
        SessionManager.getInstance().logout(true);
        waitFor(() -> texts(mine.getView()).contains("立即登录，畅玩全站\n0\n代金券\n0\n礼包\n0\n预约\n0\n收藏"));
    }

    @Test
    public void i2_profileFromMine() {
        UserInfo user = login();
        MainActivity main = start(null);
        Fragment mine = tab(main, 4);
        // The nickname is waited for because the profile loads after the fragment is shown;
        // tapping it before then would find no such text.
        waitFor(() -> texts(mine.getView()).contains(user.getNickName()));
        tap(mine.getView(), user.getNickName());
        UserInfoActivity profile = next(UserInfoActivity.class);
        String shown = screen(profile);
        // The freshly logged-in account shows the unbound and unverified labels, and its user name
        // must appear on the profile screen.
        assertTrue(shown, shown.contains("个人资料") && shown.contains(user.getUserName()) && shown.contains("未绑定") && shown.contains("未实名"));
    }

    @Test
    public void i3_changeAvatar() throws Exception {
        login();
        // The avatar URL is read before the change so the test can show that the server stored a
        // new one.
        String before = me().getString("userheadurl");
        UserInfoActivity profile = launch(UserInfoActivity.class, null);
        profile.findViewById(R.id.app_layout_userhead).performClick();
        // The picker is started for a result, and the same intent is handed to receiveResult below
        // so Robolectric can match it to its request code.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(profile.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 64×64 PNG is written to the cache directory, so the upload sends a decodable
            // image file and not an empty file.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> "头像更新成功".equals(toast()));
        String after = me().getString("userheadurl");
        // The server must have replaced the URL; the /files/ check ties the new one to the
        // uploaded file.
        assertFalse(after.equals(before));
        assertTrue(after.contains("/files/"));
    }

    @Test
    public void i4_favouriteGames() {
        login();
        call(new ParamsBuilder().put("cmd", 10106).put("toappid", "101").put("type", 1).build());
        // The activity is built with a controller, not launched, so the test can pause and resume
        // it after the broadcast.
        ActivityController<MyFavorGamesActivity> c = Robolectric.buildActivity(MyFavorGamesActivity.class).setup();
        MyFavorGamesActivity list = c.get();
        waitFor(() -> screen(list).contains("星辰传说"));
        tap(list.getWindow().getDecorView(), "星辰传说");
        assertEquals("101", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        // unfavoured on the detail page: back on the list it reloads
        call(new ParamsBuilder().put("cmd", 10106).put("toappid", "101").put("type", 2).build());
        BroadcastUtils.send(new Intent("com.norvatro.android.GAME_DETAIL_FAVOR"));
        // The short settle lets the broadcast be handled before the screen comes back with pause
        // and resume.
        settle(100);
        c.pause().resume();
        // The reload after resume is delayed, so later idles 1000 ms before it waits for the
        // empty-list text.
        later(1000, list.getWindow().getDecorView(), "暂无收藏哦！");
        assertFalse(screen(list).contains("星辰传说"));
    }

    @Test
    public void i5_reservedGames() {
        login();
        call(new ParamsBuilder().put("cmd", 10102).put("toappid", "105").put("type", 1).build());
        ActivityController<MySubscribeGamesActivity> c = Robolectric.buildActivity(MySubscribeGamesActivity.class).setup();
        MySubscribeGamesActivity list = c.get();
        waitFor(() -> screen(list).contains("铁血战歌"));
        assertTrue(screen(list).contains("我的预约"));
        call(new ParamsBuilder().put("cmd", 10102).put("toappid", "105").put("type", 2).build());
        // The broadcast carries the app id and warm-up state as extras next to its action.
        BroadcastUtils.send(new Intent("com.norvatro.android.APP_ORDER_OR_CANCEL").putExtra("appId", "105").putExtra("warmUpState", 0));
        settle(100);
        c.pause().resume();
        // As in the favourites test, the list only shows its empty text once the delayed reload
        // after resume has run.
        later(1000, list.getWindow().getDecorView(), "暂无预约哦！");
        assertFalse(screen(list).contains("铁血战歌"));
    }

    @Test
    public void i6_changeNickname() throws Exception {
        login();
        UserInfoActivity profile = launch(UserInfoActivity.class, null);
        // Tapping the nickname row opens a dialog, and dialog() returns the one now shown.
        profile.findViewById(R.id.app_layout_nickname).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("星海旅人");
        tap(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> screen(profile).contains("星海旅人"));
        assertEquals("星海旅人", me().getString("nickname"));
        // The toast is checked after the screen and server both hold the new name, so it is the
        // last message shown.
        assertEquals("更新成功", toast());
        // the server refuses an empty name: its message shows, the name stays
        profile.findViewById(R.id.app_layout_nickname).performClick();
        dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText(" ");
        tap(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> "昵称须为1-16个字符".equals(toast()));
        // A rejected change must leave both the stored and the shown nickname as the earlier
        // value.
        assertEquals("星海旅人", me().getString("nickname"));
        assertTrue(screen(profile).contains("星海旅人"));
    }

    @Test
    public void i7_myCommentRowsShowTheirOwnComment() {
        login();
        MyCommentsActivity list = launch(MyCommentsActivity.class, null);
        // a comment without content or game, in a row that showed another one, shows neither
        String shown = texts(rebound(list, new CommentAppAdapter(),
                JsonParser.fromJsonClass("{\"content\":\"宠物很可爱\",\"appinfo\":{\"appname\":\"萌宠物语\"}}", CommentInfo.class),
                JsonParser.fromJsonClass("{\"content\":\"\"}", CommentInfo.class)));
        assertFalse(shown, shown.contains("宠物很可爱") || shown.contains("萌宠物语"));
    }

    @Test
    public void i8_closedMineNoLongerHearsMessages() throws Exception {
        // A controller is used so the activity can be taken all the way through pause, stop and
        // destroy.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment mine = tab(c.get(), 4);
        c.pause().stop().destroy();
        // The private field is read by reflection; renaming it or changing it from a List breaks
        // this test with NoSuchFieldException or ClassCastException.
        Field listeners = MessageCenter.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(MessageCenter.getInstance())).contains(mine));
    }
}
