/*
 * Walks through the rebate screens. openCentre finds the entrance titled 返利中心 in the server's
 * list, follows its jump to RebateActivity and waits for a given text on the screen or in a
 * dialog. openForm goes on from there by tapping 申请. The four-argument type fills server, role
 * name and role id and submits, so each call tests one set of input against the toasts it brings,
 * and applications are read back from the server with lastApplication.
 */
package com.norvatro.android.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.RebateActivity;
import com.norvatro.android.ui.activity.RebateApplyActivity;
import com.norvatro.android.ui.activity.RebateHistoryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import app.ui.helper.AccountManager;
import app.ui.helper.Navigator;
import http.ParamsBuilder;
import json.JsonParser;

/** D8 the rebate centre, D9 rebates to apply for, D10 applying, D11 history, D12 FAQ. */
public class RebateTest extends WelfareBase {
    /** The home entrance 返利中心, as HomePageEntryView jumps. */
    private RebateActivity openCentre(String waitFor) {
        JSONArray entrances = call(new ParamsBuilder().put("cmd", 10016).build()).optJSONArray("data");
        // The loop does not stop at a match, so a second entrance with the same title would be
        // jumped to twice.
        for (int i = 0; i < entrances.length(); i++) {
            if ("返利中心".equals(entrances.optJSONObject(i).optString("title"))) {
                Navigator.jump(JsonParser.fromJson(entrances.optJSONObject(i).optString("actobj"), JumpInfo.class));
            }
        }
        RebateActivity a = next(RebateActivity.class);
        // The awaited text may sit on the screen or in a dialog: signed out, the centre raises a
        // login prompt, as d8 shows.
        waitFor(() -> screen(a).contains(waitFor) || dialogTexts().contains(waitFor));
        return a;
    }

    private RebateApplyActivity openForm() {
        RebateActivity centre = openCentre("单日充值满100元返10%");
        tap(centre.getWindow().getDecorView(), "申请");
        return next(RebateApplyActivity.class);
    }

    private static void type(RebateApplyActivity a, String server, String roleName, String role) {
        // These three-argument calls go to the inherited type, one EditText each; this overload
        // only bundles them and presses submit.
        type(a, R.id.et_server, server);
        type(a, R.id.et_role_name, roleName);
        type(a, R.id.et_role, role);
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> true);
    }

    @Test
    public void d8_rebateCentre() {
        RebateActivity out = openCentre("登录后才可查看可申请的返利，是否登录？");
        // Signed out, both the login dialog and the screen's placeholder text must appear, and the
        // dialog's 立即登录 must lead to login.
        waitFor(() -> screen(out).contains("请登录后查看返利信息"));
        tap(dialog().getWindow().getDecorView(), "立即登录");
        started(LoginByAccountActivity.class);

        login();
        RebateActivity a = openCentre("单日充值满100元返10%");
        // Two seconds of main-looper time pass before AccountManager's pay time is compared with
        // the server's first rebate entry; work posted with a delay runs only when this clock
        // moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JSONObject rebate = call(new ParamsBuilder().put("cmd", 10601).build()).optJSONObject("data").optJSONArray("list").optJSONObject(0);
        assertEquals(rebate.optString("paytime"), AccountManager.getInstance().getPayTime());
        assertTrue(screen(a).contains("返利申请") && screen(a).contains("返利FAQ"));
    }

    @Test
    public void d9_rebatesToApplyFor() {
        login();
        RebateActivity a = openCentre("单日充值满100元返10%");
        String s = screen(a);
        assertTrue(s, s.contains("返利申请提交后1-3个工作日内审核发放") && s.contains("每个角色每日可申请一次"));
        tap(a.getWindow().getDecorView(), "申请");
        // The form opened from the centre must name the offer's game in tv_app_name.
        assertEquals("星辰传说", ((android.widget.TextView) next(RebateApplyActivity.class).findViewById(R.id.tv_app_name)).getText().toString());
    }

    @Test
    public void d10_submitApplication() {
        login();
        RebateApplyActivity a = openForm();
        // A role id is given here, but d10_checksAndRefusal leaves it empty and still reaches the
        // server, so only server and role name are checked on the device.
        type(a, "S1 青云", "逍遥子", "10001");
        waitFor(a::isFinishing);
        assertEquals("申请已提交", toast());
        JSONObject r = lastApplication();
        assertEquals("101", r.optString("appid"));
        assertEquals("逍遥子", r.optString("rolename"));
    }

    @Test
    public void d10_checksAndRefusal() {
        login();
        RebateApplyActivity a = openForm();
        // A server field of only spaces fails first, and then a blank role name fails, so blank
        // input counts as empty; each failure leaves the form open.
        type(a, "  ", "逍遥子", "");
        assertEquals("请输入游戏区服", toast());
        type(a, "S1 青云", " ", "");
        assertEquals("请输入角色名", toast());
        account.UserSession.clear(); // the session ended meanwhile: the server refuses
        type(a, "S1 青云", "逍遥子", "");
        waitFor(() -> "请先登录".equals(toast()));
        // A refusal from the server keeps the form open, while success finishes it.
        assertFalse(a.isFinishing());
    }

    @Test
    public void d11_history() {
        // Opened while signed out, the history screen finishes itself at once.
        Navigator.openRebateHistory();
        assertTrue(next(RebateHistoryActivity.class).isFinishing());

        login();
        RebateApplyActivity form = openForm();
        type(form, "S1 青云", "逍遥子", "10001");
        waitFor(form::isFinishing);
        RebateActivity centre = openCentre("单日充值满100元返10%");
        config.AppConfig.rebateIntro = null; // no configured intro: the list's tips fill the header
        centre.findViewById(R.id.iv_title_apply_record).performClick();
        RebateHistoryActivity a = next(RebateHistoryActivity.class);
        waitFor(() -> screen(a).contains("角色名称：逍遥子"));
        assertTrue(screen(a), screen(a).contains("申请记录") && screen(a).contains("审核中") && screen(a).contains("星辰传说"));
        assertTrue(screen(a), screen(a).contains("返利申请提交后1-3个工作日内审核发放"));
        // Tapping a history row opens the application form again, filled from that record, as the
        // role-name check shows.
        row(a.getWindow().getDecorView(), "角色名称：逍遥子").performClick();
        waitFor(() -> true);
        RebateApplyActivity again = next(RebateApplyActivity.class);
        assertEquals("逍遥子", ((EditText) again.findViewById(R.id.et_role_name)).getText().toString());
    }

    @Test
    public void d12_faq() {
        login();
        RebateActivity a = openCentre("单日充值满100元返10%");
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> screen(a).contains("返利多久到账？"));
        assertFalse(screen(a).contains("审核通过后1-3个工作日内发放。"));
        a.findViewById(R.id.layout_question).performClick();
        waitFor(() -> screen(a).contains("审核通过后1-3个工作日内发放。"));
    }
}
