/*
 * Exercises three pieces that run without a screen. LoginHandler queries a pay order and signs the
 * buyer in; AppInstallReceiver turns app broadcasts and download events into listener calls;
 * TagentUploader sends telemetry to a local HTTPS receiver. Each test collects what the callbacks
 * report into a list and compares it with the expected sequence, so both order and count matter.
 * The uploader's private fields and methods are reached by reflection through uploader() and
 * call(). For the upload test the default SSL socket factory is swapped for the receiver's and
 * restored afterwards.
 */
package com.norvatro.android.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvatro.android.AppTest;
import com.norvatro.android.ThisApplication;
import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.common.download.DownloadService;
import com.norvatro.android.data.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import account.UserSession;
import app.presenter.AppInstallReceiver;
import app.presenter.LoginHandler;
import app.ui.helper.Navigator;
import downloader.DownloadItem;
import http.ParamsBuilder;
import server.TagentReceiver;
import tagent.upload.Encryptor;
import tagent.upload.TagentUploader;
import util.BroadcastUtils;

/** Jobs O4-O6: the pay/login result parser, the web bridge events, the telemetry upload. */
public class BackgroundTest extends AppTest {

    // ---------------------------------------------------------------- O4 login-result parser

    @Test
    public void o4_payResultQuery() {
        // The signed-in user places the order (cmd 209, money 600), and its id is read from the
        // reply's data object.
        UserInfo user = login();
        String order = call(new ParamsBuilder().put("cmd", 209).put("money", 600).build()).optJSONObject("data").optString("orderid");
        List<String> got = new ArrayList<>();
        LoginHandler handler = new LoginHandler(new LoginHandler.LoginCallback() {
            public void showLoginProgress() {
            }

            public void showVerifyNeeded() {
                got.add("verify");
            }

            public void showLoginError(String error) {
                got.add("error " + error);
            }

            public void showLoginSuccess(int userId, int status, String nickname, String msg) {
                got.add("ok " + userId + " " + status);
            }
        });
        // An unknown order id yields the error callback carrying the server's message.
        handler.sendLoginRequest("NV-none");
        // Each request should give exactly one callback, so the list's size serves as the step
        // counter.
        waitFor(() -> got.size() == 1);
        assertEquals("error 订单不存在", got.get(0));
        // not paid yet: the payer is asked to check again
        handler.sendLoginRequest(order);
        waitFor(() -> got.size() == 2);
        assertEquals("verify", got.get(1));
        // the payment provider's notice; then the query answers paid and signs the buyer in
        call(new ParamsBuilder().put("cmd", 211).put("orderid", order).build());
        // The session is cleared so the next check shows that the successful query itself signs
        // the user in again.
        UserSession.clear();
        handler.sendLoginRequest(order);
        waitFor(() -> got.size() == 3);
        // Success reports the buyer's own user id with status 1.
        assertEquals("ok " + user.getUserId() + " 1", got.get(2));
        assertEquals(user.getUserName(), UserSession.getUserName());
    }

    // ---------------------------------------------------------------- O5 web bridge events

    @Test
    public void o5_bridgeEvents() {
        List<String> got = new ArrayList<>();
        AppInstallReceiver bridge = new AppInstallReceiver(new AppInstallReceiver.AppInstallListener() {
            public void saveUserInfo(String json) {
                got.add("user " + json.contains(UserSession.getUserName()));
            }

            public void onPackageInstalled(String packageName) {
                got.add("installed " + packageName);
            }

            public void onPackageRemoved(String packageName) {
                got.add("removed " + packageName);
            }

            public void onDownloadStateChanged(DownloadItem item) {
                got.add("state " + item.status);
            }

            public void onDownloadFinished(String downloadId) {
                got.add("finished " + downloadId);
            }

            public void onDownloadCancelled(String id) {
                got.add("cancelled " + id);
            }
        });
        // onCreate registers the listener's receivers; after onDestroy below, events must no
        // longer reach it.
        bridge.onCreate();
        login();
        // The expected list shows which events reach the listener. Login gives a saveUserInfo
        // whose JSON holds the user name. INSTALL_STATE_CHANGED counts only with state 2. Install
        // and replace both report installed, and remove reports removed. An install with no
        // package name reports nothing.
        send("LOGIN_SUCCESS", null, 0);
        send("INSTALL_STATE_CHANGED", "a.pkg", 1);
        send("INSTALL_STATE_CHANGED", "b.pkg", 2);
        send("APP_INSTALL", "c.pkg", 0);
        send("APP_REPLACE", "d.pkg", 0);
        send("APP_REMOVE", "e.pkg", 0);
        send("APP_INSTALL", null, 0);
        // Gives the broadcasts 100 ms to be delivered before the list is compared.
        settle(100);
        assertEquals(Arrays.asList("user true", "installed b.pkg", "installed c.pkg", "installed d.pkg", "removed e.pkg"), got);

        got.clear();
        // The URL points at game 101's file on the test server; the finished and cancelled events
        // carry this URL as the download id.
        String url = System.getProperty("norvatro.server") + "/download/101.apk";
        Navigator.startDownload(url, "o5");
        // Navigator only queues the DownloadService start. The test builds and starts the service
        // from that queued intent, since Robolectric does not run started services by itself.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitFor(() -> got.contains("finished " + url));
        DownloadItem item = DownloadManager.getDownloadList().stream().filter(i -> url.equals(i.url)).findFirst().get();
        // Deleting the finished item must produce a cancelled event as the latest entry.
        DownloadManager.delete(item, true);
        assertEquals("cancelled " + url, got.get(got.size() - 1));

        bridge.onDestroy();
        // After onDestroy, a later install must not be reported.
        send("APP_INSTALL", "f.pkg", 0);
        settle(100);
        assertFalse(got.contains("installed f.pkg"));
    }

