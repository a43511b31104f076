/*
 * Drives app downloads from the UI side. start derives a key and reuses the registry's item for it
 * or builds a new one. A finished item whose file is present goes to the installer; otherwise
 * enqueue saves a new item to the database and registry and then hands it to DownloadService.
 * pause and delete only change the item and report through DownloadServiceListener.changed, which
 * stores the change and notifies watchers and broadcast listeners. init(true) should run before
 * start so that saved items are in the registry; otherwise start finds none and stores a fresh
 * item for a known key.
 */
package com.norvatro.android.common.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.norvatro.android.common.app.AppStateReceiver;
import com.norvatro.android.data.entity.AppInfo;

import java.io.File;
import java.util.ArrayList;

import app.ui.helper.AppInstaller;
import constant.FileDirs;
import downloader.DownloadItem;
import downloader.DownloadListener;
import util.AppUtils;
import util.BroadcastUtils;

/**
 * Starts, pauses and deletes the downloads of apps, and describes their progress. Downloads run
 * in DownloadService; their state is kept in DownloadTaskRegistry and download.db.
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();
    /**
     * The context that init last ran for. It is compared by identity, so repeated calls with the
     * same application context do nothing.
     */
    private Context initialisedFor;

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Once per application: with restore, loads the saved downloads; and from Android 8 on, where
     * package broadcasts reach no manifest receiver, listens for installs and removals itself.
     */
    public void init(boolean restore) {
        Context context = AppUtils.getContext();
        if (initialisedFor == context) {
            return;
        }
        initialisedFor = context;
        if (restore) {
            DownloadTaskRegistry.loadTasks();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        // Context.RECEIVER_EXPORTED exists from Android 13. The receiver is marked exported
        // because package broadcasts are sent by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new AppStateReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(new AppStateReceiver(), filter);
        }
    }

    /**
     * Downloads the app's package into dir (null: FileDirs.downloadDir) as fileName (null: a name made
     * from its key, with the URL's extension). A stopped download is continued.
     */
    public static void start(AppInfo app, String dir, String fileName) {
        // The file hash is the key, or the download URL when the hash is null or empty; two
        // AppInfo objects with the same hash share one item.
        String key = TextUtils.isEmpty(app.getFileHash()) ? app.getDownloadUrl() : app.getFileHash();
        DownloadItem item = DownloadTaskRegistry.getTask(key);
        if (item == null) {
            item = newItem(key, app.getDownloadUrl(), app.getAppName(), dir, fileName);
            item.iconUrl = app.getIcon();
            item.appId = app.getAppId();
            item.packageName = app.getPackageName();
            item.versionCode = app.getVersionCode();
            item.totalSize = app.getSize();
        } else if (item.status == DownloadItem.DONE && new File(item.filePath).exists()) {
            // Already fetched (an update not yet installed): it goes to the installer.
            AppInstaller.getInstance().install(item.filePath);
            return;
        }
        enqueue(item);
    }

    public static void startDownload(AppInfo app, String dir, String fileName) {
        start(app, dir, fileName);
    }

    private static DownloadItem newItem(String key, String url, String name, String dir, String fileName) {
        DownloadItem item = new DownloadItem();
        item.key = key;
        item.url = url;
        item.name = name;
        // The query string is cut first, so ".../game.xapk?t=1" still gets .xapk. The default name
        // is the key's hash in hex, so a hashCode of -1 gives "ffffffff.apk". dir is joined
        // without a separator, so it must end with one.
        String path = url.split("\\?")[0];
        item.filePath = (dir != null ? dir : FileDirs.downloadDir)
                + (fileName != null ? fileName : Integer.toHexString(key.hashCode()) + (path.endsWith(".xapk") ? ".xapk" : ".apk"));
        item.createAt = System.currentTimeMillis();
        return item;
    }

    /** Saves a new item and queues it in DownloadService, unless it is queued or running already. */
    private static void enqueue(DownloadItem item) {
        // Keeps a repeated start from queuing an item that is already waiting or running.
        if (item.isUnderway()) {
            return;
        }
        // Only items that were never stored are saved and registered, and save sets item.id before
        // the registry receives the item.
        if (item.id == 0) {
            DownloadDao.getInstance().save(item);
            DownloadTaskRegistry.putTask(item.key, item);
        }
        DownloadService.enqueue(AppUtils.getContext(), DownloadService.class, item);
    }

    public static void pause(String key) {
        DownloadItem item = DownloadTaskRegistry.getTask(key);
        // An unknown key, or an item that is neither waiting nor running, is left alone; otherwise
        // changed saves the PAUSED state and notifies.
        if (item != null && item.isUnderway()) {
            item.status = DownloadItem.PAUSED;
            DownloadServiceListener.changed(item, DownloadListener.EVENT_PAUSED);
        }
    }

    public static void pauseDownload(String key) {
        pause(key);
    }

    /** Stops and forgets the download, and with deleteFile removes its file (and unpacked apk). */
    public static void delete(DownloadItem item, boolean deleteFile) {
        // The status is set before reporting, so watchers and the broadcast see PAUSED as the
        // item's state.
        item.status = DownloadItem.PAUSED;
        DownloadTaskRegistry.removeTask(item.key);
        if (deleteFile) {
            // Return values are ignored, so a file that is already gone causes no error.
            new File(item.filePath).delete();
            new File(AppUtils.getApkFromXapk(item.filePath)).delete();
        }
        // EVENT_DELETED makes changed remove the database row by item.id.
        DownloadServiceListener.changed(item, DownloadListener.EVENT_DELETED);
    }

    public static ArrayList<DownloadItem> getDownloadList() {
        return DownloadTaskRegistry.getAllTasks();
    }

    /** The app a download is for, as far as the download knows it. */
    public static AppInfo toAppInfo(DownloadItem item) {
        AppInfo app = new AppInfo();
        app.setAppId(item.appId);
        app.setAppName(item.name);
        app.setIcon(item.iconUrl);
        app.setPackageName(item.packageName);
        app.setVersionCode(item.versionCode);
        app.setDownloadUrl(item.url);
        // The key goes into fileHash even when it was a URL, so start(toAppInfo(item)) finds the
        // same item again.
        app.setFileHash(item.key);
        app.setSize(item.totalSize);
        return app;
    }

    /** Percent done, 0 to 100. */
    public static int getProgress(DownloadItem item) {
        // The long product is taken before dividing, and the result is floored. For example,
        // 40,000,000 of 80,000,000 bytes gives 50 and 999 of 1,000 gives 99; an unknown or zero
        // total gives 0.
        return item == null || item.totalSize <= 0 ? 0 : (int) (item.downloadedSize * 100 / item.totalSize);
    }

    /** "12.5M/80.0M" */
    public static String getSizeText(DownloadItem item) {
        return AppUtils.formatSize(item.downloadedSize) + "/" + AppUtils.formatSize(item.totalSize);
    }

    public static String getSpeedText(DownloadItem item) {
        return AppUtils.formatSize(item.speed) + "/s";
    }

    public static String getStatusText(DownloadItem item) {
        switch (item.status) {
            case DownloadItem.RUNNING:
                return getSpeedText(item);
            case DownloadItem.WAITING:
                return "等待中";
            case DownloadItem.PAUSED:
                return "已暂停";
            case DownloadItem.FAILED:
                return "下载失败";
            // Any status not listed, DONE included, shows the finished label.
            default:
                return "下载完成";
        }
    }

    /** A package was installed: it is no longer being installed (INSTALL_STATE_CHANGED, state 2). */
    public static void onPackageInstalled(String packageName) {
        // Nothing is sent unless the installer is tracking this package.
        if (AppInstaller.getInstance().isInstalling(packageName)) {
            AppInstaller.getInstance().clearCache(packageName);
            BroadcastUtils.send(new Intent("com.norvatro.android.INSTALL_STATE_CHANGED")
                    .putExtra("packageName", packageName).putExtra("state", 2));
        }
    }
}
