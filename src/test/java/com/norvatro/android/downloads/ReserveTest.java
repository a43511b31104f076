/*
 * Tests reserving an upcoming game from its magic button on the NewGameSubscribeActivity screen,
 * which is reached through Navigator.jump. The device calendar is faked through the content
 * resolver's shadow: rows() supplies the cursor the app's queries get, and the recorded inserts
 * and deletes are read back to check the event and reminder. answer() taps the button, reads the
 * dialog text and taps the chosen answer. reserveGates checks the gates in order: login first,
 * then a bound phone, then the calendar permission.
 */
package com.norvatro.android.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.ui.activity.BindPhoneActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.NewGameSubscribeActivity;
import com.norvatro.android.ui.widget.button.BaseMagicButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.helper.Navigator;
import http.ParamsBuilder;

/** G2: reserving an upcoming game from its magic button, with the calendar reminder. */
public class ReserveTest extends DownloadsBase {
    /**
     * Set by upcoming(); later steps read strings and permission requests from it.
     */
    private NewGameSubscribeActivity screen;

    /** The upcoming games' screen (home entry "开服表"), and 铁血战歌's button on it. */
    private BaseMagicButton upcoming() {
        Navigator.jump(JumpInfo.objectFromData("{\"type\":8,\"title\":\"开服表\"}"));
        screen = next(NewGameSubscribeActivity.class);
        // Waits until the list shows the 铁血战歌 button, then searches the tree again to return it.
        waitFor(() -> button(screen.getWindow().getDecorView(), "铁血战歌") != null);
        return button(screen.getWindow().getDecorView(), "铁血战歌");
    }

    /** The device calendar's answer to a query: count rows, each with id 1. */
    private static BaseCursor rows(int count) {
        // Only the members a simple lookup uses are overridden. Every column reads as 1, so the
        // app finds calendar or event id 1; with count 0, moveToFirst is false and no row is
        // found.
        return new BaseCursor() {
            public int getCount() {
                return count;
            }

            public boolean moveToFirst() {
                return count > 0;
            }

            public long getLong(int column) {
                return 1;
            }

            public void close() {
            }
        };
    }

    /** Taps b and then the answer in the dialog it leads to; the dialog's text. */
    private static String answer(BaseMagicButton b, String answer) {
        b.performClick();
        // A ProgressDialog does not count, so the wait lasts until the dialog with the answers
        // shows. Its text is read before the answer is tapped.
        waitFor(() -> dialog() != null && dialog().isShowing()
                && !(dialog() instanceof android.app.ProgressDialog));
        Dialog d = dialog();
        String text = texts(d.getWindow().getDecorView());
        tap(d.getWindow().getDecorView(), answer);
        return text;
    }

    @Test
    public void g2_reserveAndCancel() {
        phoneUser();
        // Both calendar permissions are granted and the calendar query finds one row, so the
        // reminder can be added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, rows(1));
        BaseMagicButton b = upcoming();
        assertEquals("预约", b.getText().toString());
        // getOpenTimeStamp is in seconds; times 1000 gives the milliseconds that the dialog's date
        // and the event's DTSTART are checked against.
        long open = ((AppInfo) b.getTag()).getOpenTimeStamp() * 1000L;
        String dialog = answer(b, "确定");
        assertTrue(dialog, dialog.contains("预约成功，游戏预计在" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(open))
                + "上线，点击确定为您加入日历提醒，开服前10分钟提醒您。"));
        assertEquals("已设置提醒，上线前10分钟提醒您。", toast());
        ContentValues event = null, reminder = null;
        // Keeps the last insert made into Events and the last made into Reminders.
        for (ShadowContentResolver.InsertStatement s : calendar.getInsertStatements()) {
            if (s.getUri().equals(CalendarContract.Events.CONTENT_URI)) event = s.getContentValues();
            if (s.getUri().equals(CalendarContract.Reminders.CONTENT_URI)) reminder = s.getContentValues();
        }
        assertEquals(screen.getString(R.string.app_name) + " 铁血战歌首发上线啦！快去下载游玩吧！", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(open, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(10, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        waitFor(() -> "已预约".contentEquals(b.getText()));
        assertEquals(1, call(new ParamsBuilder().put("cmd", 10101).put("toappid", "105").build())
                .optJSONObject("data").optJSONObject("app").optInt("warmupstate"));

        // An events cursor with one row lets cancelling find an event to delete; the first delete
        // must target Events.
        calendar.setCursor(CalendarContract.Events.CONTENT_URI, rows(1));
        // Cancelling asks nothing: a tap on 已预约 turns the label back to 预约, and the server's
        // warmupstate returns to 0.
        b.performClick();
        waitFor(() -> "预约".contentEquals(b.getText()));
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getDeleteStatements().get(0).getUri());
        assertEquals("已取消预约", toast());
        assertEquals(0, call(new ParamsBuilder().put("cmd", 10101).put("toappid", "105").build())
                .optJSONObject("data").optJSONObject("app").optInt("warmupstate"));
    }

    /** Reserving needs a login and a bound phone; without the calendar permission there is no reminder. */
    @Test
    public void reserveGates() {
        BaseMagicButton b = upcoming();
        b.performClick();
        started(LoginByAccountActivity.class);
        assertEquals("请先登录", toast());

        login();
        // The dialog text's second line, index 1 after trim and split, holds the bind-phone
        // message. Answering 去绑定 opens BindPhoneActivity.
        assertEquals("当前账号未绑定手机号，请绑定后再预约游戏。", answer(b, "去绑定").trim().split("\n")[1]);
        started(BindPhoneActivity.class);

        phoneUser();
        answer(b, "确定");
        // The permission request is answered by hand with both permissions denied. The app must
        // then toast and insert nothing into the calendar.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("未得到相关权限，无法添加日程信息！", toast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().isEmpty());
    }
}
