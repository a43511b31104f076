/*
 * Tests a game's comments under Robolectric: listing and sorting them on the detail screen,
 * liking, replying, writing and deleting, a comment's thread, and the Mine list of my comments.
 * Comments are set up directly on the server with post, which returns the new id and takes a
 * parent id for replies. Results are checked both on screen and through call with ParamsBuilder
 * commands. The 1600dp-high screen lets the list lay out more rows at once for row and find to
 * reach.
 */
package com.norvatro.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.CommentDetailActivity;
import com.norvatro.android.ui.activity.CommentSubmitActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.MyCommentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.adapter.CommentAdapter;
import app.ui.helper.Navigator;
import http.ParamsBuilder;
import listadapter.ItemViewHolder;

/** C7-C12: a game's comments, liking, replying, writing, a comment's thread and my comments. */
@Config(qualifiers = "w360dp-h1600dp")
public class CommentTest extends DetailBase {
    /**
     * Opens the detail at tab 1, the tab myComments expects comment rows to open, and waits until
     * the given text is on screen.
     */
    private static GameDetailActivity comments(String appId, String shown) {
        GameDetailActivity a = openDetail(appId, "", 1);
        waitFor(() -> screen(a).contains(shown));
        return a;
    }

    /** Writes text in the open comment form and sends it. */
    private static CommentSubmitActivity write(String hint, String text) {
        CommentSubmitActivity form = next(CommentSubmitActivity.class);
        EditText input = form.findViewById(R.id.et_content);
        assertEquals(hint, input.getHint().toString());
        input.setText(text);
        // Counting toasts before the click lets the wait end on a new toast as well as on the form
        // finishing. Both accepted and refused comments therefore return, and the caller checks
        // which one happened.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> form.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return form;
    }

    private static int likesOnServer(String commentId) {
        // Reads data.comment.praisenum from the reply for this id; optInt gives 0 when the count
        // is absent.
        return call(new ParamsBuilder().put("cmd", 10206).put("id", commentId).build()).optJSONObject("data")
                .optJSONObject("comment").optInt("praisenum");
    }

