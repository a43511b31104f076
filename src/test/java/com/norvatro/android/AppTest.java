/*
 * Subclasses get the JUnit hooks and helpers written here. @BeforeClass starts one StoreServer for
 * the whole run. @Before clears the app's static state. @After waits for requests that are still
 * running. The helpers drive screens through Robolectric: launching activities, finding and
 * tapping texts, reading dialogs and toasts. waitFor idles the main looper until replies from
 * background threads have arrived. call, login and phoneUser talk to the server directly to build
 * accounts for a test.
 */
package com.norvatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import com.norvatro.android.data.entity.UserInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import account.UserSession;
import app.ui.helper.Navigator;
import http.HttpClient;
import http.ParamsBuilder;
import json.JsonParser;
import pay.PayChannelUtils;
import sdk.pay.PayActivity;
import server.StoreServer;
import util.CryptoUtils;

/** Base of the app's tests: one replacement server for the whole run, and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test class in the run shares the one server.
     */
    protected static StoreServer server;
    /**
     * Counts accounts made in this run so that usernames stay distinct.
     */
    private static final AtomicInteger users = new AtomicInteger();
    /**
     * Seeded from the clock so that each run binds different phone numbers; phoneUser raises it
     * before each use.
     */
    private static long phones = System.nanoTime() % 100000000L;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs for every test class, and the null check starts the server only once.
        if (server == null) {
            // Port 0 lets the server take any free port; start returns the port it got, which goes
            // into the address.
            server = new StoreServer(0);
            System.setProperty("norvatro.server", "http://127.0.0.1:" + server.start());
        }
    }

    /**
     * Activities of earlier tests stay in AppContext (a static list): screens must open from this test's.
     * UserSession keeps its user in a static field: each test starts signed out, without a login's pay ways.
     */
    /** Earlier tests' screens are never destroyed: a new broadcast manager keeps their receivers from this test's broadcasts. */
    @Before
    public void forgetActivities() throws Exception {
        app.core.AppContext.getInstance().finishAllActivities();
        // Clearing the private static mInstance makes the next LocalBroadcastManager.getInstance
        // build a new manager that knows none of the old receivers.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        UserSession.clear();
        PayChannelUtils.setChannels(null);
    }

    /**
     * A reply arriving after the test would run on its screens while the next test sets up (before its
     * ActivityThread exists): lets the requests still running finish. The pay screen answers unpaid again.
     */
    @After
    public void finishRequests() throws Exception {
        // HttpClient's private running list is read so the test waits, 20 ms at a time and at most
        // 5 s, until it is empty, with replies delivered on the main looper meanwhile.
        Field f = HttpClient.class.getDeclaredField("running");
        f.setAccessible(true);
        List<?> running = (List<?>) f.get(HttpClient.getInstance());
        for (long end = System.currentTimeMillis() + 5000; !running.isEmpty() && System.currentTimeMillis() < end; ) settle(20);
        PayActivity.setPaidForTest(false);
    }

    /** Runs the main looper until cond holds (network replies arrive on background threads). */
    public static void waitFor(BooleanSupplier cond) {
        // After 10 s the assertion fails the test with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything posted to the main looper, so replies handed over from
            // background threads run before cond is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending requests finish: runs the main looper for ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // settle(800) keeps idling the main looper for about 800 ms.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs steps with the server unreachable; what they return. */
    public static <T> T offline(Supplier<T> steps) {
        String host = System.getProperty("norvatro.server");
        // The finally restores the address even when steps throws.
        System.setProperty("norvatro.server", "http://127.0.0.1:1");
        try {
            return steps.get();
        } finally {
            System.setProperty("norvatro.server", host);
        }
    }

    public static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        // A null intent gets a new one. A given intent has its class set on it, so its extras are
        // kept.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent.setClass(RuntimeEnvironment.getApplication(), cls));
        // setup takes the activity through create, start and resume and makes it visible.
        return c.setup().get();
    }

    /** The visible texts under v, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Texts are collected depth first, in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    public static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The visible view under root whose text is text (the line breaks of an HTML text aside); null when none. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Trimming lets leading or trailing line breaks pass; otherwise the text must match
        // exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in depth-first order wins.
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the visible text under root (or the clickable view around it). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " in:\n" + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // A condition that always holds idles the main looper once, so work posted by the click
        // runs.
        waitFor(() -> true);
    }

    /** The list row under root that shows text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " not in:\n" + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps bottom tab id; the fragment it shows. */
    public static Fragment tab(MainActivity main, int id) {
        ((ViewGroup) main.findViewById(R.id.view_bottombar)).getChildAt(id).performClick();
        settle(800);
        // null when no fragment has that tag.
        return main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG" + id);
    }

    /** Opens a game's detail at tab as its rows do, once it has loaded (or failed to). */
    public static GameDetailActivity openDetail(String appId, String name, int tab) {
        Navigator.openAppDetailAtTab(appId, name, tab);
        // Navigator only starts the intent; next checks it and launches the detail screen.
        GameDetailActivity a = next(GameDetailActivity.class);
        // Waits for either the version text or the failure text.
        waitFor(() -> screen(a).contains("版本号：") || screen(a).contains("加载失败"));
        return a;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog shown last; "" when it is not showing. */
    public static String dialogTexts() {
        Dialog d = dialog();
        // The latest dialog may already be dismissed, so its texts count only while it is showing.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new account on the server and signs it in, as a login would. */
    public static UserInfo login() {
        // cmd 104 registers the account. The username is "u", then the clock's last six digits,
        // then the counter, so with 123456 and 3 it is "u1234563". The password is encoded with
        // CryptoUtils.
        JSONObject r = call(new ParamsBuilder().put("cmd", 104).put("username", "u" + System.nanoTime() % 1000000 + users.incrementAndGet())
                .put("password", CryptoUtils.encode("secret1")).build());
        UserInfo user = JsonParser.fromJsonClass(r.optString("data"), UserInfo.class);
        // Saved as the session, so later calls and screens act as this user.
        UserSession.saveUserInfo(user);
        return user;
    }

    /** Signs in a new account and binds a new phone to it (105 scene 4, 111); the phone. */
    public static String phoneUser() {
        UserInfo user = login();
        // With phones at 12345678, the number is 12345679, padded to nine digits: "13012345679".
        String phone = "13" + String.format("%09d", ++phones);
        // cmd 105 with scene 4 makes the server issue a code for the phone. smsCode reads that
        // code back from the server, so no SMS is needed.
        call(new ParamsBuilder().put("cmd", 105).put("phone", phone).put("scene", 4).build());
        JSONObject r = call(new ParamsBuilder().put("cmd", 111).put("username", user.getUserName())
                .put("token", CryptoUtils.encode(user.getUserId())).put("phone", phone)
                .put("smscode", CryptoUtils.encode(server.smsCode(phone, 4))).build());
        // The reply's user carries the bound phone and replaces the session.
        UserSession.saveUserInfo(JsonParser.fromJsonClass(r.optString("data"), UserInfo.class));
        return phone;
    }

    /** One command sent as the signed-in user, off the main thread; its reply block. */
    public static JSONObject call(LinkedHashMap<String, Object> block) {
        JSONObject[] reply = new JSONObject[1];
        // The one-element array lets the thread hand back its reply. It stays null if the call
        // throws on that thread.
        Thread t = new Thread(() -> reply[0] = HttpClient.getInstance().call(block));
        t.start();
        try {
            // join blocks without running the main looper, so only the reply itself is awaited.
            t.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return reply[0];
    }

    /** The intent the app started last, checked to open cls. */
    public static Intent started(Class<? extends Activity> cls) {
        // Robolectric takes the intent off its list, so the same start is not found twice.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", i);
        // Fails when a different screen was started.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The activity the app started last, launched. */
    public static <A extends Activity> A next(Class<A> expected) {
        // Checks the started intent with started, then launches it through Robolectric.
        return launch(expected, started(expected));
    }
}
