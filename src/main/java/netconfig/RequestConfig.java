/*
 * The settings the network layer needs: three timeouts, shared parameters and a fallback base URL.
 */
package netconfig;

import android.util.ArrayMap;

/** Timeouts in seconds; common params go into every command block; the URL used when a request names none. */
public interface RequestConfig {
    long getConnectTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    ArrayMap<String, Object> getCommonParams();

    String getBaseUrl();
}
