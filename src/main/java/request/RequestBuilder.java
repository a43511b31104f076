/*
 * Collects what a request needs through chained setters that all return the same object; many
 * setters are aliases of one another. Parameter blocks are keyed by the integer read from their
 * "cmd" entry and callbacks by cmd, so a block and its callback meet through that number. The
 * public fields are read directly by whatever sends the request.
 */
package request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import callback.ResultCallback;
import http.HttpMethod;
import listener.CallbackListener;
import listener.RequestStartListener;
import listener.ResponseListener;
import queue.PendingRequest;
import upload.UploadFiles;

/**
 * A request: its command blocks (one per cmd; a later block with the same cmd replaces the
 * earlier one), the callback of each cmd and its listeners. build() returns the request itself.
 */
public class RequestBuilder {
    public Object tag;
    public Context owner;
    public String url;
    public String baseUrl;
    /**
     * POST unless method or setMethod changes it.
     */
    public HttpMethod method = HttpMethod.POST;
    public Object body;
    public RequestStartListener listener;
    public ResponseListener responseListener;
    public CallbackListener eventListener;
    /**
     * LinkedHashMap keeps the order blocks were first added, and replacing a cmd keeps its old
     * place: blocks for cmd 5, 7 and then 5 again give the order 5, 7, holding the second block
     * for 5.
     */
    public final LinkedHashMap<Integer, LinkedHashMap<String, Object>> blocks = new LinkedHashMap<>();
    /**
     * One callback per cmd; a later one for the same cmd replaces the earlier.
     */
    public final HashMap<Integer, ResultCallback<?>> callbacks = new HashMap<>();
    /**
     * Volatile so a cancel set on one thread is seen by another thread reading the flag.
     */
    public volatile boolean canceled;

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestBuilder setTag(Object tag) {
        return tag(tag);
    }

    /** Replies are dropped when this context is an Activity that has finished. */
    public RequestBuilder owner(Context owner) {
        this.owner = owner;
        return this;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    /** Used when no url is set; without either, the configured base URL. */
    public RequestBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RequestBuilder addParams(LinkedHashMap<String, Object> params) {
        // The cmd may be a number or a string: String.valueOf then parseInt turns 12 or "12" into
        // 12. A block without "cmd" becomes "null" and throws NumberFormatException, as does any
        // non-numeric text.
        blocks.put(Integer.parseInt(String.valueOf(params.get("cmd"))), params);
        return this;
    }

    public RequestBuilder addParamsIf(boolean condition, LinkedHashMap<String, Object> params) {
        // Lets a chain add a block only when the condition holds, without breaking the chain.
        return condition ? addParams(params) : this;
    }

    public RequestBuilder params(LinkedHashMap<String, Object> params) {
        return addParams(params);
    }

    public RequestBuilder setParams(LinkedHashMap<String, Object> params) {
        return addParams(params);
    }

    public RequestBuilder requests(ArrayList<PendingRequest> requests) {
        if (requests != null) {
            for (PendingRequest r : requests) {
                // Writes the cmd into the pending request's own map first, so addParams can read
                // it; that map is changed in place.
                r.params.put("cmd", r.cmd);
                addParams(r.params);
                // Registered after the block, so the callback is keyed by the same cmd as the
                // block.
                callback(r.cmd, r.callback);
            }
        }
        return this;
    }

    public RequestBuilder callback(int cmd, ResultCallback<?> callback) {
        callbacks.put(cmd, callback);
        return this;
    }

    public RequestBuilder setCallback(int cmd, ResultCallback<?> callback) {
        return callback(cmd, callback);
    }

    public RequestBuilder addCallback(int cmd, ResultCallback<?> callback) {
        return callback(cmd, callback);
    }

    public RequestBuilder request(int cmd, ResultCallback<?> callback) {
        return callback(cmd, callback);
    }

    /** A RequestStartListener, or a listener.RequestListener for every stage. */
    public RequestBuilder listener(RequestStartListener listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder setStartListener(RequestStartListener listener) {
        return listener(listener);
    }

    public RequestBuilder setRequestListener(RequestStartListener listener) {
        return listener(listener);
    }

    public RequestBuilder onStart(RequestStartListener listener) {
        return listener(listener);
    }

    public RequestBuilder setResponseListener(ResponseListener listener) {
        this.responseListener = listener;
        return this;
    }

    public RequestBuilder onEvent(CallbackListener listener) {
        this.eventListener = listener;
        return this;
    }

    public RequestBuilder method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public RequestBuilder setMethod(HttpMethod method) {
        return method(method);
    }

    /** Base64 text, or an UploadFiles whose file is encoded when the request is sent. */
    public RequestBuilder setBody(Object body) {
        this.body = body;
        return this;
    }

    public RequestBuilder files(UploadFiles files) {
        return setBody(files);
    }

    public RequestBuilder build() {
        // Returns this same object; nothing is copied or checked.
        return this;
    }
}
