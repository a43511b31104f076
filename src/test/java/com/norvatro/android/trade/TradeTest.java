/*
 * Shared helpers for the trade and wallet tests, built on AppTest's server calls, waits and screen
 * readers. onSale and paid act on the test server directly as the signed-in user, while register,
 * tab, pay and answer drive the app itself. pay() keeps the pay request in payIntent so that
 * answer() can later send further results for it, so answer() needs an earlier pay() call.
 */
package com.norvatro.android.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.ui.activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import account.UserSession;
import app.presenter.LoginPresenter;
import http.ParamsBuilder;
import sdk.pay.PayActivity;

/** Trade and wallet tests: accounts with a bound phone, goods on sale, the main tabs, the pay screen. */
public abstract class TradeTest extends AppTest {
    /**
     * Appended to generated account names. It is static, so it keeps growing across every test in
     * the same JVM.
     */
    private static int names;

    /** The signed-in phone user puts his role on sale (10403); the goods' id. */
    static int onSale(String title, int price) {
        // Takes the first role from the 10508 list. A user with no role gets null here, and the
        // next lines throw.
        JSONObject role = call(new ParamsBuilder().put("cmd", 10508).build()).optJSONObject("data").optJSONArray("list").optJSONObject(0);
        // Requests an SMS code for scene 1 so that the 10403 listing call can send the code the
        // server just stored.
        call(new ParamsBuilder().put("cmd", 105).put("phone", UserSession.getPhone()).put("scene", 1).build());
        call(new ParamsBuilder().put("cmd", 10403).put("toappid", role.optString("appid")).put("altid", role.optString("altid"))
                .put("rolename", "r").put("goodstitle", title).put("servername", "S1").put("goodsprice", price)
                .put("smscode", server.smsCode(UserSession.getPhone(), 1)).put("reason", "好号").build());
        // Finds the new goods by title and returns the first match's id, which is why callers pass
        // unique titles.
        return call(new ParamsBuilder().put("cmd", 10401).put("keyword", title).build())
                .optJSONObject("data").optJSONArray("list").optJSONObject(0).optInt("id");
    }

    /** Pays an order for the goods or for money (fen) as the signed-in user, as the provider would (209, 211). */
    static void paid(int goodsId, int money) {
        // putIf leaves goodsid out when goodsId is 0, which is how callers pay money only, as in
        // paid(0, 3000). The returned orderid is then confirmed with 211.
        String order = call(new ParamsBuilder().put("cmd", 209).putIf(goodsId > 0, "goodsid", goodsId).put("money", money)
                .put("paytype", 32).build()).optJSONObject("data").optString("orderid");
        call(new ParamsBuilder().put("cmd", 211).put("orderid", order).build());
    }

    /** Registers a new account through the app's LoginPresenter (104, with 802 and 208: the pay ways). */
    static void register() {
        // The view callbacks are empty, and completion is detected by polling UserSession instead.
        // The name joins w, the last eight digits of nanoTime and the counter, e.g. w + 12345678 +
        // 1 gives w123456781.
        new LoginPresenter(new LoginPresenter.LoginView() {
            public void showLoading() {
            }

            public void onLoginSuccess() {
            }

            public void onLoginFail() {
            }
        }).login("w" + System.nanoTime() % 100000000L + ++names, "secret1");
        waitFor(UserSession::isLoggedIn);
    }

    /** The app from its start, on bottom tab (3 trade, 4 mine), once its list has come: goods with prices, Mine's services. */
    static MainActivity tab(int id) {
        // Launches a new MainActivity on every call and then switches tabs through AppTest's
        // tab(main, id).
        MainActivity main = launch(MainActivity.class, null);
        tab(main, id);
        waitFor(() -> {
            // Fragments are found by the tag FRAGMENT_TAG plus the tab id. Either the fragment or
            // its view may not exist yet, so both are null-checked before the list is looked up.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG" + id);
            View list = f == null || f.getView() == null ? null : f.getView().findViewById(id == 3 ? R.id.recycler_view : R.id.rv_my_service);
            // Tab 3 is ready once its recycler_view shows a ¥, and tab 4 once rv_my_service shows
            // 充值记录. Any id other than 3 looks in rv_my_service.
            return list != null && texts(list).contains(id == 3 ? "¥" : "充值记录");
        });
        return main;
    }

    /** Hands the activity another answer of the pay screen it started last. */
    static void answer(Activity activity, Intent answer) {
        // Uses the stored payIntent as the request so the activity matches this answer to the pay
        // screen it started. payIntent is null until pay() has run.
        shadowOf(activity).receiveResult(payIntent, Activity.RESULT_OK, answer);
        settle(100);
    }

    private static Intent payIntent;

    /** Runs the pay screen the activity started and hands its answer back; the order. */
    static String pay(Activity activity) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Drains the activity's started-for-result queue until a PayActivity intent turns up.
            // Other intents are consumed and dropped, and the outer wait retries while the queue
            // is empty.
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                found[0] = PayActivity.class.getName().equals(r.intent.getComponent().getClassName()) ? r : null;
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult started = found[0];
        // The pay screen is built and run directly from the started intent, since Robolectric only
        // records started activities.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        waitFor(pay::isFinishing);
        payIntent = started.intent;
        // Forwards the pay screen's own result code and data to the caller, as a return from that
        // screen would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The order comes from the request's orderid extra, and it is null if the starting screen
        // did not set one.
        return started.intent.getStringExtra("orderid");
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // settle(100) after each tap lets posted UI work run before the next step reads the
        // screen.
        settle(100);
    }

    /** Taps row i of the list under root. */
    static void row(View root, int i) {
        ((RecyclerView) root.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(i).itemView.performClick();
        settle(100);
    }

    /** The market tab's view. */
    static View market(MainActivity main) {
        // Relies on tab(3) having run on this activity. Without it the fragment is null and this
        // throws.
        return main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG3").getView();
    }
}
