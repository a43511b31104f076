/*
 * Checks the market tab against the test server. The tests cover listing and price sorting,
 * keyword search with its history tags, and opening a row's detail. They also cover the rules that
 * block buying one's own goods, loading unknown goods and acting as a guest. Goods are created
 * through onSale with nanoTime-unique titles so assertions can find them among goods left by other
 * tests. prices() and sort() work only from the drawn text and the refresh state, not from any
 * adapter.
 */
package com.norvatro.android.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.android.R;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.SearchTransGoodsActivity;
import com.norvatro.android.ui.activity.TradeDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarketTest extends TradeTest {

    private static List<Integer> prices(View market) {
        List<Integer> l = new ArrayList<>();
        // Collects every number written as ¥N元 in the view's text, in screen order. For example,
        // text holding ¥6元 and then ¥99999元 gives [6, 99999]. Text without the pattern adds
        // nothing.
        Matcher m = Pattern.compile("¥(\\d+)元").matcher(texts(market));
        while (m.find()) l.add(Integer.parseInt(m.group(1)));
        return l;
    }

    /** Taps a sort option; waits until the market's refresh has ended (the goods in their new order). */
    private static void sort(View market, int option) {
        market.findViewById(option).performClick();
        // Waiting on isRefreshing instead of a fixed delay means prices() reads the list only
        // after the reloaded goods are drawn.
        waitFor(() -> !((SwipeRefreshLayout) market.findViewById(R.id.layout_refresh)).isRefreshing());
    }

    /** E1: the market tab lists the goods; the price sort and its direction reorder them. */
    @Test
    public void browseMarket() {
        phoneUser();
        // One very cheap and one very expensive goods are listed so the test can expect 99999
        // first in the plain price sort and 6 first after the direction switch.
        onSale("便宜号" + System.nanoTime(), 6);
        phoneUser();
        onSale("贵号" + System.nanoTime(), 99999);
        View market = market(tab(3));
        assertTrue(prices(market).size() > 1);
        market.findViewById(R.id.iv_price_switch_option).performClick(); // ignored: price sort is off
        // The label still reads plain 价格, which shows the direction tap before the price sort was
        // chosen changed nothing.
        assertEquals("价格", ((TextView) market.findViewById(R.id.tv_price_option)).getText().toString());
        sort(market, R.id.tv_price_option);
        assertEquals(99999, (int) prices(market).get(0));
        sort(market, R.id.iv_price_switch_option);
        assertEquals(6, (int) prices(market).get(0));
        // After the direction switch the label reads 价格升序, matching the ascending order just
        // checked.
        assertEquals("价格升序", ((TextView) market.findViewById(R.id.tv_price_option)).getText().toString());
    }

    /** E2: a keyword from the market's search bar finds its goods and goes into the history; an empty one does neither. */
    @Test
    public void searchGoods() {
        phoneUser();
        String key = "搜" + System.nanoTime();
        onSale(key + "号", 30);
        market(tab(3)).findViewById(R.id.search_layout).performClick();
        SearchTransGoodsActivity search = next(SearchTransGoodsActivity.class);
        // A search with an empty field must add nothing to the history, so the tags layout stays
        // without text.
        search.findViewById(R.id.iv_search).performClick();
        settle(500);
        assertEquals("", texts(search.findViewById(R.id.tags_layout)));
        type(search, R.id.et_search, key);
        search.findViewById(R.id.iv_search).performClick();
        waitFor(() -> screen(search).contains(key + "号"));
        // Exactly one ¥ price on the search screen means the unique key matched only the goods
        // just listed.
        assertEquals(1, prices(search.getWindow().getDecorView()).size());
        type(search, R.id.et_search, "");
        // Clearing the field shows the history again, and the expected text is the key followed by
        // a newline, as its only tag.
        assertEquals(key + "\n", texts(search.findViewById(R.id.tags_layout)));
    }

    /** E3: a market row opens the trade's detail. */
    @Test
    public void tradeDetail() {
        // No goods are created here. tab(3) has already waited for a priced row, and row 0 is
        // whatever goods come first.
        row(market(tab(3)), 0);
        TradeDetailActivity detail = next(TradeDetailActivity.class);
        waitFor(() -> screen(detail).contains("区服："));
        String s = screen(detail);
        assertTrue(s, s.contains("交易详情") && s.contains("上架时间：") && s.contains("已消费：¥") && s.contains("角色："));
    }

    /** E3/E1 rules: own goods can't be bought; an unknown goods fails to load; a guest is sent to log in. */
    @Test
    public void detailAndGateRules() {
        phoneUser();
        int own = onSale("自己的号" + System.nanoTime(), 50);
        // The seller is still signed in when the detail opens, so tv_buy must be disabled.
        TradeDetailActivity detail = launch(TradeDetailActivity.class, new Intent().putExtra("goods_id", own));
        waitFor(() -> screen(detail).contains("出售中"));
        assertFalse(detail.findViewById(R.id.tv_buy).isEnabled());

        // With the session cleared, the same detail becomes a guest view in which the buy tap
        // leads to the login screen instead of the notice.
        account.UserSession.clear();
        TradeDetailActivity guest = launch(TradeDetailActivity.class, new Intent().putExtra("goods_id", own));
        waitFor(() -> screen(guest).contains("出售中"));
        guest.findViewById(R.id.tv_buy).performClick();
        assertEquals("请先登录", toast());
        next(LoginByAccountActivity.class);

        // A goods id with no goods behind it makes the detail show its load-failure text.
        TradeDetailActivity missing = launch(TradeDetailActivity.class, new Intent().putExtra("goods_id", 999999));
        waitFor(() -> screen(missing).contains("加载失败，请点击屏幕重试"));

        // The session is still cleared here, so tv_my_trade on the market is gated the same way as
        // buying.
        MainActivity main = tab(3);
        market(main).findViewById(R.id.tv_my_trade).performClick();
        assertEquals("请先登录", toast());
        next(LoginByAccountActivity.class);
    }
}
