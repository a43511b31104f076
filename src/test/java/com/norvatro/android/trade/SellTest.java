/*
 * Tests selling a role. roles() opens the role list from the market's title button, form() opens
 * the sell form for row 0, and submit() walks the SMS-code dialog against the codes the test
 * server stored. sellRole fills every field, attaches a generated PNG through the picker result,
 * and checks the listed goods through the 10401 keyword lookup. sellRules covers the phone-binding
 * gate, the empty and wrong code checks and the price limit, each expected to leave the form open.
 */
package com.norvatro.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.ui.activity.BindPhoneActivity;
import com.norvatro.android.ui.activity.ChoseSellRoleActivity;
import com.norvatro.android.ui.activity.SellActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import account.UserSession;
import http.ParamsBuilder;

public class SellTest extends TradeTest {

    /** From the market's 我要出售: the user's roles to sell. */
    private static ChoseSellRoleActivity roles() {
        market(tab(3)).findViewById(R.id.tv_title_text_btn).performClick();
        ChoseSellRoleActivity roles = next(ChoseSellRoleActivity.class);
        // 小号： appears only once the role rows have loaded, so callers can use the list right away.
        waitFor(() -> screen(roles).contains("小号："));
        return roles;
    }

    /** The sell form of the first role. */
    private static SellActivity form() {
        ChoseSellRoleActivity roles = roles();
        RecyclerView list = roles.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out. The wait in
        // roles() is what makes row 0 available here.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sell).performClick();
        return next(SellActivity.class);
    }

    /** Submits the form: the SMS code dialog, get a code, enter it (null: the one the server sent). */
    private static void submit(SellActivity sell, String code) {
        sell.findViewById(R.id.btn_submit).performClick();
        Dialog verify = dialog();
        // Reads the current code for this phone and scene 1 before asking for a new one, so the
        // wait can tell a fresh code from a stale one. before can be null for a new user.
        String before = server.smsCode(UserSession.getPhone(), 1);
        click(verify, R.id.tv_get_code);
        // Checks for both a non-null and a changed code, since the new code arrives asynchronously
        // after the tv_get_code tap.
        waitFor(() -> server.smsCode(UserSession.getPhone(), 1) != null && !server.smsCode(UserSession.getPhone(), 1).equals(before));
        ((EditText) verify.findViewById(R.id.et_code)).setText(code != null ? code : server.smsCode(UserSession.getPhone(), 1));
        // The code typed just before this is the server's current one when code is null, and
        // otherwise the given string as is, which sellRules uses for a wrong code.
        click(verify, R.id.tv_commit);
    }

    /** E5: the user's roles with their recharge, and the seller notice. */
    @Test
    public void chooseRole() {
        phoneUser();
        ChoseSellRoleActivity roles = roles();
        assertTrue(screen(roles).contains("小号：逍遥子    累计充值648元"));
        // The same title button on the role screen opens the seller notice dialog.
        roles.findViewById(R.id.tv_title_text_btn).performClick();
        String notice = dialogTexts();
        assertTrue(notice, notice.contains("卖家须知") && notice.contains("角色上架后不可再登录"));
    }

    /** E6: the form with a photo and the SMS code puts the role on sale. */
    @Test
    public void sellRole() throws Exception {
        phoneUser();
        SellActivity sell = form();
        String title = "出售测试" + System.nanoTime();
        type(sell, R.id.et_server, "S2 紫霄");
        type(sell, R.id.et_role_name, "逍遥子");
        type(sell, R.id.et_title, title);
        type(sell, R.id.et_price, "120");
        type(sell, R.id.et_reason, "满级");
        ((RecyclerView) sell.findViewById(R.id.rv_images)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_pic).performClick();
        // The tap on the first image cell starts an activity for a result. Its intent is captured
        // so the answer can be delivered to that exact request.
        Intent pick = shadowOf(sell).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // An 8x8 PNG is written into the cache dir so the form receives a file URI that points at
        // a decodable image.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(sell).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        submit(sell, null);
        waitFor(sell::isFinishing);
        assertEquals("提交成功，商品已上架", toast());
        // Looks the goods up by their unique title and checks what the server stored. The single
        // photolist entry matches the one picked image.
        JSONObject goods = call(new ParamsBuilder().put("cmd", 10401).put("keyword", title).build())
                .optJSONObject("data").optJSONArray("list").optJSONObject(0);
        assertEquals(120, goods.optInt("goodsprice"));
        assertEquals("S2 紫霄", goods.optString("servername"));
        assertEquals(64800, goods.optInt("paymoney"));
        assertEquals(1, goods.optJSONArray("photolist").length());
    }

    /** Sell rules: no bound phone (to bind it); empty or wrong SMS code; price under 6. */
    @Test
    public void sellRules() {
        // login() without phoneUser() gives a user whose sell tap is refused with the bind-phone
        // toast and sent to BindPhoneActivity.
        login();
        ChoseSellRoleActivity roles = roles();
        ((RecyclerView) roles.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_sell).performClick();
        assertEquals("请先绑定手机号", toast());
        next(BindPhoneActivity.class);

        phoneUser();
        SellActivity sell = form();
        type(sell, R.id.et_title, "规则");
        // Price 5 is below the limit, but that refusal comes only after a valid code, so the code
        // checks below come first.
        type(sell, R.id.et_price, "5");
        sell.findViewById(R.id.btn_submit).performClick();
        // Committing with no code gives the empty-code toast. The dialog is then dismissed so that
        // submit() works on a fresh one.
        click(dialog(), R.id.tv_commit);
        assertEquals("请输入验证码", toast());
        dialog().dismiss();
        submit(sell, "000000x");
        // The wrong-code toast is awaited rather than read at once, because the check waits on the
        // server.
        waitFor(() -> "验证码错误".equals(toast()));
        submit(sell, null);
        waitFor(() -> "售价不能低于6元".equals(toast()));
        // The form must stay open after the price refusal.
        assertTrue(!sell.isFinishing());
    }
}
