/*
 * Builds the HTTP connection for a download, with fixed 10 s connect and 20 s read timeouts and a
 * user agent made from the package name. When a partial file exists, it asks only for the bytes
 * that are still missing.
 */
package creator;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import downloader.DownloadCreator;
import downloader.DownloadItem;

/**
 * Plain GET of the item's URL; a partial file is continued with a Range request.
 */
public class DefaultDownloadCreator implements DownloadCreator {

    private final String userAgent;

    public DefaultDownloadCreator(Context context) {
        // Built once, so every connection from this creator sends the same header.
        userAgent = "Android " + context.getPackageName();
    }

    @Override
    public HttpURLConnection open(DownloadItem item, long from) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(item.url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestProperty("User-Agent", userAgent);
        // An offset of 0 means a fresh start, so no Range header is sent; for example, from = 5000
        // sends "bytes=5000-", which asks for everything from byte 5000 to the end.
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        // openConnection does not connect yet, so the caller can still change the request before
        // it opens the stream.
        return conn;
    }
}
