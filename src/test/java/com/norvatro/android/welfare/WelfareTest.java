/*
 * Covers a game's welfare offers. welfareTab opens the detail page and selects the third tab,
 * openWelfare taps an offer row into WelfareDetailActivity and waits for its rate text, and choose
 * drives the role and date pickers shown as popup windows. The apply test picks a role and today's
 * date, submits, and reads the new application back from the server. The failure test checks that
 * a signed-out load and a missing role both leave the screen open.
 */
package com.norvatro.android.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.WelfareDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.helper.Navigator;

/** D5 a game's welfare list, D6 welfare detail, D7 applying with a role and a date. */
public class WelfareTest extends WelfareBase {
    /** The game's 福利 tab. */
    private GameDetailActivity welfareTab(String appId, String welfare) {
        GameDetailActivity d = openDetail(appId, null, 0);
        ((TabLayout) d.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> screen(d).contains(welfare));
        return d;
    }

    private WelfareDetailActivity openWelfare(String appId, String welfare) {
        row(welfareTab(appId, welfare).getWindow().getDecorView(), welfare).performClick();
        waitFor(() -> true);
        WelfareDetailActivity a = next(WelfareDetailActivity.class);
        // Every offer opened this way must show 返15%, so this helper fits only offers whose detail
        // page has that text.
        waitFor(() -> screen(a).contains("返15%"));
        return a;
    }

    /**
     * Opens the role or date chooser until it lists shown (the roles and dates load after the offer: a user
     * opens it again), and taps the row showing tap unless it is null; the chooser's texts.
     */
    private static String choose(WelfareDetailActivity a, int field, String shown, String tap) {
        // A one-slot array lets the lambda keep the popup's view between retries, since a lambda
        // cannot assign a local variable.
        View[] pop = new View[1];
        waitFor(() -> {
            // From the second try on, the earlier popup is dismissed before the field is clicked
            // again, so only one chooser is open at a time.
            if (pop[0] != null) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            a.findViewById(field).performClick();
            // The view comes from Robolectric's record of the most recent popup window, so a click
            // that showed no new popup would read the previous chooser again.
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            waitFor(() -> true);
            return texts(pop[0]).contains(shown);
        });
        // The texts are read before any tap, so they describe the chooser as it was first shown.
        String texts = texts(pop[0]);
        if (tap != null) {
            row(pop[0], tap).performClick();
            waitFor(() -> true);
        }
        return texts;
    }

    @Test
    public void d5_gameWelfareList() {
        GameDetailActivity d = welfareTab("101", "充值返利");
        assertTrue(screen(d).contains("单日充值满100元返10%"));
        row(d.getWindow().getDecorView(), "充值返利").performClick();
        waitFor(() -> true);
        // The tapped row must pass this offer's configid, 1, in the intent.
        assertEquals("1", started(WelfareDetailActivity.class).getStringExtra("configid"));
    }

    @Test
    public void d6_welfareDetail() {
        WelfareDetailActivity a = openWelfare("101", "充值返利");
        String s = screen(a);
        assertTrue(s, s.contains("福利详情") && s.contains("单日充值满100元返10%") && s.contains("100") && s.contains("返10%"));

        // An unknown config id must end in the retry text rather than in a blank or closed screen.
        Navigator.openWelfareDetail("999");
        WelfareDetailActivity missing = next(WelfareDetailActivity.class);
        waitFor(() -> screen(missing).contains("加载失败，点击重试"));
    }

    @Test
    public void d7_applyWithRoleAndDate() {
        login();
        WelfareDetailActivity a = openWelfare("101", "充值返利");
        assertTrue(choose(a, R.id.tv_role, "逍遥子", "逍遥子").contains("S1 青云"));
        // Today's date is formatted as yyyy-MM-dd in the default time zone; it is both the text
        // waited for and the row tapped.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        choose(a, R.id.tv_date, today, today);
        waitFor(() -> screen(a).contains("所选日期的充值满足申请条件"));
        a.findViewById(R.id.btn_apply).performClick();
        waitFor(a::isFinishing);
        assertEquals("申请已提交", toast());
        JSONObject record = lastApplication();
        assertEquals("逍遥子", record.optString("rolename"));
        assertEquals("S1 青云", record.optString("servername"));
    }

    @Test
    public void d7_failuresKeepTheForm() {
        WelfareDetailActivity out = openWelfare("101", "充值返利"); // signed out: the roles can't load
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(out.isFinishing());
        // The loading dialog must be gone once the failure is shown.
        assertFalse(dialogTexts().contains("加载中"));

        login();
        WelfareDetailActivity a = openWelfare("102", "累充返利");
        choose(a, R.id.tv_date, " ~ ", null); // periods, as the offer has a recharge type
        // Only a date range was viewed and no role was picked, so applying must stop on the device
        // with 请选择角色.
        a.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> "请选择角色".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
