/*
 * Reads a whole file into memory and returns its bytes as one base64 string.
 */
package image;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import util.FileUtils;

/** The file at a path as base64 text; "" when it can't be read. */
public class ImageEncoder {
    public static String encode(String path) {
        // try-with-resources closes the file stream on both the success path and the failure path.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out);
            // NO_WRAP keeps the output on one line with no inserted newlines, so it can be sent as
            // a single parameter value.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
