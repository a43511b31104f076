/*
 * Sets the contract between a download service and its observers: one call when the service is
 * ready, then numbered events for each item. The event numbers run from 1 to 7 and are not the
 * status codes in DownloadItem.
 */
package downloader;

/**
 * What a download service reports. The event numbers are also what DownloadWatcher hands on.
 */
public interface DownloadListener {

    int EVENT_WAITING = 1;
    int EVENT_STARTED = 2;
    int EVENT_PROGRESS = 3;
    int EVENT_PAUSED = 4;
    int EVENT_FAILED = 5;
    int EVENT_FINISHED = 6;
    /**
     * There is no matching status code for deletion; the item is reported once as deleted.
     */
    int EVENT_DELETED = 7;

    /** The service has been created and takes downloads. */
    void onServiceCreated();

    /** Called on the main thread. */
    void onEvent(DownloadItem item, int event);
}
