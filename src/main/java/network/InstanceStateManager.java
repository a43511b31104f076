/*
 * Process-wide holder for the network settings, reached through getInstance. init sets the config
 * and mode. Headers are added one by one, read as a copy, and written into and read back from a
 * saved-state Bundle, so they survive process recreation. The header methods share one lock, but
 * init does not take it.
 */
package network;

import android.os.Bundle;

import java.util.LinkedHashMap;

import netconfig.RequestConfig;
import netmode.RequestMode;

/** The network layer's settings: config, request mode and the headers sent with every request. */
public class InstanceStateManager {
    private static final String KEY_HEADERS = "net_headers";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final InstanceStateManager INSTANCE = new InstanceStateManager();

    /**
     * Null until init is called.
     */
    private RequestConfig config;
    /**
     * FORM is the mode until init replaces it. init accepts null as well.
     */
    private RequestMode mode = RequestMode.FORM;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public static InstanceStateManager getInstance() {
        return INSTANCE;
    }

    public void init(RequestConfig config, RequestMode mode) {
        this.config = config;
        this.mode = mode;
    }

    public synchronized void addHeader(String name, String value) {
        // Adding a name that already exists replaces its value and keeps its original position in
        // the order.
        headers.put(name, value);
    }

    public RequestConfig getConfig() {
        return config;
    }

    public RequestMode getMode() {
        return mode;
    }

    public synchronized LinkedHashMap<String, String> getHeaders() {
        // Returns a copy, so callers can iterate it while other threads add headers.
        return new LinkedHashMap<>(headers);
    }

    /** Keeps the headers in the saved state. */
    public synchronized void save(Bundle outState) {
        Bundle bundle = new Bundle();
        // Each header becomes one string entry in a nested bundle, stored under KEY_HEADERS.
        for (String name : headers.keySet()) {
            bundle.putString(name, headers.get(name));
        }
        outState.putBundle(KEY_HEADERS, bundle);
    }

    public synchronized void restore(Bundle savedState) {
        // Nothing happens when the state is null or holds no header bundle.
        Bundle bundle = savedState == null ? null : savedState.getBundle(KEY_HEADERS);
        if (bundle != null) {
            for (String name : bundle.keySet()) {
                // Restoring merges: saved names overwrite current values, and headers that are not
                // in the bundle stay.
                headers.put(name, bundle.getString(name));
            }
        }
    }
}
