/*
 * Compresses a bitmap into a file and reports whether it was written.
 */
package tools;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** Writes the bitmap to path; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // 90 is the compression quality, which Bitmap.compress ignores for lossless PNG. The
            // try-with-resources closes the stream on both paths.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
