package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide disk caching for the app's image loads: DEFAULT lets Glide choose, ALL keeps source and result.
 */
public class CacheStrategy {

    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
}
