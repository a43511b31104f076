/*
 * Checks whether a file exists, creates a file with its folders, and copies one stream into
 * another.
 */
package util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static boolean exists(String path) {
        // A null or empty path gives false without touching the disk.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Creates the file and its folders; true when it exists afterwards. */
    public static boolean createFile(String path) {
        File file = new File(path);
        // The result of mkdirs is ignored because it is false when the folders already exist.
        file.getParentFile().mkdirs();
        try {
            // An existing file returns true without being created again.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16 * 1024];
        // The copy runs in 16 KB chunks until read returns -1 at the end of the stream. Neither
        // stream is closed here; the caller owns both.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