    @Test
    public void commentsAndSort() {
        login();
        // The first comment gets an extra call with its id, and the default order is then expected
        // to put it first.
        String liked = post("106", "先发的评论有人赞", "");
        call(new ParamsBuilder().put("cmd", 10204).put("id", liked).build());
        post("106", "后发的评论没人赞", "");
        GameDetailActivity a = comments("106", "后发的评论没人赞");
        String s = screen(a);
        // The screen text doubles as the failure message, and the check compares the positions of
        // the two comments in it.
        assertTrue(s, s.contains("评论(2)") && s.indexOf("先发的评论有人赞") < s.indexOf("后发的评论没人赞"));

        a.findViewById(R.id.tv_sort).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_sort_type).performClick();
        // Choosing the popup's entry flips the order; afterwards the header shows 最新 and the popup
        // offers 最热 instead.
        waitFor(() -> screen(a).indexOf("后发的评论没人赞") < screen(a).indexOf("先发的评论有人赞"));
        assertEquals("最新", ((TextView) a.findViewById(R.id.tv_sort)).getText().toString());
        assertEquals("最热", ((TextView) popup.findViewById(R.id.tv_sort_type)).getText().toString());
    }

    @Test
    public void likeComment() {
        login();
        String id = post("105", "等你来赞的评论", "");
        // Logging in again switches to a new account, so the like comes from someone other than
        // the author.
        login();
        GameDetailActivity a = comments("105", "等你来赞的评论");
        View praise = row(a.getWindow().getDecorView(), "等你来赞的评论").findViewById(R.id.ll_praise);
        praise.performClick();
        // The like count shows in full-width brackets.
        waitFor(() -> screen(a).contains("（1）"));
        assertEquals(1, likesOnServer(id));
        praise.performClick();
        // The second like is refused at once with a toast, and the server count stays 1.
        assertEquals("你已赞过该评论啦", toast());
        assertEquals(1, likesOnServer(id));
    }

    @Test
    public void replyToComment() {
        UserInfo author = login();
        String id = post("104", "有人一起组队吗", "");
        login();
        GameDetailActivity a = comments("104", "有人一起组队吗");
        row(a.getWindow().getDecorView(), "有人一起组队吗").findViewById(R.id.ll_reply).performClick();
        // The reply form's hint names the comment's author, and the reply then heads the list the
        // server returns for that comment.
        assertTrue(write("回复 " + author.getNickName(), "我来组队").isFinishing());
        assertEquals("我来组队", call(new ParamsBuilder().put("cmd", 10206).put("id", id).build()).optJSONObject("data")
                .optJSONArray("list").optJSONObject(0).optString("content"));
    }

    @Test
    public void rowOfCommentWithoutTextOrAuthor() {
        login();
        GameDetailActivity a = comments("101", "画面精美，组队很有意思！");
        View row = row(a.getWindow().getDecorView(), "画面精美，组队很有意思！");
        RecyclerView.ViewHolder holder = ((RecyclerView) row.getParent()).getChildViewHolder(row);
        CommentAdapter adapter = (CommentAdapter) holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        // The same holder is rebound with an empty CommentInfo, as happens when a row is reused.
        adapter.getData().set(position, new CommentInfo()); // the row is reused for a comment with no text and no user info
        adapter.onBindViewHolder((ItemViewHolder) holder, position);
        // Nothing from the previous comment may stay in the row, and the reply hint falls back to
        // the prefix with an empty name.
        assertFalse(texts(row), texts(row).contains("画面精美，组队很有意思！"));
        row.findViewById(R.id.ll_reply).performClick();
        assertEquals("回复 ", started(CommentSubmitActivity.class).getStringExtra(CommentSubmitActivity.EXTRA_HINT));
    }

    @Test
    public void writeComment() {
        login();
        Navigator.openAppDetailAtTab("103", "仙剑奇缘H5", 1);
        // The detail is built from the intent Navigator started, keeping its controller. That way
        // it can be stopped while the form is open and resumed afterwards, which is when the list
        // shows the new comment.
        ActivityController<GameDetailActivity> detail = Robolectric.buildActivity(GameDetailActivity.class, started(GameDetailActivity.class)).setup();
        GameDetailActivity a = detail.get();
        waitFor(() -> find(a.getWindow().getDecorView(), "写写你对游戏的评价") != null);
        row(a.getWindow().getDecorView(), "写写你对游戏的评价").performClick();
        detail.pause().stop();
        assertTrue(write("写写你对游戏的评价", "即点即玩很方便").isFinishing());
        assertEquals("发表成功", toast());
        detail.restart().resume();
        waitFor(() -> screen(a).contains("即点即玩很方便"));
    }

    @Test
    public void writeRefusals() {
        GameDetailActivity a = comments("101", "画面精美，组队很有意思！");
        a.findViewById(R.id.tv_comment).performClick();
        // While signed out, both the comment button and the like send the user to the account
        // login.
        assertEquals("请先登录", toast());
        next(LoginByAccountActivity.class);
        row(a.getWindow().getDecorView(), "画面精美，组队很有意思！").findViewById(R.id.ll_praise).performClick();
        next(LoginByAccountActivity.class);

        login();
        a.findViewById(R.id.tv_comment).performClick();
        CommentSubmitActivity form = write("写写你对游戏的评价", "好");
        // A one-character comment is refused as too short, and the form stays open.
        assertEquals("评论内容太短", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void commentThread() {
        UserInfo author = login();
        String id = post("102", "主楼的评论内容", "");
        post("102", "楼里的第一条回复", id);
        GameDetailActivity a = comments("102", "主楼的评论内容");
        row(a.getWindow().getDecorView(), "主楼的评论内容").performClick();
        CommentDetailActivity thread = next(CommentDetailActivity.class);
        // Replies show in the thread as the author's nickname, a full-width colon and the text.
        waitFor(() -> screen(thread).contains(author.getNickName() + "：楼里的第一条回复"));
        assertTrue(screen(thread).contains("主楼的评论内容"));

        row(thread.getWindow().getDecorView(), "主楼的评论内容").findViewById(R.id.ll_reply).performClick();
        write("回复 " + author.getNickName(), "楼里的第二条回复");
        // The main looper is moved on by a second after the form closes, and then the thread is
        // waited on for the new reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> screen(thread).contains(author.getNickName() + "：楼里的第二条回复"));
    }

    @Test
    public void deleteOwnComment() {
        login();
        post("101", "这条点评发错了", "");
        Navigator.openAppDetailAtTab("101", "星辰传说", 1);
        ActivityController<GameDetailActivity> detail = Robolectric.buildActivity(GameDetailActivity.class, started(GameDetailActivity.class)).setup();
        GameDetailActivity a = detail.get();
        waitFor(() -> screen(a).contains("这条点评发错了"));
        row(a.getWindow().getDecorView(), "画面精美，组队很有意思！").performClick();
        CommentDetailActivity other = next(CommentDetailActivity.class);
        waitFor(() -> screen(other).contains("画面精美，组队很有意思！"));
        // The seeded comment belongs to no one signed in here, so its thread offers no delete
        // entry.
        assertNull(find(other.getWindow().getDecorView(), "删除"));

        row(a.getWindow().getDecorView(), "这条点评发错了").performClick();
        // Pausing and stopping the detail before the thread opens lets the restart below reload
        // the list without the deleted comment.
        detail.pause().stop();
        CommentDetailActivity thread = next(CommentDetailActivity.class);
        waitFor(() -> find(thread.getWindow().getDecorView(), "删除") != null);
        find(thread.getWindow().getDecorView(), "删除").performClick();
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除该评论？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(thread::isFinishing);
        // The server's comment list for app 101 no longer holds the deleted text.
        assertFalse(call(new ParamsBuilder().put("cmd", 10201).put("toappid", "101").build()).toString().contains("这条点评发错了"));
        detail.restart().resume();
        waitFor(() -> !screen(a).contains("这条点评发错了"));
    }

    @Test
    public void myComments() {
        login();
        post("101", "我写过的一条点评", "");
        MainActivity main = launch(MainActivity.class, null);
        // Tab 4 is Mine, where the my-comments row sits.
        tab(main, 4);
        waitFor(() -> find(main.getWindow().getDecorView(), "我的点评") != null);
        row(main.getWindow().getDecorView(), "我的点评").performClick();
        MyCommentsActivity mine = next(MyCommentsActivity.class);
        waitFor(() -> screen(mine).contains("我写过的一条点评"));
        // Each row also names its game; app 101 is 星辰传说, as opened in deleteOwnComment.
        assertTrue(screen(mine).contains("星辰传说"));
        row(mine.getWindow().getDecorView(), "我写过的一条点评").performClick();
        Intent open = started(GameDetailActivity.class);
        assertEquals("101", open.getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        // Tapping a row opens that game's detail at tab 1, the same tab comments() opens.
        assertEquals(1, open.getIntExtra(GameDetailActivity.EXTRA_TAB, 0));
    }
}
