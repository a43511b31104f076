/*
 * Drives the message centre, its notice and interaction pages and the service message list against
 * the test server, through the helpers of StartBase and AppTest. Each test first sets up
 * server-side state with login() and call(), then opens a screen, waits for its text and checks
 * badges, dot visibility, started activities and values stored in AccountManager. Two tests also
 * bind rows directly with rebound, so that a value left over from an earlier bind on the same row
 * is caught.
 */
package com.norvatro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommentMsgInfo;
import com.norvatro.android.data.entity.MessageInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.MyMsgActivity;
import com.norvatro.android.ui.activity.NewGameSubscribeActivity;
import com.norvatro.android.ui.activity.ServiceMessagesActivity;
import com.norvatro.android.ui.activity.WebActivity;

import org.json.JSONObject;
import org.junit.Test;

import account.UserSession;
import app.adapter.CommentMsgAdapter;
import app.adapter.MessageAdapter;
import app.ui.helper.AccountManager;
import http.ParamsBuilder;
import json.JsonParser;

/** Jobs H1-H4: the message centre, system notices, service messages, interaction messages. */
public class MessagesTest extends StartBase {

    /**
     * Tab 0 is the notice page and tab 1 the interaction page, as the labels checked in h1 show;
     * getTabAt returns null for an index outside the tab count, so a wrong index fails here with a
     * NullPointerException.
     */
    private static BadgeDrawable badge(MyMsgActivity msg, int tab) {
        return ((TabLayout) msg.findViewById(R.id.tab_layout)).getTabAt(tab).getBadge();
    }

    @Test
    public void h1_messageCentreFromMineWithBadges() {
        // Signing in before the start is required: the Mine grid only has an unread count to show
        // for a session.
        login();
        MainActivity main = start(null);
        Fragment mine = tab(main, 4);
        // the service grid's 消息中心 shows the unread count
        waitFor(() -> texts(mine.getView().findViewById(R.id.rv_my_service)).contains("1\n消息中心"));
        tap(mine.getView(), "消息中心");
        MyMsgActivity msg = next(MyMsgActivity.class);
        waitFor(() -> badge(msg, 0).isVisible());
        assertTrue(screen(msg).contains("通知消息\n互动消息"));
        // The badge number must match the count of 1 shown in the Mine grid, so both screens have
        // to read the same unread total.
        assertEquals(1, badge(msg, 0).getNumber());
        // No comments are made in this test, so the interaction tab must stay without a badge.
        assertFalse(badge(msg, 1).isVisible());
    }

    @Test
    public void h2_systemNoticesAndTheirHeader() {
        MyMsgActivity msg = launch(MyMsgActivity.class, null);
        // The header row is taken as the red dot's parent, so the tv_time lookup below only
        // matches the header and not a notice row.
        View header = (View) msg.findViewById(R.id.iv_red_dot).getParent();
        // the notices, and the header's state (its dot is shown before that comes)
        waitFor(() -> screen(msg).contains("祝您游戏愉快") && !texts(header.findViewById(R.id.tv_time)).isEmpty());
        assertTrue(texts(header).contains("欢迎来到Norvatro游戏平台"));
        // The dot is checked before any tap, so the GONE check further down proves that the header
        // tap clears it.
        assertEquals(View.VISIBLE, msg.findViewById(R.id.iv_red_dot).getVisibility());
        // a notice opens its content as a page
        tap(msg.findViewById(R.id.view_pager), "祝您游戏愉快！");
        // The page gets the notice content as raw HTML in its extra, tags included, not as
        // rendered text.
        assertEquals("<p>祝您游戏愉快！</p>", started(WebActivity.class).getStringExtra(WebActivity.EXTRA_CONTENT));
        // the header opens the service messages and marks the notice read
        tap(msg.findViewById(R.id.view_pager), "系统消息");
        started(ServiceMessagesActivity.class);
        assertEquals(View.GONE, msg.findViewById(R.id.iv_red_dot).getVisibility());
        // Reading the read mark back from AccountManager ties it to stored state, not only to the
        // hidden dot; the value is fixed by the server's test data.
        assertEquals(1700000000L, AccountManager.getInstance().getSyncTime());
    }

    @Test
    public void h3_serviceMessagesWithTheirButton() {
        login();
        ServiceMessagesActivity list = launch(ServiceMessagesActivity.class, null);
        waitFor(() -> screen(list).contains("注册成功"));
        assertTrue(screen(list).contains("服务消息"));
        // Tapping on the decor view lets the button be found anywhere in the window, whichever row
        // it sits in.
        tap(list.getWindow().getDecorView(), "看看新游");
        started(NewGameSubscribeActivity.class);
        // a message without content, in a row that showed another one, shows none
        String shown = texts(rebound(list, new MessageAdapter(), JsonParser.fromJsonClass("{\"content\":\"<p>旧消息</p>\"}", MessageInfo.class),
                JsonParser.fromJsonClass("{\"title\":\"新消息\"}", MessageInfo.class)));
        assertTrue(shown, shown.contains("新消息") && !shown.contains("旧消息"));
    }

    @Test
    public void h4_interactionMessages() throws Exception {
        // The author's UserInfo is kept so the session can be put back after the second login
        // replaces it.
        UserInfo author = login();
        call(new ParamsBuilder().put("cmd", 10202).put("toappid", "104").put("content", "宠物很可爱").build());
        // The author's own newest comment is read back to get the commentid that the reply below
        // targets.
        JSONObject mine = call(new ParamsBuilder().put("cmd", 10205).build()).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        UserInfo replier = login();
        call(new ParamsBuilder().put("cmd", 10202).put("tocommentid", mine.getString("commentid")).put("content", "同意你的看法").build());
        // The session goes back to the author before the screen opens, so the interaction page
        // loads the reply addressed to them.
        UserSession.saveUserInfo(author);

        MyMsgActivity msg = launch(MyMsgActivity.class, null);
        ViewPager pager = msg.findViewById(R.id.view_pager);
        // Item 1 of the pager is the interaction page; its list loads only once it is selected
        // here.
        pager.setCurrentItem(1);
        waitFor(() -> screen(msg).contains("回复了你的评论"));
        String shown = screen(msg);
        // The newline after the nickname checks that the name stands on its own line in the row.
        assertTrue(shown, shown.contains(replier.getNickName() + "\n") && shown.contains("回复你：同意你的看法") && shown.contains("宠物很可爱"));
        tap(pager, "萌宠物语");
        // The row links to the game the original comment was made on, app 104 from the first call.
        assertEquals("104", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        // a praise may come without reply text: its row shows the praised comment
        String praise = texts(rebound(msg, new CommentMsgAdapter(), JsonParser.fromJsonClass("{\"type\":2,\"content\":\"宠物很可爱\"}", CommentMsgInfo.class)));
        assertTrue(praise, praise.contains("点赞了你的评论") && praise.contains("宠物很可爱"));
        // shown again once loaded, the newest id is kept as seen: no unread interactions left
        assertEquals("", AccountManager.getInstance().getLastCommentMsgId());
        pager.setCurrentItem(0);
        // Leaving the interaction page and coming back is what stores the newest loaded id.
        pager.setCurrentItem(1);
        waitFor(() -> !AccountManager.getInstance().getLastCommentMsgId().isEmpty());
        // The server's count under key 9 for the stored id must be 0, so the stored id has to be
        // the newest one.
        assertEquals(0, call(new ParamsBuilder().put("cmd", 10505).put("commentid", AccountManager.getInstance().getLastCommentMsgId()).build())
                .getJSONObject("data").getInt("9"));
    }
}
