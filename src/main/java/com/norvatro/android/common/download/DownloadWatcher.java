/*
 * Keeps a static list of registered watchers and fans each download event out to their callbacks.
 * A watcher wraps either a Callback or, through an adapter, a Listener. register adds it once and
 * unregister removes it; start and stop are aliases for them. dispatch calls back on the caller's
 * own thread.
 */
package com.norvatro.android.common.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import downloader.DownloadItem;
import downloader.DownloadListener;

/**
 * Hands download events, on the main thread, to the presenters and buttons that watch them.
 * The event number is one of DownloadListener.EVENT_*: 3 is progress, 6 finished, 7 deleted.
 */
public class DownloadWatcher {

    /**
     * Copy-on-write, so dispatch loops over a snapshot and a callback may register or unregister
     * without disturbing it. A watcher and whatever its callback holds stay referenced until
     * unregister.
     */
    private static final List<DownloadWatcher> watchers = new CopyOnWriteArrayList<>();
    private final Callback callback;

    /** For presenters: progress, every other change, and its split into state changes and deletions. */
    public interface Callback {
        /**
         * All four methods default to doing nothing, so an implementer overrides only the ones it
         * needs.
         */
        default void onItemUpdated(DownloadItem item, int event) {
        }

        default void onItemChanged(DownloadItem item, int event) {
        }

        default void onStateChanged(DownloadItem item, int event) {
        }

        default void onCancelled(DownloadItem item, int event) {
        }
    }

    /** For buttons: progress and every other change. */
    public interface Listener {
        void onDownloadUpdate(DownloadItem item, int event);

        void onDownloadStatus(DownloadItem item, int event);
    }

    public DownloadWatcher(Callback callback) {
        this.callback = callback;
    }

    public DownloadWatcher(Listener listener) {
        // Progress goes to onDownloadUpdate and every other event to onDownloadStatus; the split
        // methods keep their empty defaults.
        this(new Callback() {
            @Override
            public void onItemUpdated(DownloadItem item, int event) {
                listener.onDownloadUpdate(item, event);
            }

            @Override
            public void onItemChanged(DownloadItem item, int event) {
                listener.onDownloadStatus(item, event);
            }
        });
    }

    public void register() {
        // equals is not overridden, so this is an identity check, and registering the same watcher
        // twice still delivers each event once.
        if (!watchers.contains(this)) {
            watchers.add(this);
        }
    }

    public void unregister() {
        watchers.remove(this);
    }

    public void start() {
        register();
    }

    public void stop() {
        unregister();
    }

    static void dispatch(DownloadItem item, int event) {
        for (DownloadWatcher w : watchers) {
            // Event 7 calls onItemChanged and then onCancelled, event 6 calls onItemChanged and
            // then onStateChanged, and event 3 calls only onItemUpdated.
            if (event == DownloadListener.EVENT_PROGRESS) {
                w.callback.onItemUpdated(item, event);
            } else {
                w.callback.onItemChanged(item, event);
                if (event == DownloadListener.EVENT_DELETED) {
                    w.callback.onCancelled(item, event);
                } else {
                    w.callback.onStateChanged(item, event);
                }
            }
        }
    }
}
