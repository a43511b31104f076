/*
 * Builds a request with the share-report command and the given count and sends it through the
 * shared HttpClient, ignoring the reply; report returns this for chaining.
 */
package api;

import http.HttpClient;
import http.ParamsBuilder;

/** Reports a share to the server (cmd 10020); call it off the main thread. */
public class ShareRequest {
    public static final int CMD_SHARE_REPORT = 10020;

    public ShareRequest report(String count) {
        HttpClient.getInstance().call(new ParamsBuilder()
                .put("cmd", CMD_SHARE_REPORT)
                .put("count", count)
                .build());
        return this;
    }
}
