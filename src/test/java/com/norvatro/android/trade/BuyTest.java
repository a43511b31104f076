/*
 * Drives the goods purchase flow end to end against the test server. goods() lists fresh goods
 * under one user, calls login() and opens the goods' detail route, and buy() walks the notice and
 * pay-way dialogs into the pay screen. Each test then checks the toast, the tv_buy label and the
 * server-side state. goods() sets goodsId and state() reads it, so state() refers to the goods
 * from the latest goods() call in the same test. myTrades creates its own goods and never touches
 * goodsId.
 */
package com.norvatro.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.ui.activity.MyTransHistoryActivity;
import com.norvatro.android.ui.activity.TradeDetailActivity;

import org.junit.Test;

import app.ui.helper.Navigator;
import http.ParamsBuilder;
import sdk.pay.PayActivity;

public class BuyTest extends TradeTest {
    private int goodsId;

    /** A new seller's goods, opened by a new buyer from its detail route. */
    private TradeDetailActivity goods() {
        phoneUser();
        // System.nanoTime() makes the title unique, so onSale's keyword lookup returns these goods
        // and not goods left by an earlier test.
        goodsId = onSale("待售号" + System.nanoTime(), 66);
        login();
        Navigator.openGoodsDetail(goodsId);
        TradeDetailActivity detail = next(TradeDetailActivity.class);
        waitFor(() -> "出售中".equals(buyButton(detail))); // the goods shown (tv_buy is enabled before they arrive)
        return detail;
    }

    /** Buyer notice, then the pay way (none chosen: refused; Alipay), then the pay screen. */
    private String buy(TradeDetailActivity detail) {
        detail.findViewById(R.id.tv_buy).performClick();
        assertTrue(dialogTexts().contains("买家须知"));
        // Confirming the notice brings up the pay-way dialog, which is kept in `way` so that every
        // later click goes to that same dialog.
        click(dialog(), R.id.tv_confirm);
        Dialog way = dialog();
        assertTrue(dialogTexts().contains("金额¥66元"));
        click(way, R.id.btn_pay);
        // Paying before a way is picked must be refused with a toast. The same dialog is then
        // reused to pick cl_alipay and pay again.
        assertEquals("请选择支付方式", toast());
        click(way, R.id.cl_alipay);
        click(way, R.id.btn_pay);
        // pay() runs the pay screen and hands its result back to detail. The returned string is
        // the request's orderid extra, which payAnswers passes back with a paid answer.
        return pay(detail);
    }

    private String buyButton(TradeDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_buy)).getText().toString();
    }

    private int state() {
        // Asks the server directly with cmd 10402 and this goodsId, and returns data.state. optInt
        // gives 0 when the field is absent, and a missing data object throws NullPointerException.
        return call(new ParamsBuilder().put("cmd", 10402).put("id", goodsId).build()).optJSONObject("data").optInt("state");
    }

    /** E4, the pay screen answers unpaid: its message, and the goods stay on sale. */
    @Test
    public void buyUnpaid() {
        TradeDetailActivity detail = goods();
        buy(detail);
        // settle(200) gives the result handling time to post its toast before the toast is read.
        settle(200);
        assertEquals("未支付", toast());
        assertEquals("出售中", buyButton(detail));
        assertEquals(1, state());
    }

    /** E4, the test sets the pay screen paid: 交易中, the pay-result query, then 购买成功 and 已出售. */
    @Test
    public void buyPaid() {
        TradeDetailActivity detail = goods();
        // The flag is set before buy(), because buy() is what starts and runs the pay screen
        // through pay().
        PayActivity.setPaidForTest(true);
        buy(detail);
        settle(200);
        // The label reads 交易中 right away while the pay result is queried, and only later turns to
        // 已出售, so the first check is immediate and the second waits.
        assertEquals("交易中", buyButton(detail));
        waitFor(() -> "已出售".equals(buyButton(detail)));
        assertEquals("购买成功", toast());
        assertEquals(3, state());
    }

    /** Pay answers: cancelled; paid but no provider notice yet (query timeout, 取消 leaves); the goods sold meanwhile (order refused). */
    @Test
    public void payAnswers() {
        TradeDetailActivity detail = goods();
        String order = buy(detail);
        // answer() delivers another result for the pay intent stored by the last pay() call.
        // pay_result 3 gives the cancel toast and leaves the label at 交易中.
        answer(detail, new Intent().putExtra("pay_result", 3));
        assertEquals("已取消支付", toast());
        assertEquals("交易中", buyButton(detail));

        // pay_result 1 with the order from buy() starts the pay-result query, which ends here in
        // the timeout dialog. tv_cancel in that dialog finishes the detail screen.
        answer(detail, new Intent().putExtra("pay_result", 1).putExtra("pay_outorderid", order));
        waitFor(() -> dialogTexts().contains("查询支付结果超时，是否重新查询？"));
        click(dialog(), R.id.tv_cancel);
        assertTrue(detail.isFinishing());

        // A second goods() call lists new goods and overwrites goodsId, which paid() then uses for
        // the other buyer's payment.
        TradeDetailActivity late = goods();
        paid(goodsId, 0); // another buyer pays first
        late.findViewById(R.id.tv_buy).performClick();
        click(dialog(), R.id.tv_confirm);
        // This path picks cl_wechat and never calls pay(), since the order is refused before any
        // pay screen is needed.
        click(dialog(), R.id.cl_wechat);
        click(dialog(), R.id.btn_pay);
        waitFor(() -> "商品已下架或已售出".equals(toast()));
    }

    /** E7: my trades from the market: the bought goods with its price and pay way, my own on sale; opened at the sale tab (show_type 2). */
    @Test
    public void myTrades() {
        phoneUser();
        // Two fresh phone users each list one goods. The second user stays signed in and pays for
        // the first user's goods, so the history holds one purchase (-88) and one own sale.
        int bought = onSale("买到的号" + System.nanoTime(), 88);
        phoneUser();
        onSale("我卖的号" + System.nanoTime(), 99);
        paid(bought, 0);
        market(tab(3)).findViewById(R.id.tv_my_trade).performClick();
        MyTransHistoryActivity trades = next(MyTransHistoryActivity.class);
        waitFor(() -> screen(trades).contains("-88"));
        assertTrue(screen(trades).contains("支付宝"));
        ((com.google.android.material.tabs.TabLayout) trades.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> screen(trades).contains("出售中"));

        // Launched with show_type 2, the pager must show page index 1 once both pages exist.
        MyTransHistoryActivity sales = launch(MyTransHistoryActivity.class, new Intent().putExtra("show_type", 2));
        androidx.viewpager.widget.ViewPager pages = sales.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter().getCount() == 2);
        assertEquals(1, pages.getCurrentItem());
    }
}
