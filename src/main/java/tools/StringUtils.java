/*
 * URL-encodes and URL-decodes text as UTF-8, turning the checked encoding exception into an
 * unchecked one.
 */
package tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding for values carried in links (a JumpInfo's JSON in an href).
 */
public class StringUtils {

    public static String encode(String text) {
        try {
            // URLEncoder writes a space as "+", and decode turns "+" back into a space. Every Java
            // platform must support UTF-8, so the catch is not expected to run.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
