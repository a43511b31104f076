/*
 * Holds the disk cache settings for images and creates the folder they live in.
 */
package imagecache;

import android.content.Context;

import java.io.File;

/**
 * Disk cache settings for images: the folder under the app cache, its size limit and how many
 * files it may hold.
 */
public class ImageCache {
    /**
     * The folder is created in the constructor, so a call to build() already touches the disk.
     */
    private final File dir;
    private final long diskCacheSize;
    private final int maxCount;

    private ImageCache(Builder builder) {
        dir = new File(builder.context.getCacheDir(), "images");
        // mkdirs returns false if the folder already exists or cannot be made, and that result is
        // ignored here.
        dir.mkdirs();
        diskCacheSize = builder.diskCacheSize;
        maxCount = builder.maxCount;
    }

    public static class Builder {
        private final Context context;
        /**
         * 100 × 1024 × 1024 = 104,857,600 bytes, the default size limit when setDiskCacheSize is
         * not called.
         */
        private long diskCacheSize = 100L * 1024 * 1024;
        private int maxCount = 100;

        public Builder(Context context) {
            // The application context is kept instead of the passed one, so a builder that is held
            // onto does not keep an activity alive.
            this.context = context.getApplicationContext();
        }

        public Builder setDiskCacheSize(long size) {
            diskCacheSize = size;
            return this;
        }

        public Builder setMaxCount(int count) {
            maxCount = count;
            return this;
        }

        public ImageCache build() {
            return new ImageCache(this);
        }
    }
}
