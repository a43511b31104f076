/*
 * Passes the string to CryptoUtils.encode, so results match it exactly.
 */
package util;

public class EncodeUtils {
    public static String encode(String s) {
        return CryptoUtils.encode(s);
    }
}
