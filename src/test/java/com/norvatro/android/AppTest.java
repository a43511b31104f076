package com.norvatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import com.norvatro.android.data.entity.UserInfo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import account.UserSession;
import http.HttpClient;
import http.ParamsBuilder;
import json.JsonParser;

import server.StoreServer;
import util.CryptoUtils;

/** Base of the app's tests: one replacement server for the whole run, and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StoreServer server;
    private static final AtomicInteger users = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StoreServer(0);
            System.setProperty("norvatro.server", "http://127.0.0.1:" + server.start());
        }
    }

    /**
     * Activities of earlier tests stay in AppContext (a static list): screens must open from this test's.
     * UserSession keeps its user in a static field: each test starts signed out.
     */
    @Before
    public void forgetActivities() {
        app.core.AppContext.getInstance().finishAllActivities();
        UserSession.clear();
    }

    /** Runs the main looper until cond holds (network replies arrive on background threads). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
        while (System.currentTimeMillis() < end) waitFor(() -> true);
    }

    public static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent.setClass(RuntimeEnvironment.getApplication(), cls));
        return c.setup().get();
    }

    /** The visible texts under v, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    public static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Registers a new account on the server and signs it in, as a login would. */
    public static UserInfo login() {
        JSONObject r = call(new ParamsBuilder().put("cmd", 104).put("username", "u" + System.nanoTime() % 1000000 + users.incrementAndGet())
                .put("password", CryptoUtils.encode("secret1")).build());
        UserInfo user = JsonParser.fromJsonClass(r.optString("data"), UserInfo.class);
        UserSession.saveUserInfo(user);
        return user;
    }

    /** One command sent as the signed-in user, off the main thread; its reply block. */
    public static JSONObject call(LinkedHashMap<String, Object> block) {
        JSONObject[] reply = new JSONObject[1];
        Thread t = new Thread(() -> reply[0] = HttpClient.getInstance().call(block));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return reply[0];
    }

    /** The activity the app started last, launched. */
    public static <A extends Activity> A next(Class<A> expected) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return launch(expected, i);
    }
}
