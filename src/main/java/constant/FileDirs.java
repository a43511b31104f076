/*
 * Works out two app folders once, at init, and keeps their paths as static strings that end with
 * "/", so callers can add a file name directly. Each folder comes from app-specific external
 * storage when it is available, or from internal storage otherwise, and is created if missing.
 */
package constant;

import android.content.Context;

import java.io.File;

/**
 * The app's folders, each ending with "/": downloaded packages and saved images.
 */
public class FileDirs {

    public static String downloadDir;
    public static String imageDir;

    /**
     * Must run before either path is read, because both fields stay null until then.
     */
    public static void init(Context context) {
        downloadDir = dir(context, "download");
        imageDir = dir(context, "image");
    }

    private static String dir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        // mkdirs returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
