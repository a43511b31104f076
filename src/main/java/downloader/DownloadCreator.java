/*
 * Lets callers choose how the HTTP connection for a download item is opened.
 */
package downloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens the HTTP connection that fetches an item, from byte offset from on.
 */
public interface DownloadCreator {

    /**
     * from is the number of bytes already on disk; 0 means start from the beginning.
     */
    HttpURLConnection open(DownloadItem item, long from) throws IOException;
}
