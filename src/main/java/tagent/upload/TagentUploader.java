/*
 * Uploads batches of text records to a configured host over HTTPS POST. buildPayload writes each
 * line behind a series of ParamKeys values, encodes the text with SignUtil and encrypts it with
 * the Encryptor. upload then builds a query URL carrying a per-device id, a checksum and the
 * encryptor's key. It posts the payload through postData up to three times and reports the outcome
 * to every registered callback. host must be set before upload, or upload returns false; without
 * context the device id is empty.
 */
package tagent.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import prefs.PrefsHelper;

public final class TagentUploader {

    public interface Delegate {}

    public interface UploadCallback{
        void onSuccess(int length);

        void onFailure();
    }

    /**
     * Used both for payload encryption in buildPayload and for the optional enc key sent in the
     * URL.
     */
    private Encryptor encryptor;

    Context context;
    String host;
    Delegate delegate;
    volatile boolean uploading = false;
    private String lastError;
    /**
     * Notified in registration order after each upload call that gets past the null-data and
     * empty-host check, whether it succeeded or not.
     */
    private List<UploadCallback> callbacks;

    public TagentUploader(Encryptor encryptor) {
        this.encryptor = encryptor;
        callbacks = new ArrayList<UploadCallback>();
    }

    public final void addCallback(UploadCallback uploadCallback) {
        callbacks.add(uploadCallback);
    }

    final boolean upload(byte[] data) {
        String deviceId;
        StringBuilder sb;
        // Returns false without notifying callbacks.
        if (data == null || TextUtils.isEmpty(this.host)) {
            return false;
        }
        boolean success = false;
        // The lock serializes device-id handling, URL building and the retries, so concurrent
        // uploads post one at a time; SignUtil.clear and the callbacks run outside it.
        synchronized (this) {
            SharedPreferences prefs;
            if (this.context == null || (prefs = PrefsHelper.getPrefs(this.context)) == null) {
                deviceId = "";
            } else {
                deviceId = prefs.getString("1fa3929f5014", "");
                // The device id is created once as a random UUID and stored, so later uploads
                // reuse it.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("1fa3929f5014", deviceId);
                    edit.apply();
                }
            }
            // The query id is the current time in milliseconds followed directly by the device id.
            String queryId = System.currentTimeMillis() + deviceId;
            sb = new StringBuilder("https://" + host + "?");
            sb.append("qid");
            sb.append("=");
            sb.append(queryId);
            sb.append("&");
            sb.append("rid");
            sb.append("=");
            // rid is the millisecond clock modulo 10000, so it ranges from 0 to 9999.
            sb.append(System.currentTimeMillis() % 10000);
            sb.append("&");
            sb.append("chk");
            sb.append("=");
            // checksum over the salted query id, rotated by three characters
            String checkSource = queryId + "YOUR_CHECK_SALT";
            // For example, a source of abcdef is signed as defabc.
            sb.append(SignUtil.sign(checkSource.substring(3) + checkSource.substring(0, 3)));
            sb.append("&");
            sb.append("zip");
            sb.append("=");
            sb.append("1");
            // The enc parameter is added only when the encryptor has a non-empty key.
            if (!TextUtils.isEmpty(this.encryptor.getKey())) {
                sb.append("&");
                sb.append("enc");
                sb.append("=");
                sb.append(this.encryptor.getKey());
            }
            String url = sb.toString();
            if (DebugConfig.enabled) {
                Log.d("TagentUploader", "request url:" + url);
            }
            // At most three posts are tried in total, and the loop stops at the first success.
            int retries = 3;
            do {
                if (postData(url, data)) {
                    success = true;
                    break;
                }
                retries--;
            } while (retries > 0);
        }
        if (success) {
            // SignUtil.clear runs only after a successful upload.
            SignUtil.clear(this.context);
        }
        // Each non-null callback gets either onSuccess with the payload's byte length or
        // onFailure.
        if (!(this.callbacks == null || this.callbacks.isEmpty())) {
            Iterator<UploadCallback> it = this.callbacks.iterator();
            while (it.hasNext()) {
                if (success) {
                    UploadCallback callback = it.next();
                    if (callback != null) {
                        callback.onSuccess(data.length);
                    }
                } else {
                    UploadCallback callback = it.next();
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        }
        return success;
    }

    /**
     * Posts the data once and returns true only for HTTP 200 with a JSON body whose status is 0.
     * lastError is reset first and then holds the response code, the full response body, or the
     * exception text before its first colon.
     */
    private boolean postData(String url, byte[] data) {
        this.lastError = "";
        OutputStream outputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean success = false;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Waits up to 15 seconds to connect and 10 seconds for a read.
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
            outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (DebugConfig.enabled) {
                    Log.e("TagentUploader", "error response: " + responseCode);
                }
                this.lastError = String.valueOf(responseCode);
            } else {
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                // available() only sets the buffer's starting capacity; the loop reads until end
                // of stream.
                byteArrayOutputStream = new ByteArrayOutputStream(inputStream.available());
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                String response = new String(byteArrayOutputStream.toByteArray());
                if (DebugConfig.enabled) {
                    Log.i("TagentUploader", "response: " + response);
                }
                // A body that is not JSON or has no status field throws, and the catch treats it
                // as a failure.
                success = new JSONObject(response).getInt("status") == 0;
                if (!success) {
                    this.lastError = response;
                }
            }
        } catch (Throwable th) {
            String message = th.toString();
            String[] parts = message.split(":");
            // For an exception text such as java.net.SocketTimeoutException: timeout, lastError
            // becomes java.net.SocketTimeoutException.
            this.lastError = parts != null && parts.length > 0 ? parts[0] : message;
            th.printStackTrace();
        } finally {
            // streams that were never opened make this stop early, as the error is only printed
            try {
                outputStream.close();
                inputStream.close();
                byteArrayOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Turns the records into one payload: each entry is split on newlines, and every line is
     * written as the concatenated ParamKeys values followed by the line and a newline.
     */
    final byte[] buildPayload(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String entry : list) {
            for (String line : entry.split("\\n")) {
				// The prefix is rebuilt for every line in this fixed key order; entries a\nb and c
				// yield three prefixed lines a, b and c.
				stringBuilder.append(ParamKeys.get("app_id") + ParamKeys.get("app_name") + ParamKeys.get("app_ch") + ParamKeys.get("imei") + ParamKeys.get("android_id") + ParamKeys.get("ip_ua") + ParamKeys.get("mac") + ParamKeys.get("user_id") + ParamKeys.get("prd_pkg") + ParamKeys.get("prd_ver") + ParamKeys.get("sdk_ver") + ParamKeys.get("rom") + ParamKeys.get("asdk") + ParamKeys.get("ml") + ParamKeys.get("bd") + ParamKeys.get("fr") + ParamKeys.get("utdid") + ParamKeys.get("oaid") + ParamKeys.get("tsdk") + ParamKeys.get("cpu") + ParamKeys.get("apn") + ParamKeys.get("ap") + ParamKeys.get("tmem") + line);
                stringBuilder.append("\n");
            }
        }
        if (DebugConfig.enabled) {
            Log.d("TagentUploader", stringBuilder.toString());
        }
        // The text is first encoded by SignUtil and the result is then encrypted; getBytes uses
        // the platform default charset, which on Android is UTF-8.
        return this.encryptor.encrypt(SignUtil.encode(stringBuilder.toString().getBytes()));
    }
}
