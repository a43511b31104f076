/*
 * Passes items from the static enqueue call to the service through a static map, since the start
 * intent carries only the item key. onStartCommand takes the item out of the map and submits it to
 * a two-thread pool. The worker switches it from WAITING to RUNNING, streams the response into the
 * file, and sets DONE or FAILED. The status field is shared between threads and is the only stop
 * signal. Every event is posted to the main thread, where countChanged reports the counts and
 * stops the service once no item is active.
 */
package com.norvatro.framework.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import downloader.DownloadCreator;
import downloader.DownloadItem;
import downloader.DownloadListener;

/**
 * Runs downloads, two at a time, each into its item's file; a partial file is continued. Items
 * are handed over with enqueue. Setting an item's status to anything but RUNNING (pause, delete)
 * stops its transfer at the next block. Events go to the listener on the main thread, and after
 * each change of state onProgress gets the number of running and of unfinished items.
 */
public abstract class BaseDownloadService extends Service {

    /**
     * The pool size limits transfers to two at a time, and later items wait in the executor's
     * queue.
     */
    private static final int MAX_RUNNING = 2;
    private static final long PROGRESS_INTERVAL = 300;
    /**
     * Holds each item from enqueue until onStartCommand removes it. Two enqueues with the same key
     * before the start keep only the second item.
     */
    private static final Map<String, DownloadItem> handedOver = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Items submitted and not yet finished. Worker threads remove from it while the main thread
     * iterates over it.
     */
    private final Set<DownloadItem> active = new CopyOnWriteArraySet<>();
    private ExecutorService executor;
    private DownloadCreator creator;
    private DownloadListener listener;
    /**
     * stopSelf with the latest start id does nothing if a newer start has arrived, so a
     * just-queued item is not dropped.
     */
    private int lastStartId;

    protected abstract String getDownloadDir();

    protected abstract DownloadCreator createDownloadCreator();

    protected abstract DownloadListener createDownloadListener();

    /** This base class shows no notification of its own; a subclass draws one in onProgress. */
    protected boolean isNotificationEnabled() {
        return false;
    }

    /** Queues the item (status WAITING) in the given service, which is started for it. */
    public static void enqueue(Context context, Class<? extends BaseDownloadService> service, DownloadItem item) {
        // WAITING has to be set before hand-over, because run only starts items in that state.
        item.status = DownloadItem.WAITING;
        handedOver.put(item.key, item);
        context.startService(new Intent(context, service).putExtra("key", item.key));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newFixedThreadPool(MAX_RUNNING);
        creator = createDownloadCreator();
        listener = createDownloadListener();
        new File(getDownloadDir()).mkdirs();
        listener.onServiceCreated();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        // Removing the item means each hand-over is taken only once, and an unknown key yields
        // null and is ignored.
        DownloadItem item = intent != null ? handedOver.remove(intent.getStringExtra("key")) : null;
        if (item != null) {
            report(item, DownloadListener.EVENT_WAITING);
            submit(item);
        }
        return START_NOT_STICKY;
    }

    private void submit(DownloadItem item) {
        // An item that is still active is not submitted twice, and run submits it again itself
        // when it finishes.
        if (active.add(item)) {
            executor.execute(() -> run(item));
        }
    }

    private void run(DownloadItem item) {
        int event = 0;
        // An item paused or deleted while queued is no longer WAITING, so it is skipped and event
        // stays 0.
        if (item.status == DownloadItem.WAITING) {
            item.status = DownloadItem.RUNNING;
            report(item, DownloadListener.EVENT_STARTED);
            try {
                if (transfer(item)) {
                    item.status = DownloadItem.DONE;
                    event = DownloadListener.EVENT_FINISHED;
                }
            } catch (IOException e) {
                e.printStackTrace();
                item.status = DownloadItem.FAILED;
                event = DownloadListener.EVENT_FAILED;
            }
        }
        // The item is removed before reporting, so the counts that follow no longer include it.
        active.remove(item);
        if (event != 0) {
            report(item, event);
        } else {
            // Stopped or skipped items send no event, but the counts still refresh, and the
            // service may stop.
            main.post(this::countChanged);
        }
        // Queued again while its transfer was still stopping.
        if (item.status == DownloadItem.WAITING) {
            submit(item);
        }
    }

    /** True when the whole file is there; false when the item was stopped on the way. */
    private boolean transfer(DownloadItem item) throws IOException {
        File file = new File(item.filePath);
        file.getParentFile().mkdirs();
        // The bytes already in the file are the offset that the creator opens the connection from.
        long done = file.exists() ? file.length() : 0;
        HttpURLConnection conn = creator.open(item, done);
        int code = conn.getResponseCode();
        // A 200 reply sends the whole file, so writing starts over at 0. A 206 reply continues at
        // the offset, and any other code fails the item.
        if (code == HttpURLConnection.HTTP_OK) {
            done = 0;
        } else if (code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code);
        }
        long length = conn.getContentLengthLong();
        if (length >= 0) {
            // The total is what is on disk plus what is coming, e.g. 4 MB on disk and 6 MB sent
            // give 10 MB.
            item.totalSize = done + length;
        }
        try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Cuts off anything past the offset, which empties the file after a 200 reply.
            out.setLength(done);
            out.seek(done);
            byte[] buf = new byte[16 * 1024];
            long lastTime = SystemClock.elapsedRealtime();
            long lastDone = done;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                item.downloadedSize = done;
                // Checked after each block is written, so a stopped item keeps a partial file and
                // a correct downloadedSize for resuming.
                if (item.status != DownloadItem.RUNNING) {
                    return false;
                }
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= PROGRESS_INTERVAL) {
                    // Bytes per second over the last interval, e.g. 49152 bytes in 300 ms gives
                    // 163840.
                    item.speed = (done - lastDone) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastDone = done;
                    // Progress events go out at most once per interval and leave the counts
                    // untouched.
                    main.post(() -> listener.onEvent(item, DownloadListener.EVENT_PROGRESS));
                }
            }
        } finally {
            conn.disconnect();
        }
        // Without a length from the server, the total is whatever arrived.
        if (length < 0) {
            item.totalSize = done;
        }
        // A stop that lands after the last block still counts as stopped, not finished.
        return item.status == DownloadItem.RUNNING;
    }

    private void report(DownloadItem item, int event) {
        // The listener and the counts run on the main thread together, so each event is followed
        // by fresh counts.
        main.post(() -> {
            listener.onEvent(item, event);
            countChanged();
        });
    }

    private void countChanged() {
        int running = 0;
        for (DownloadItem item : active) {
            // Items that are active but still WAITING count only toward the total.
            running += item.status == DownloadItem.RUNNING ? 1 : 0;
        }
        onProgress(running, active.size(), android.R.drawable.stat_sys_download);
        if (active.isEmpty()) {
            // Stops once nothing is active, which means every submitted item has run to its end.
            stopSelf(lastStartId);
        }
    }

    /** The counts changed: downloadingCount items are transferring, totalCount are unfinished. */
    public void onProgress(int downloadingCount, int totalCount, int icon) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Interrupts the worker threads and drops queued items that have not started.
        executor.shutdownNow();
        super.onDestroy();
    }
}
