/*
 * Keeps an in-memory map of download items keyed by task key, shared through static methods.
 * loadTasks fills it once per process from DownloadDao on a background thread and deletes stored
 * rows that lack a key or resource URL. Until that thread finishes, the other methods see only
 * what has been loaded or put so far. The public methods lock on the class, while the loader
 * thread relies on Hashtable's own per-call locking.
 */
package com.norvatro.android.common.download;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import downloader.DownloadItem;

public class DownloadTaskRegistry {

    private static Hashtable<String, DownloadItem> tasks = new Hashtable<>();

    /**
     * Set before the thread starts and never reset here, so later calls return at once even if the
     * load is still running.
     */
    private static boolean loaded = false;

    public synchronized static void loadTasks() {
        if (loaded) {
            return;
        }
        loaded = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                tasks.clear();
                // This local list shadows the static field, which is why the put below names
                // DownloadTaskRegistry.tasks explicitly.
                List<DownloadItem> tasks = DownloadDao.getInstance().query(null, null, null);
                if (tasks != null && tasks.size() > 0) {
                    for (DownloadItem item : tasks) {
                        // Rows without a key or URL cannot be looked up or downloaded, so they are
                        // deleted from storage instead of loaded.
                        if (TextUtils.isEmpty(item.getKey()) || TextUtils.isEmpty(item.getResUrl())) {
                            DownloadDao.getInstance().delete(item.getId());
                            continue;
                        }

                        DownloadTaskRegistry.tasks.put(item.getKey(), item);
                    }
                }
            }
        }).start();
    }

    public synchronized static void putTask(String taskId, DownloadItem download) {
        // An empty id or a null item is ignored. An existing id is replaced.
        if (tasks != null && !TextUtils.isEmpty(taskId) && download != null) {
            tasks.put(taskId, download);
        }
    }

    public synchronized static DownloadItem getTask(String taskId) {
        if (!TextUtils.isEmpty(taskId) && tasks != null) {
            return tasks.get(taskId);
        }

        return null;
    }

    /**
     * Returns a new list, so callers can change it without affecting the map. The order follows
     * Hashtable enumeration, not insertion order.
     */
    public synchronized static ArrayList<DownloadItem> getAllTasks() {
        Enumeration<String> keys = tasks.keys();
        ArrayList<DownloadItem> items = new ArrayList<>();
        while (keys.hasMoreElements()) {
            DownloadItem item = tasks.get(keys.nextElement());
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Whether a download of that package is kept, with a linear scan.
     */
    public synchronized static boolean hasTask(String packageName) {
        Enumeration<String> keys = tasks.keys();
        boolean has = false;
        while (keys.hasMoreElements()) {
            DownloadItem item = tasks.get(keys.nextElement());
            if (item != null) {
                // TextUtils.equals treats two nulls as equal, so a null packageName matches an
                // item whose package name is null.
                if (TextUtils.equals(packageName, item.getPackageName())) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    public synchronized static void removeTask(String taskId) {
        // An empty id is ignored, and an unknown id leaves the map unchanged.
        if (!TextUtils.isEmpty(taskId) && tasks != null) {
            tasks.remove(taskId);
        }
    }
}
