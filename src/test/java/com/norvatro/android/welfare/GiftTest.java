/*
 * Checks the gift-pack screens. openGifts goes from a game's detail page through its gift button
 * to GameGiftActivity, and the tests claim packs, read codes from the dialog and the clipboard,
 * and compare them with what the server lists. clipboard reads the first item of the app's primary
 * clip, so it works only after a copy has put a clip there. The claimed-twice case claims through
 * the server after the screen has loaded, so the screen's tap meets the server's refusal.
 */
package com.norvatro.android.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.GiftInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.GameGiftActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.MyGiftListActivity;
import com.norvatro.android.ui.widget.container.GiftListCollectionView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ui.helper.Navigator;
import http.ParamsBuilder;
import json.JsonParser;

/** D1 a game's gift packs, D4 my gift codes. */
public class GiftTest extends WelfareBase {
    private GameGiftActivity openGifts() {
        GameDetailActivity detail = openDetail("102", "龙域争霸", 0);
        waitFor(() -> screen(detail).contains("礼包"));
        detail.findViewById(R.id.tv_gift).performClick();
        GameGiftActivity a = next(GameGiftActivity.class);
        waitFor(() -> screen(a).contains("开服礼包"));
        return a;
    }

    /**
     * ClipboardManager gives no primary clip until something was copied, so calling this before a
     * copy fails with a null pointer.
     */
    private static String clipboard() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void d1_claimAndCopyGiftCode() {
        login();
        GameGiftActivity a = openGifts();
        tap(a.getWindow().getDecorView(), "领取");
        // Waiting on the dialog's code text is what makes the toast check that follows run after
        // the claim has finished.
        waitFor(() -> dialogTexts().contains("礼包码："));
        assertEquals("领取成功", toast());
        // The first entry of the server's gift-code list is taken as the code just claimed, so
        // this test relies on that claim being first in the list.
        JSONObject mine = call(new ParamsBuilder().put("cmd", 10303).put("page", 1).put("pagesize", 10).build())
                .optJSONObject("data").optJSONArray("list").optJSONObject(0);
        String code = mine.optString("giftcode");
        assertTrue(dialogTexts(), dialogTexts().contains("礼包码：" + code) && dialogTexts().contains("游戏内兑换码领取"));
        tap(dialog().getWindow().getDecorView(), "复制");
        assertEquals(code, clipboard());
        assertEquals("已复制", toast());
        assertTrue(screen(a).contains("已领"));
    }

    @Test
    public void d1_claimNeedsLoginAndOnce() {
        GameGiftActivity a = openGifts();
        tap(a.getWindow().getDecorView(), "领取");
        started(LoginByAccountActivity.class);

        login();
        GameGiftActivity b = openGifts();
        call(new ParamsBuilder().put("cmd", 10302).put("id", "2").build()); // claimed elsewhere meanwhile
        // The screen was loaded before the server-side claim, so it still offers the button, and
        // this tap reaches the server's refusal.
        tap(b.getWindow().getDecorView(), "领取");
        waitFor(() -> "您已领取过该礼包".equals(toast()));
        assertTrue(screen(b).contains("领取"));
    }

    @Test
    public void d1_giftListFromLayoutCopiesCode() {
        GameGiftActivity a = openGifts();
        GiftListCollectionView list = new GiftListCollectionView(a, null); // as a layout file inflates it
        // setDatas gets one GiftInfo parsed from JSON with state 2 and a code, and the test
        // expects that row to offer a copy button.
        list.setDatas(java.util.Collections.singletonList(JsonParser.fromJsonClass(
                "{\"id\":\"1\",\"giftname\":\"新手礼包\",\"giftcode\":\"NEW2024\",\"state\":2}", GiftInfo.class)));
        // A view built outside an activity's layout is never measured, so the test measures it at
        // exactly 1080 pixels wide with an unbounded height and then lays it out at the height it
        // asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        tap(list, "复制");
        assertEquals("NEW2024", clipboard());
        assertEquals("已复制", toast());
    }

    @Test
    public void d4_myGiftCodes() {
        login();
        // The server's reply to this claim carries the new code as data, and the list screen must
        // then show that same code.
        String code = call(new ParamsBuilder().put("cmd", 10302).put("id", "1").build()).optString("data");
        Navigator.openMyGifts();
        MyGiftListActivity a = next(MyGiftListActivity.class);
        waitFor(() -> screen(a).contains(code));
        assertTrue(screen(a), screen(a).contains("新手礼包") && screen(a).contains("有效期至2030-12-31"));
        a.findViewById(R.id.tv_copy).performClick();
        assertEquals(code, clipboard());
        // Tapping the cover opens the game's detail page.
        a.findViewById(R.id.view_cover).performClick();
        started(GameDetailActivity.class);
    }
}
