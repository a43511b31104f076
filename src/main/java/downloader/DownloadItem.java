/*
 * Holds one download's record: where it comes from, the file it goes to, the app it installs, and
 * its progress. status uses the codes WAITING to DONE, numbered 1 to 5. The progress fields are
 * volatile so that a thread updating them and a thread reading them see the same values. Several
 * getters are aliases: key, url, filePath and status can each be read under more than one name.
 */
package downloader;

/**
 * One download: what is fetched from where to which file, and how far it has got. Its key is
 * the file hash of the app's package.
 */
public class DownloadItem {

    /**
     * These status codes differ from the DownloadListener event numbers; for example, PAUSED here
     * is 3 while EVENT_PAUSED is 4.
     */
    public static final int WAITING = 1;
    public static final int RUNNING = 2;
    public static final int PAUSED = 3;
    public static final int FAILED = 4;
    public static final int DONE = 5;

    /** Row id in the database, 0 until saved. */
    public int id;
    public String key;
    public String url;
    public String filePath;
    public String name;
    public String iconUrl;
    public String appId;
    public String packageName;
    public int versionCode;
    /**
     * Set when the download is added; getPriority returns it unchanged.
     */
    public long createAt;
    public volatile int status;
    public volatile long totalSize;
    /**
     * Together with totalSize, gives the progress fraction.
     */
    public volatile long downloadedSize;
    /** Bytes per second over the last progress step. */
    public volatile long speed;

    /** Whether it waits in the queue or is being fetched. */
    public boolean isUnderway() {
        // PAUSED, FAILED and DONE all count as not underway.
        return status == WAITING || status == RUNNING;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns key, the same value as getKey and getDownloadId.
     */
    public String getFileHash() {
        return key;
    }

    public String getDownloadId() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns url, like getUrl and getDownloadUrl.
     */
    public String getResUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSavePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Another name for getStatus.
     */
    public int getState() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** The item's task info; it carries the sort priority itself. */
    public DownloadItem getInfo() {
        return this;
    }

    /** Later downloads come first: the priority is the time the download was added. */
    public long getPriority() {
        return createAt;
    }
}
