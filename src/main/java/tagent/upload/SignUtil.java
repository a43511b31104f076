/*
 * Helpers for the uploader: an MD5 hex checksum, gzip packing of a payload, and removal of one
 * stored preference after an upload succeeds.
 */
package tagent.upload;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import prefs.PrefsHelper;

/**
 * Checksum and packing of the uploader's requests.
 */
public final class SignUtil {

    private SignUtil() {
    }

    /** Lower-case hex MD5 of the text. */
    public static String sign(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the 16 bytes as a positive number and %032x pads leading
            // zeros, so the result is always 32 hex digits; without the padding a digest starting
            // with a zero byte would come out shorter.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gzip of the data (the request's zip=1). */
    public static byte[] encode(byte[] data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream before toByteArray runs, which flushes the
        // last compressed data and writes the gzip trailer; reading the bytes inside the block
        // would give an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * After an upload went through: drops the stored id of the sending device's batch, so the
     * next upload gets a new one. Retries of a failed upload keep the same id.
     */
    public static void clear(Context context) {
        // A null context does nothing; PrefsHelper.getPrefs opens the same file the rest of the
        // app uses.
        SharedPreferences prefs = context != null ? PrefsHelper.getPrefs(context) : null;
        if (prefs != null) {
            // apply() drops the value in memory at once and writes the file in the background.
            prefs.edit().remove("1fa3929f5014").apply();
        }
    }
}
