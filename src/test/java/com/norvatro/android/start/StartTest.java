/*
 * Covers the app's start: the home filled from the server, the five tabs, the Mine red point and
 * the double back to exit. It also checks deep links given as extras at start or to the running
 * app, the channel game opened once from metadata, and the session data fetched again on login and
 * logout. Last come the privacy consent dialog, its links and its decline and agree paths. Most
 * tests go through start(); those that need onNewIntent, pause or resume keep an
 * ActivityController.
 */
package com.norvatro.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvatro.android.R;
import com.norvatro.android.ThisApplication;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.IdentityCollectNewActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.UserInfoActivity;
import com.norvatro.android.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.time.Duration;

import app.bravelor.CategoryFragment;
import app.bravelor.HomeFragment;
import app.bravelor.HomeWelfareFragment;
import app.bravelor.MineFragment;
import app.bravelor.RoleTradeFragment;
import app.data.AppConstants;
import config.AgreementUrls;
import config.AppConfig;
import util.BroadcastUtils;

/** Jobs O1, B1, B2, B3, O2 (the start and its five tabs) and L2 (the privacy consent). */
public class StartTest extends StartBase {

    @Test
    public void o1_startUpFillsTheHomeFromTheServer() {
        // The Robolectric application must be the app's own class, or the start-up work the later
        // checks rely on never runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ThisApplication);
        MainActivity main = start(null);
        waitFor(() -> screen(main).contains("热门推荐"));
        assertTrue(screen(main).contains("星辰传说"));
        // Both the hot list and a known game must show, and no failure text, so the data has to
        // come from the server.
        assertFalse(screen(main).contains("加载失败"));
    }

    @Test
    public void b1_tabsRedPointAndBackTwiceToExit() {
        MainActivity main = start(null);
        // The tab classes are listed in index order; tab i must hold tabs[i].
        Class<?>[] tabs = {HomeFragment.class, CategoryFragment.class, HomeWelfareFragment.class, RoleTradeFragment.class, MineFragment.class};
        // The tabs are visited from the last down to the first, which leaves the home tab shown,
        // so the Mine fragment tagged FRAGMENT_TAG4 must then be hidden.
        for (int i = 4; i >= 0; i--) {
            assertTrue(tabs[i].isInstance(tab(main, i)));
            assertTrue(tab(main, i).isVisible());
        }
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG4").isVisible());
        // unread messages put a red point on the Mine tab once signed in
        View mineDot = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.view_bottombar)).getChildAt(4)).getChildAt(1);
        // Signed out, the Mine tab shows no red point.
        assertEquals(View.GONE, mineDot.getVisibility());
        login();
        BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // Mine reloads 500 ms after a login
        waitFor(() -> mineDot.getVisibility() == View.VISIBLE);

        main.onBackPressed();
        // The first back press only shows the toast and keeps the activity.
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void b2_deepLinkByTabAndJumpKey() throws Exception {
        // the extras reach the tab: the home opens on its 新游 page
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("JUMP_TAB_ID", 0).putExtra("KEY_TAB_INDEX", 4)).setup();
        HomeFragment home = (HomeFragment) c.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG0");
        assertEquals(4, home.getCurrentTabIndex());
        // a jump handed to the running app: another tab, then a game
        c.newIntent(new Intent().putExtra("JUMP_TAB_ID", 3));
        settle(300);
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG3").isVisible());
        // The jump key is a URL-encoded JSON object; type 1 with content 102 must open that game's
        // detail page.
        c.newIntent(new Intent().putExtra("JUMP_KEY", URLEncoder.encode("{\"type\":1,\"content\":\"102\",\"title\":\"龙域争霸\"}", "UTF-8")));
        assertEquals("102", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        // a broken key opens nothing and the app still starts
        MainActivity main = start(new Intent().putExtra("JUMP_KEY", "%7Bbroken"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG0").isVisible());
    }

    @Test
    public void b3_channelGameOpensOnce() {
        Bundle meta = new Bundle();
        meta.putString("GAME_ID", "105");
        // The channel's game id is read from the application's metadata; it is set before start so
        // the first launch sees it.
        RuntimeEnvironment.getApplication().getApplicationInfo().metaData = meta;
        start(null);
        assertEquals("105", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
        // A second start with the same id must open nothing, so the id is remembered as already
        // opened.
        start(null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // an id inside a seen one is still new
        meta.putString("GAME_ID", "10");
        start(null);
        assertEquals("10", started(GameDetailActivity.class).getStringExtra(GameDetailActivity.EXTRA_APP_ID));
    }

    @Test
    public void o2_sessionRefreshOnLoginAndLogout() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        // Both values are cleared so the wait below can only pass if the login broadcast fetched
        // them again.
        AppConstants.searchHint = null;
        AppConfig.serviceInfo = null;
        login();
        BroadcastUtils.send(new Intent("com.norvatro.android.LOGIN_SUCCESS"));
        waitFor(() -> "搜索游戏名称".equals(AppConstants.searchHint) && AppConfig.serviceInfo != null);
        // back on the main screen after a login: the server asks for the real name (forced)
        c.pause().resume();
        assertEquals(1, started(IdentityCollectNewActivity.class).getIntExtra("intent_key_can_close", 0));
        // logging out from the profile fetches them again
        AppConstants.searchHint = null;
        AppConfig.serviceInfo = null;
        UserInfoActivity profile = launch(UserInfoActivity.class, null);
        profile.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> "搜索游戏名称".equals(AppConstants.searchHint) && AppConfig.serviceInfo != null);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void l2_privacyConsentUntilAgreed() {
        MainActivity main = start(null);
        Dialog consent = dialog();
        assertTrue(consent.isShowing());
        TextView text = consent.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The consent text holds three links; the second must open the privacy policy URL in
        // WebActivity.
        assertEquals(3, links.length);
        links[1].onClick(text);
        assertEquals(AgreementUrls.getPrivacyPolicyUrl(), started(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL));
        // declining closes the app, and the next start asks again
        tap(consent.getWindow().getDecorView(), "不同意");
        assertTrue(main.isFinishing());
        start(null);
        consent = dialog();
        assertTrue(consent.isShowing());
        tap(consent.getWindow().getDecorView(), "同意并进入");
        assertFalse(consent.isShowing());
        start(null);
        // After agreeing, the next start shows no new dialog, so dialog() still returns the one
        // already dismissed.
        assertTrue(dialog() == consent);
    }
}
