/*
 * Holds one command number, its parameter block and the callback for its reply, for
 * RequestBuilder.requests to merge into a request.
 */
package queue;

import java.util.LinkedHashMap;

import callback.ResultCallback;

/** A command block with its callback, sent along with another request. */
public class PendingRequest {
    public final int cmd;
    /**
     * The reference is final but the map is not: RequestBuilder.requests writes the cmd into it.
     */
    public final LinkedHashMap<String, Object> params;
    public final ResultCallback<?> callback;

    public PendingRequest(int cmd, LinkedHashMap<String, Object> params, ResultCallback<?> callback) {
        this.cmd = cmd;
        this.params = params;
        this.callback = callback;
    }
}
