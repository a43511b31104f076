/*
 * Runs requests on four worker threads and delivers the results on the main thread. execute
 * records the request, posts onRequestStart, and sends on a worker. deliver then either fans the
 * reply blocks out by cmd or reports a network failure to every callback. cancel sets a flag that
 * is checked both before the start call and at delivery, so a cancelled request stays quiet. call
 * is the blocking path for a single block.
 */
package http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserSession;
import callback.ResultCallback;
import config.AgreementUrls;
import image.ImageEncoder;
import listener.RequestListener;
import netconfig.RequestConfig;
import netlog.LogCallback;
import network.InstanceStateManager;
import request.RequestBuilder;
import upload.UploadFiles;
import util.FileUtils;

/**
 * Sends requests on a background executor and hands each reply block to the callback of its
 * cmd on the main thread.
 * Wire format: a form POST with the field "data" = JSON array of the command blocks and, for
 * uploads, "body" = base64 of the file; the headers of InstanceStateManager and "token" (the
 * session's token) go with it. The reply is a JSON array with one object per block:
 * {"cmd":n,"code":0|1|2,"msg":"...","data":...} (see ResultCallback).
 */
public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * This message goes to every callback's onFailure when sending threw an exception for any
     * reason.
     */
    public static final String NETWORK_ERROR = "网络异常，请稍后重试";
    private static HttpClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs at most four requests at once; more wait in the queue. The threads are daemons, so they
     * do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, TAG);
        t.setDaemon(true);
        return t;
    });
    /**
     * Copy-on-write, so cancel can loop over the list while worker and main threads add and remove
     * entries.
     */
    private final List<RequestBuilder> running = new CopyOnWriteArrayList<>();
    private LogCallback logCallback;
    /**
     * Turns on only the request and reply traces; errors are logged whenever a log callback is
     * set.
     */
    private boolean debug;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** The main-thread handler that replies are delivered on. */
    public Handler getHandler() {
        return handler;
    }

    public void setLogCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void enqueue(RequestBuilder request) {
        // enqueue and execute do the same thing.
        execute(request);
    }

    public void execute(RequestBuilder request) {
        running.add(request);
        // Posted before the worker starts, so on the main handler onRequestStart always runs
        // before deliver; it is skipped when the request was cancelled first.
        handler.post(() -> {
            if (!request.canceled && request.listener != null) {
                request.listener.onRequestStart();
            }
        });
        executor.execute(() -> {
            JSONArray replies = null;
            try {
                replies = send(request);
            } catch (Exception e) {
                logError(e);
            }
            // A null result means the request failed; deliver treats it that way.
            JSONArray result = replies;
            handler.post(() -> deliver(request, result));
        });
    }

    /** Drops the replies of every request with this tag that has not been answered yet. */
    public void cancel(Object tag) {
        for (RequestBuilder r : running) {
            // A null tag never matches, so cancel(null) does nothing.
            if (tag != null && tag.equals(r.tag)) {
                r.canceled = true;
                running.remove(r);
            }
        }
    }

    /** Sends one command block on the calling thread (never the main thread); null when it fails. */
    public JSONObject call(LinkedHashMap<String, Object> block) {
        try {
            // Blocks until the reply arrives or a timeout passes (10 s to connect and 20 s to read
            // without config), and returns the first reply object.
            return send(new RequestBuilder().addParams(block)).optJSONObject(0);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    private void deliver(RequestBuilder request, JSONArray replies) {
        running.remove(request);
        // && binds tighter than ||, so the owner is only tested when the request was not
        // cancelled; a finishing Activity owner drops the reply.
        if (request.canceled || request.owner instanceof Activity && ((Activity) request.owner).isFinishing()) {
            return;
        }
        // Only a RequestListener receives the success, fail, end and finish stages; any other
        // listener only gets onRequestStart.
        RequestListener stages = request.listener instanceof RequestListener ? (RequestListener) request.listener : null;
        if (replies == null) {
            // On failure, every registered callback gets NETWORK_ERROR, whatever cmd it was
            // registered for.
            for (ResultCallback<?> callback : request.callbacks.values()) {
                callback.onFailure(NETWORK_ERROR);
            }
            if (stages != null) {
                stages.onRequestFail();
            }
        } else {
            for (int i = 0; i < replies.length(); i++) {
                JSONObject reply = replies.optJSONObject(i);
                // A reply with no cmd is treated as cmd 0.
                int cmd = reply.optInt("cmd");
                if (request.eventListener != null) {
                    request.eventListener.onEvent(cmd, reply);
                }
                // A reply whose cmd has no callback still goes to the event and response
                // listeners.
                ResultCallback<?> callback = request.callbacks.get(cmd);
                if (callback != null) {
                    callback.onReply(reply);
                }
                // A missing code counts as CODE_FAIL, so only replies that state CODE_OK reach the
                // response listener.
                if (request.responseListener != null && reply.optInt("code", ResultCallback.CODE_FAIL) == ResultCallback.CODE_OK) {
                    request.responseListener.onResponse(cmd, reply);
                }
            }
            if (stages != null) {
                stages.onRequestSuccess();
            }
        }
        // End and finish run after both success and failure, in that order, but not when the reply
        // was dropped above.
        if (stages != null) {
            stages.onRequestEnd();
            stages.onRequestFinish();
        }
    }

    private JSONArray send(RequestBuilder request) throws IOException, JSONException {
        InstanceStateManager state = InstanceStateManager.getInstance();
        RequestConfig config = state.getConfig();
        ArrayMap<String, Object> common = config != null ? config.getCommonParams() : null;
        JSONArray blocks = new JSONArray();
        for (Map<String, Object> params : request.blocks.values()) {
            JSONObject block = new JSONObject(params);
            // Common params are written over each block, so a key in both places takes the common
            // value.
            if (common != null) {
                for (int i = 0; i < common.size(); i++) {
                    block.put(common.keyAt(i), common.valueAt(i));
                }
            }
            blocks.put(block);
        }
        // The block array is sent as URL-encoded UTF-8 text in the form field data.
        StringBuilder form = new StringBuilder("data=").append(URLEncoder.encode(blocks.toString(), "UTF-8"));
        if (request.body != null) {
            // An UploadFiles body is encoded from its file path by ImageEncoder; any other body
            // object is sent as String.valueOf of itself.
            String body = request.body instanceof UploadFiles
                    ? ImageEncoder.encode(((UploadFiles) request.body).path) : String.valueOf(request.body);
            form.append("&body=").append(URLEncoder.encode(body, "UTF-8"));
        }
        // The URL is chosen in this order: the request's own url, then its baseUrl, then the
        // config's base URL, then AgreementUrls.
        String url = request.url != null ? request.url : request.baseUrl != null ? request.baseUrl
                : config != null ? config.getBaseUrl() : AgreementUrls.getBaseUrl();
        log("--> " + url + " " + blocks);

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The config gives timeouts in seconds; without a config the defaults are 10 s to
            // connect and 20 s to read.
            conn.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(config != null ? config.getConnectTimeout() : 10));
            conn.setReadTimeout((int) TimeUnit.SECONDS.toMillis(config != null ? config.getReadTimeout() : 20));
            conn.setRequestMethod(request.method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", state.getMode().contentType + "; charset=UTF-8");
            for (Map.Entry<String, String> header : state.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            String token = UserSession.getToken();
            // The token header is sent only when the session holds a non-empty token.
            if (!TextUtils.isEmpty(token)) {
                conn.setRequestProperty("token", token);
            }
            // The body is written and the stream closed before the response code is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 throws; execute turns that into null replies and
            // NETWORK_ERROR for every callback.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                FileUtils.copy(in, reply);
            }
            String text = new String(reply.toByteArray(), StandardCharsets.UTF_8);
            log("<-- " + text);
            // The reply must be a JSON array; an object or an empty reply throws JSONException and
            // takes the same failure path.
            return new JSONArray(text);
        } finally {
            // Disconnects on success and on every exception.
            conn.disconnect();
        }
    }

    private void log(String msg) {
        // Only debug traces are gated by the debug flag; logError is not.
        if (debug && logCallback != null) {
            logCallback.onDebug(TAG, msg);
        }
    }

    private void logError(Exception e) {
        if (logCallback != null) {
            logCallback.onError(TAG, String.valueOf(e));
        }
    }
}
