/*
 * Tests the coin wallet screens: a recharge through the pay screen, its input and session rules,
 * the recharge history and the wallet detail tabs. Each test gets a user first, with register()
 * where a zero balance is checked and login() elsewhere. Several tests then fund the user through
 * paid(0, money) on the server and read the screens reached from Mine's tab.
 */
package com.norvatro.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.ChargeActivity;
import com.norvatro.android.ui.activity.ChargeDetailActivity;
import com.norvatro.android.ui.activity.ChargeHistoryActivity;

import org.junit.Test;

import java.util.ArrayList;

import pay.PayChannelUtils;
import sdk.pay.PayActivity;

public class WalletTest extends TradeTest {

    /** Mine's coin row: the recharge screen. */
    private static ChargeActivity charge() {
        // tab(4) waits for Mine's service list, so the coin row is present when tapped.
        tab(4).findViewById(R.id.ll_jz_coin).performClick();
        return next(ChargeActivity.class);
    }

    private static void tapRow(RecyclerView list, int i, int id) {
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(id).performClick();
        settle(100);
    }

    /** F1, the test sets the pay screen paid: 50元 by Alipay; the pay-result query says 充值成功 and the balance grows. */
    @Test
    public void rechargePaid() {
        register();
        ChargeActivity charge = charge();
        assertTrue(screen(charge).contains("饺子币余额：0"));
        // Row 1 of the amount list is the 50元 choice, as the next assertion confirms.
        tapRow(charge.findViewById(R.id.recycleview), 1, R.id.layout_root_view);
        assertTrue(screen(charge).contains("确认支付：50元"));
        ((RecyclerView) charge.findViewById(R.id.recycleview_choose)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 of recycleview_choose is tapped to pick the pay way before the flag is set and the
        // order is submitted.
        PayActivity.setPaidForTest(true);
        charge.findViewById(R.id.tv_submit).performClick();
        pay(charge);
        // The success dialog follows the pay-result query, so it is awaited rather than checked at
        // once.
        waitFor(() -> dialogTexts().contains("充值成功"));
        assertTrue(screen(charge).contains("饺子币余额：50"));
    }

    /** F1 rules: the pay screen answers unpaid; an empty other amount; no pay way offered; signed out. */
    @Test
    public void rechargeRules() {
        register();
        ChargeActivity charge = charge();
        // Submitting with the screen's defaults still reaches the pay screen. Here it answers
        // unpaid and the balance stays 0.
        charge.findViewById(R.id.tv_submit).performClick();
        pay(charge);
        assertEquals("未支付", toast());
        assertTrue(screen(charge).contains("饺子币余额：0"));

        charge.findViewById(R.id.layout_other_amount).performClick();
        type(charge, R.id.et_other_amount, "");
        // The other amount is chosen but left empty, so the submit is refused with a toast.
        charge.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择或填入金额", toast());

        // With an empty channel list, a new ChargeActivity refuses the submit with the session
        // toast. The list stays empty for the rest of this test.
        PayChannelUtils.setChannels(new ArrayList<>());
        ChargeActivity none = launch(ChargeActivity.class, null);
        none.findViewById(R.id.tv_submit).performClick();
        assertEquals("登录信息过期或数据错误，请重新登录", toast());

        account.UserSession.clear();
        // With the session cleared, the recharge screen finishes itself as soon as it is launched.
        assertTrue(launch(ChargeActivity.class, null).isFinishing());
    }

    /** F2: Mine's 充值记录 lists the recharge; its row opens to the order number. */
    @Test
    public void rechargeHistory() {
        login();
        // A money-only order of 3000 fen, which the history shows as 30.
        paid(0, 3000);
        RecyclerView services = tab(4).findViewById(R.id.rv_my_service);
        // Taps the service whose text holds 充值记录. Only children already laid out are checked,
        // which the wait in tab(4) provides.
        for (int i = 0; i < services.getChildCount(); i++) {
            if (texts(services.getChildAt(i)).contains("充值记录")) services.getChildAt(i).performClick();
        }
        ChargeHistoryActivity history = next(ChargeHistoryActivity.class);
        waitFor(() -> screen(history).contains("支付成功\n"));
        // Before any row is opened, the order number is not shown.
        assertTrue(screen(history).contains("\n30\n") && !screen(history).contains("订单号："));
        tapRow(history.findViewById(R.id.recycler_view), 0, R.id.layout_info);
        assertTrue(screen(history).contains("订单号：NV") && screen(history).contains("充值平台币"));
    }

    /** F3: wallet details: the coin log, and the bound coins per game that open to their periods. */
    @Test
    public void walletDetail() {
        login();
        // 2000 fen, which the coin log shows as +20.
        paid(0, 2000);
        tab(4).findViewById(R.id.tv_coin_detail).performClick();
        ChargeDetailActivity detail = next(ChargeDetailActivity.class);
        waitFor(() -> screen(detail).contains("+20"));
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> screen(detail).contains("星辰传说"));
        assertTrue(!screen(detail).contains("2024-09-08"));
        // The pager's second child holds the bound-coin list. Tapping iv_expand on its first row
        // reveals the period rows that were absent before.
        View bound = ((ViewGroup) detail.findViewById(R.id.view_pager)).getChildAt(1);
        tapRow(bound.findViewById(R.id.recycler_view), 0, R.id.iv_expand);
        assertTrue(screen(detail).contains("2024-09-08"));
    }
}
