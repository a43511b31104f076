/*
 * Tests the game detail screen against the test server: the loaded text, the reserve and favour
 * buttons, a bad app id, and the signed-out state followed by a login broadcast. Each toggle test
 * clicks, waits for the label to change, and then reads the server state through detailOnServer.
 * The server must therefore reflect each click before the next click reverses it.
 */
package com.norvatro.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;

import org.json.JSONObject;
import org.junit.Test;

import account.UserSession;
import app.ui.helper.Navigator;
import http.ParamsBuilder;
import util.BroadcastUtils;

/** C1-C3: a game's detail as a game row opens it; reserving and favouring it there. */
public class GameDetailTest extends DetailBase {
    /**
     * Returns the response's "data" object for appId. The tests read warmupstate inside its "app"
     * object and isfavor at its top level; each is 1 when set and 0 when not.
     */
    private static JSONObject detailOnServer(String appId) {
        return call(new ParamsBuilder().put("cmd", 10101).put("toappid", appId).build()).optJSONObject("data");
    }

    @Test
    public void detailLoads() {
        String s = screen(openDetail("101", "星辰传说", 0));
        assertTrue(s, s.contains("经典回合制仙侠") && s.contains("组队闯秘境，收集百种伙伴。") && s.contains("版本号：1.2.0"));
    }

    @Test
    public void reserveAndCancel() {
        login();
        GameDetailActivity a = openDetail("105", "铁血战歌", 0);
        a.findViewById(R.id.tv_order).performClick();
        waitFor(() -> screen(a).contains("已预约"));
        assertEquals("预约成功", toast());
        // Checks the server as well as the label, so a label that changed without the server
        // recording the reservation fails here.
        assertEquals(1, detailOnServer("105").optJSONObject("app").optInt("warmupstate"));
        a.findViewById(R.id.tv_order).performClick();
        waitFor(() -> !screen(a).contains("已预约"));
        assertEquals(0, detailOnServer("105").optJSONObject("app").optInt("warmupstate"));
    }

    @Test
    public void favourAndUnfavour() {
        login();
        GameDetailActivity a = openDetail("101", "星辰传说", 0);
        a.findViewById(R.id.tv_favor).performClick();
        waitFor(() -> screen(a).contains("已收藏"));
        assertEquals(1, detailOnServer("101").optInt("isfavor"));
        a.findViewById(R.id.tv_favor).performClick();
        waitFor(() -> !screen(a).contains("已收藏"));
        assertEquals(0, detailOnServer("101").optInt("isfavor"));
    }

    @Test
    public void badGameSignedOutAndLogin() {
        // With an empty id and name, the screen is expected to toast 数据异常 instead of loading; id
        // 999 then shows 加载失败.
        Navigator.openAppDetail("", "");
        next(GameDetailActivity.class);
        assertEquals("数据异常", toast());
        assertTrue(screen(openDetail("999", "", 0)).contains("加载失败"));

        UserInfo user = login();
        // Makes a server call for 105 while signed in, then clears only the local session. The
        // signed-out screen must not show 已预约, while the final wait expects it once the user is
        // back.
        call(new ParamsBuilder().put("cmd", 10102).put("toappid", "105").put("type", 1).build());
        UserSession.clear();
        GameDetailActivity a = openDetail("105", "铁血战歌", 0);
        assertFalse(screen(a).contains("已预约"));
        a.findViewById(R.id.tv_order).performClick();
        assertEquals("请先登录", toast());
        next(LoginByAccountActivity.class);
        a.findViewById(R.id.tv_favor).performClick();
        next(LoginByAccountActivity.class);

        // Restores the saved user and sends the login-success broadcast without reopening the
        // screen. The activity that is already open must react and show the reservation.
        UserSession.saveUserInfo(user);
        BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
        waitFor(() -> screen(a).contains("已预约"));
    }
}
