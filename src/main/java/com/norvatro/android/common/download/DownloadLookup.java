/*
 * Static queries over DownloadTaskRegistry by download key; isRunning and isWaiting answer false
 * when the key has no item.
 */
package com.norvatro.android.common.download;

import java.util.ArrayList;

import downloader.DownloadItem;

/**
 * Look-ups of downloads by key (the app's file hash).
 */
public class DownloadLookup {

    public static DownloadItem getDownloadItem(String key) {
        return DownloadTaskRegistry.getTask(key);
    }

    public static DownloadItem findItem(String key) {
        return getDownloadItem(key);
    }

    /** The downloads that wait or are being fetched. */
    public static ArrayList<DownloadItem> getAllTasks() {
        // A new list is built on each call, so adding to or removing from it leaves the registry's
        // list unchanged.
        ArrayList<DownloadItem> active = new ArrayList<>();
        for (DownloadItem item : DownloadTaskRegistry.getAllTasks()) {
            if (item.isUnderway()) {
                active.add(item);
            }
        }
        return active;
    }

    /** Whether the item's bytes are being fetched right now. */
    public static boolean isRunning(String key) {
        DownloadItem item = getDownloadItem(key);
        // A paused or finished item also returns false here.
        return item != null && item.status == DownloadItem.RUNNING;
    }

    /** Whether the item waits in the queue for its turn. */
    public static boolean isWaiting(String key) {
        DownloadItem item = getDownloadItem(key);
        return item != null && item.status == DownloadItem.WAITING;
    }
}