    private static void send(String action, String pkg, int state) {
        // Every action shares the "com.norvatro.android." prefix; the package extra may be null,
        // and state is always put.
        BroadcastUtils.send(new Intent("com.norvatro.android." + action).putExtra("packageName", pkg).putExtra("state", state));
    }

    // ---------------------------------------------------------------- O6 telemetry upload

    @Test
    public void o6_uploadReachesReceiver() throws Exception {
        TagentReceiver receiver = new TagentReceiver();
        // start returns the port the local receiver listens on.
        int port = receiver.start();
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The receiver's own SSL factory becomes the default so the uploader's HTTPS connection
        // can reach it; the previous one is put back in finally.
        HttpsURLConnection.setDefaultSSLSocketFactory(receiver.clientSsl());
        try {
            TagentUploader up = uploader(new Encryptor("k6"), "127.0.0.1:" + port + "/tagent");
            List<Integer> sent = new ArrayList<>();
            up.addCallback(new TagentUploader.UploadCallback() {
                public void onSuccess(int length) {
                    sent.add(length);
                }

                public void onFailure() {
                    sent.add(-1);
                }
            });
            // Two entries, the first holding two lines, become one payload, which the receiver is
            // expected to split into three records, one per line.
            byte[] payload = (byte[]) call(up, "buildPayload", List.class, Arrays.asList("open\nclick", "close"));
            assertTrue((boolean) call(up, "upload", byte[].class, payload));
            // The success callback gets the payload's length in bytes, once.
            assertEquals(Arrays.asList(payload.length), sent);
            List<String> records = receiver.records();
            assertEquals(3, records.size());
            String prefix = ThisApplication.getAppKey() + "|";
            // Each record starts with the app key and a "|" and ends with "|" plus the event.
            assertTrue(records.get(0), records.get(0).startsWith(prefix) && records.get(0).endsWith("|open"));
            assertTrue(records.get(1).endsWith("|click") && records.get(2).endsWith("|close"));

            // a payload the receiver can't read is tried 3 times and reported failed
            assertFalse((boolean) call(up, "upload", byte[].class, "not encrypted".getBytes()));
            // The failed upload calls onFailure once, adding -1, and the receiver still holds only
            // its three records.
            assertEquals(Arrays.asList(payload.length, -1), sent);
            assertEquals(3, records.size());
            // no data or no host: nothing is sent or reported
            assertFalse((boolean) call(up, "upload", byte[].class, (Object) null));
            // A null host with an encryptor built from an empty key: upload returns false and no
            // callback runs, so sent keeps its two entries.
            assertFalse((boolean) call(uploader(new Encryptor(""), null), "upload", byte[].class, payload));
            assertEquals(2, sent.size());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            receiver.stop();
        }
    }

    /** An uploader as its (absent) owner in tagent.upload sets it up: context and host. */
    private static TagentUploader uploader(Encryptor encryptor, String host) throws Exception {
        // The context and host fields are written by reflection in matching name and value order;
        // a renamed field makes getDeclaredField throw NoSuchFieldException.
        TagentUploader up = new TagentUploader(encryptor);
        Object[] values = {RuntimeEnvironment.getApplication(), host};
        String[] names = {"context", "host"};
        for (int i = 0; i < 2; i++) {
            Field field = TagentUploader.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            field.set(up, values[i]);
        }
        return up;
    }

    /**
     * Looks up a declared one-argument method by name and parameter type and invokes it; an
     * exception thrown inside comes out wrapped in InvocationTargetException.
     */
    private static Object call(TagentUploader up, String name, Class<?> type, Object arg) throws Exception {
        Method m = TagentUploader.class.getDeclaredMethod(name, type);
        m.setAccessible(true);
        return m.invoke(up, arg);
    }
}
