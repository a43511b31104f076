/*
 * Reads a reply JSON into a success flag and a message, treating a null reply as a network
 * failure.
 */
package result;

import org.json.JSONObject;

import callback.ResultCallback;
import http.HttpClient;

/** The outcome of a command sent at once (see HttpClient.call). */
public class HttpRet {
    private final boolean success;
    private final String message;

    public HttpRet(JSONObject reply) {
        // Success needs a reply whose "code" equals CODE_OK; a missing code counts as CODE_FAIL.
        success = reply != null && reply.optInt("code", ResultCallback.CODE_FAIL) == ResultCallback.CODE_OK;
        // optString gives an empty string when the reply has no "msg".
        message = reply != null ? reply.optString("msg") : HttpClient.NETWORK_ERROR;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
