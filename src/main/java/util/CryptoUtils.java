/*
 * Turns a string into one line of base64, with an empty string for null.
 */
package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Passwords, tokens and SMS codes are sent as base64 of their UTF-8 bytes; the server decodes them. */
public class CryptoUtils {
    public static String encode(String s) {
        // NO_WRAP leaves out line breaks, so long values stay on one line without a trailing
        // newline.
        return s == null ? "" : Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
