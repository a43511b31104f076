/*
 * Gets one image from the gallery and copies it into FileDirs.imageDir. open launches the system
 * picker over the current activity. handleResult checks the request code and the result, then
 * writes the file either as a scaled JPEG or as a byte-for-byte copy. The listener gets the new
 * path only when the write succeeds; any failure is printed and the listener is not called.
 * FileDirs.init must have run first, so that imageDir is set.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.AppContext;
import constant.FileDirs;
import util.AppUtils;
import util.FileUtils;

/**
 * Picks one image from the gallery over the current activity, which must pass its results to
 * handleResult. The image is copied into FileDirs.imageDir (as a JPEG of at most 1080 px a side
 * when compress is set) and that file's path is handed to the listener.
 */
public class ImageSelector {

    /**
     * Activities have to send results with this code to handleResult; results with any other code
     * are ignored.
     */
    public static final int REQUEST_CODE = 0x1a0;
    private static final int MAX_SIDE = 1080;
    private final boolean compress;
    private final SelectListener listener;

    public interface SelectListener {
        void onImageSelected(String path);
    }

    public ImageSelector(boolean compress, SelectListener listener) {
        this.compress = compress;
        this.listener = listener;
    }

    public void open() {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        // If there is no valid current activity, no picker opens and nothing is reported.
        if (AppUtils.isActivityValid(activity)) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The time in milliseconds makes the file name different for each pick.
        String path = FileDirs.imageDir + "pick_" + System.currentTimeMillis() + ".jpg";
        try {
            if (compress) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the image size; no pixels are loaded.
                options.inJustDecodeBounds = true;
                decode(data.getData(), options);
                options.inSampleSize = 1;
                // Doubles the sample size until the longer side fits within 1080. For a 4000×3000
                // image: 4000/1 and 4000/2 are both over 1080, and 4000/4 = 1000 is not, so the
                // sample size is 4 and the result is about 1000×750.
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = decode(data.getData(), options);
                try (OutputStream out = new FileOutputStream(path)) {
                    // Saved as JPEG at quality 80, whatever format the source was in.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            } else {
                try (InputStream in = AppUtils.getContext().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(path)) {
                    // Without compress, the source bytes are copied unchanged into the .jpg path.
                    FileUtils.copy(in, out);
                }
            }
            // Reached only after the output stream has been written and closed.
            listener.onImageSelected(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a new stream on every call, because decoding uses the stream up; the two decode passes
     * therefore read the content twice.
     */
    private static Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        try (InputStream in = AppUtils.getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
