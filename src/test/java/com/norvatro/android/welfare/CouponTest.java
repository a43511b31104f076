/*
 * Drives the coupon screens end to end. openCoupons reads a jump from the server's reply and
 * follows it through Navigator into GameCouponActivity, and each test then taps, waits and checks
 * the visible texts, toasts and the server's own lists. Tests that claim call login first; the
 * signed-out tests skip it, so the screens must send the user to LoginByAccountActivity instead.
 */
package com.norvatro.android.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.ui.activity.GameCouponActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.MyCouponActivity;

import org.junit.Test;

import app.ui.helper.Navigator;
import http.ParamsBuilder;
import json.JsonParser;

/** D2 a game's coupons, D3 my coupons. */
public class CouponTest extends WelfareBase {
    /** The home welfare page's coupon banner, as HomeWelfareListView jumps. */
    private GameCouponActivity openCoupons() {
        // Element 1 of the data array is taken by position, so the coupon banner has to stay
        // second in the server's list.
        String jump = call(new ParamsBuilder().put("cmd", 10021).build()).optJSONArray("data").optJSONObject(1).optString("jumpdata");
        Navigator.jump(JsonParser.fromJson(jump, JumpInfo.class));
        GameCouponActivity a = next(GameCouponActivity.class);
        // Waiting for the coupon's name keeps every caller's first tap from running before the
        // list has loaded.
        waitFor(() -> screen(a).contains("星辰传说大额券"));
        return a;
    }

    @Test
    public void d2_claimCoupon() {
        login();
        GameCouponActivity a = openCoupons();
        assertTrue(screen(a), screen(a).contains("代金券") && screen(a).contains("满500可用") && screen(a).contains("剩余"));
        tap(a.getWindow().getDecorView(), "领取");
        waitFor(() -> "领取成功".equals(toast()));
        waitFor(() -> screen(a).contains("已领取"));
        // The server's list for cmd 10703 with type 1 must hold exactly one entry after the claim,
        // which shows the claim reached the server and not just the screen.
        assertEquals(1, call(new ParamsBuilder().put("cmd", 10703).put("type", 1).build())
                .optJSONObject("data").optJSONArray("list").length());
    }

    @Test
    public void d2_claimAndTitleNeedLogin() {
        GameCouponActivity a = openCoupons();
        tap(a.getWindow().getDecorView(), "领取");
        started(LoginByAccountActivity.class);
        // A signed-out claim tap goes straight to login without a toast, while the title button's
        // tap shows 请先登录 first.
        assertNull(toast());
        a.findViewById(R.id.tv_title_text_btn).performClick();
        assertEquals("请先登录", toast());
        started(LoginByAccountActivity.class);
    }

    @Test
    public void d3_myCouponsByState() {
        login();
        GameCouponActivity coupons = openCoupons();
        tap(coupons.getWindow().getDecorView(), "领取");
        waitFor(() -> screen(coupons).contains("已领取"));
        tap(coupons.getWindow().getDecorView(), "我的代金券");
        MyCouponActivity a = next(MyCouponActivity.class);
        waitFor(() -> screen(a).contains("去使用"));
        assertTrue(screen(a), screen(a).contains("未使用") && screen(a).contains("已过期") && screen(a).contains("￥"));
        tap(a.getWindow().getDecorView(), "去使用");
        started(GameDetailActivity.class);
    }

    @Test
    public void d3_myCouponsNeedLogin() {
        // Opened while signed out, MyCouponActivity is expected to finish itself at once.
        Navigator.openMyCoupons(0);
        MyCouponActivity a = next(MyCouponActivity.class);
        assertTrue(a.isFinishing());
    }
}
