/*
 * Collects one command's parameters in call order, with chained put calls, and returns the map
 * that the caller then passes on as a request's command block.
 */
package http;

import java.util.LinkedHashMap;

/** One command block: "cmd" and its parameters, in insertion order. */
public class ParamsBuilder {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public ParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * The value is evaluated by the caller even when condition is false; it is just not stored.
     */
    public ParamsBuilder putIf(boolean condition, String key, Object value) {
        if (condition) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Returns the live map, not a copy, so a put after build still changes the block already
     * handed out.
     */
    public LinkedHashMap<String, Object> build() {
        return params;
    }
}
