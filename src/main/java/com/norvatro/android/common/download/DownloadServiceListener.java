/*
 * Funnels every download event into saved rows, watcher calls and broadcasts. Service events
 * arrive through onEvent, while DownloadManager's pause and delete call changed directly, so both
 * paths behave alike. The constructor keeps no reference to its context.
 */
package com.norvatro.android.common.download;

import android.content.Context;
import android.content.Intent;

import downloader.DownloadItem;
import downloader.DownloadListener;
import util.BroadcastUtils;

/**
 * Keeps download changes: saves each change of state, tells the watchers, and broadcasts
 * ACTION_DOWNLOAD_STATE_CHANGED (with "key" and "state"); DOWNLOAD_SERVICE_BIND once the service
 * is up.
 */
public class DownloadServiceListener implements DownloadListener {

    /** @param context the service it reports for */
    public DownloadServiceListener(Context context) {
    }

    @Override
    public void onServiceCreated() {
        BroadcastUtils.send(new Intent("com.norvatro.android.DOWNLOAD_SERVICE_BIND"));
    }

    @Override
    public void onEvent(DownloadItem item, int event) {
        changed(item, event);
    }

    static void changed(DownloadItem item, int event) {
        // Progress is neither stored nor broadcast, so the saved haveRead value moves only on
        // state changes.
        if (event != EVENT_PROGRESS) {
            if (event == EVENT_DELETED) {
                DownloadDao.getInstance().delete(item.id);
            } else {
                DownloadDao.getInstance().save(item);
            }
        }
        // The row is written before the watchers run, and the watchers run before the broadcast
        // goes out.
        DownloadWatcher.dispatch(item, event);
        if (event != EVENT_PROGRESS) {
            BroadcastUtils.send(new Intent("com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED")
                    .putExtra("key", item.key).putExtra("state", item.status));
        }
    }
}
