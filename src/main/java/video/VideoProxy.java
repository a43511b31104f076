/*
 * Caches played videos on disk. getProxyUrl returns a cached file when there is one. Otherwise it
 * starts a single background download for the URL and returns the URL itself. fetch writes to a
 * .tmp file and renames it when it is complete, then trim removes the oldest files beyond the
 * count and byte limits. Reading a file refreshes its modification time, and that time is the
 * order in which trim removes files.
 */
package video;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import util.FileUtils;

/**
 * Disk cache for played videos. getProxyUrl gives the cached file once a video has been fetched
 * whole; until then it gives the URL itself and fetches the video in the background. The cache
 * keeps at most maxCacheSize bytes and maxCacheFilesCount files, dropping the least recently used.
 */
public class VideoProxy {

    /**
     * The set is static and shared by every VideoProxy, so a URL is downloaded at most once at a
     * time across instances.
     */
    private static final Set<String> loading = Collections.synchronizedSet(new HashSet<>());
    private final File dir;
    private final long maxSize;
    private final int maxCount;

    private VideoProxy(Builder builder) {
        // Files live in "video-cache" under the app's cache folder.
        dir = new File(builder.context.getCacheDir(), "video-cache");
        dir.mkdirs();
        maxSize = builder.maxSize;
        maxCount = builder.maxCount;
    }

    public String getProxyUrl(String url) {
        // The name is the hex hash of the URL, then "_" and its length. A URL of 40 characters
        // with hash 255 gives "ff_40". Two URLs with the same hash and length share one file.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
        if (file.exists()) {
            // Touching the file marks it as just used, so trim removes it last.
            file.setLastModified(System.currentTimeMillis());
            return file.getAbsolutePath();
        }
        // add returns false when a download of this URL is already running. The URL is removed
        // after fetch whatever the outcome, because fetch catches every exception, so a failed
        // download is tried again on the next request.
        if (loading.add(url)) {
            new Thread(() -> {
                fetch(url, file);
                loading.remove(url);
            }).start();
        }
        // Until the file is complete, the caller plays from the network.
        return url;
    }

    private void fetch(String url, File file) {
        // The download goes to a .tmp file, so getProxyUrl never returns a partly written video.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                FileUtils.copy(in, out);
            }
            // The status is read after the body. getInputStream already throws for error statuses
            // such as 404, and the catch logs it. The file is renamed only on 200, and trimming
            // follows only a successful rename.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && tmp.renameTo(file)) {
                trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // After a successful rename the .tmp file no longer exists and this does nothing.
            // After a failure it removes the partial download.
            tmp.delete();
        }
    }

    private synchronized void trim() {
        // .tmp files are left out, so downloads in progress are neither counted nor deleted.
        File[] files = dir.listFiles((d, name) -> !name.endsWith(".tmp"));
        // Newest first, by modification time.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            total += files[i].length();
            // The total includes files already deleted, so once the limit is passed every older
            // file goes too. With maxCount 2, maxSize 250 and sizes 100, 200 and 300 newest first,
            // the first file is kept, the second is deleted because the total reaches 300, and the
            // third is deleted because its index is 2.
            if (i >= maxCount || total > maxSize) {
                files[i].delete();
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * By default the cache holds 512 MB and any number of files.
         */
        private long maxSize = 512 * 1024 * 1024L;
        private int maxCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            // Only the application context is kept, so the builder holds no activity.
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long bytes) {
            maxSize = bytes;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCount = count;
            return this;
        }

        public VideoProxy build() {
            return new VideoProxy(this);
        }
    }
}
