/*
 * Shared setup and helpers for the download tests. freshDevice first starts MainActivity, then
 * resets static state that outlives a test: FileProvider's root cache, the download registry and
 * the installed games. Tests start downloads through the app and call runService to do the
 * system's part of starting DownloadService. They download either real detail-page packages via
 * downloaded, or a local HTTP package from slowUrl whose transfer stalls on the static gate until
 * a test releases it. install and PACKAGE_REMOVED broadcasts play the system's installs and
 * removals.
 */
package com.norvatro.android.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadService;
import com.norvatro.android.common.download.DownloadTaskRegistry;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.widget.button.BaseMagicButton;
import com.norvatro.android.ui.widget.button.BigMagicButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import app.ui.helper.Navigator;
import downloader.DownloadItem;

/** Steps of the download tests: the system's part (services, installs), and finding the buttons. */
public abstract class DownloadsBase extends AppTest {
    /**
     * The packages freshDevice broadcasts as removed before each test, so no game starts out
     * installed.
     */
    static final String[] PACKAGES = {"com.example.xingchen", "com.example.longyu", "com.example.mengchong"};
    /**
     * 131072 bytes; slowUrl sends a quarter of it (32768) at once.
     */
    static final int SLOW_SIZE = 128 * 1024;
    /** The slow package's bytes. */
    static final byte[] SLOW_BODY = new byte[SLOW_SIZE];
    /**
     * Each fresh transfer blocks on one acquire after its first 34816 bytes, so a test releases
     * one permit per slow download it lets finish. freshDevice recreates it with zero permits.
     */
    static Semaphore gate;
    /**
     * Created on the first slowUrl call on a system-assigned port, then kept for the rest of the
     * JVM, across tests.
     */
    private static HttpServer slow;
    protected MainActivity main;
    /**
     * Built from the first started-service intent and reused, so later intents reach the same
     * DownloadService instance.
     */
    private ServiceController<DownloadService> service;
    /**
     * Start id passed to each startCommand, counting up from 1 within a test.
     */
    private int starts;

    static {
        // Byte i holds i % 251, a period that does not divide the 2048 or 32768 byte chunk sizes.
        // Bytes written at a wrong offset therefore differ from SLOW_BODY.
        for (int i = 0; i < SLOW_SIZE; i++) SLOW_BODY[i] = (byte) (i % 251);
    }

    /**
     * The app started (MainActivity, which loads the kept downloads and listens for packages), with no
     * downloads and none of the games installed: the registry and the package cache are static and
     * outlive a test.
     */
    @Before
    public void freshDevice() throws Exception {
        // FileProvider keeps the folders of the first app it served; each test's app has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        main = launch(MainActivity.class, null);
        settle(200);
        // Runs after MainActivity has loaded the kept downloads, and removes each task by its key
        // so the registry starts empty.
        for (DownloadItem item : DownloadTaskRegistry.getAllTasks()) {
            DownloadTaskRegistry.removeTask(item.getKey());
        }
        for (String p : PACKAGES) {
            // Only the app hears these removals, which makes its package cache forget earlier
            // tests' installs; the shadow package manager itself is left unchanged.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + p)));
        }
        gate = new Semaphore(0);
        waitFor(() -> true);
    }

    /** Does what the system does with the services the app started: runs DownloadService. */
    protected DownloadService runService() {
        Application app = RuntimeEnvironment.getApplication();
        // Delivers every service intent the app started since the last call, each with a new start
        // id. The first call in a test must find at least one intent, because service stays null
        // until then. Later calls with nothing new just return the same instance.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(DownloadService.class, i).create();
            }
            service.withIntent(i).startCommand(0, ++starts);
        }
        return service.get();
    }

    /** The system installs pkg (with a launcher screen) and tells the app. */
    protected static void install(String pkg, int versionCode) {
        // Registers the package with the given versionCode, then a launcher activity named pkg +
        // ".Main" so the app can resolve a launch intent, then broadcasts PACKAGE_ADDED.
        // MagicButtonTest expects a launch to name that class.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        waitFor(() -> true);
    }

    /** A 128 KB package: its first quarter at once, 2 KB more 1 s later, the rest once gate opens. */
    protected static String slowUrl(String name) throws Exception {
        // One server serves every URL; the name only makes each URL distinct and the handler
        // ignores it.
        if (slow == null) {
            slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            slow.createContext("/", ex -> {
                String range = ex.getRequestHeaders().getFirst("Range");
                // All digits of a Range header are joined into the start offset: "bytes=40960-"
                // gives 40960, and no header gives 0.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // A fresh request gets 200 with all 131072 bytes; a resumed one gets 206 with
                // SLOW_SIZE - from bytes. For example, from 40960 sends 90112 bytes.
                ex.sendResponseHeaders(from == 0 ? 200 : 206, SLOW_SIZE - from);
                // Where the first write stops: 32768 for a fresh request, or from itself for a
                // range request, so that write sends nothing.
                int at = from == 0 ? SLOW_SIZE / 4 : from;
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(SLOW_BODY, from, at - from);
                    out.flush();
                    // Only fresh requests stall. After 1 s of real time they send 2048 more bytes,
                    // reaching 34816 (26.5% of the file), and then block until a test releases
                    // gate; range requests are sent whole.
                    if (from == 0) {
                        Thread.sleep(1000);
                        out.write(SLOW_BODY, at, 2048);
                        out.flush();
                        at += 2048;
                        gate.acquire();
                    }
                    out.write(SLOW_BODY, at, SLOW_SIZE - at);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
            // A cached pool gives each request its own thread, so a transfer blocked on gate does
            // not hold up another.
            slow.setExecutor(Executors.newCachedThreadPool());
            slow.start();
        }
        return "http://127.0.0.1:" + slow.getAddress().getPort() + "/" + name + ".apk";
    }

    /** The button of the game's detail page, once it shows text. */
    protected static BigMagicButton detailButton(String appId, String text) {
        Navigator.openAppDetail(appId, null);
        BigMagicButton b = next(GameDetailActivity.class).findViewById(R.id.big_magic_btn);
        // text must equal the whole label, for example 下载(32.0K) for a 32 KB package.
        waitFor(() -> text.contentEquals(b.getText()));
        return b;
    }

    /** The game downloaded from its detail page: its button, showing 安装. */
    protected BigMagicButton downloaded(String appId) {
        // The game must be neither installed nor downloaded, since the label must first read
        // 下载(32.0K). The click starts the download, runService hands it to DownloadService, and
        // the label turns to 安装 once the file is complete.
        BigMagicButton b = detailButton(appId, "下载(32.0K)");
        b.performClick();
        runService();
        waitFor(() -> "安装".contentEquals(b.getText()));
        return b;
    }

    /** The magic button showing that game under root. */
    protected static BaseMagicButton button(View root, String game) {
        // A depth-first search that matches a magic button by the app name in its AppInfo tag. It
        // returns the first match in child order, or null when there is none.
        if (root instanceof BaseMagicButton && root.getTag() instanceof AppInfo
                && game.equals(((AppInfo) root.getTag()).getAppName())) {
            return (BaseMagicButton) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                BaseMagicButton b = button(((ViewGroup) root).getChildAt(i), game);
                if (b != null) return b;
            }
        }
        return null;
    }
}
