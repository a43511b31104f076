/*
 * Passes the string to CryptoUtils.encode, so results match it exactly.
 */
package util;

public class EncryptUtils {
    public static String encrypt(String s) {
        return CryptoUtils.encode(s);
    }
}
