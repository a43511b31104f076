/*
 * Turns a text key into a 16-byte AES key by hashing it with MD5 and encrypts a whole payload with
 * AES/ECB/PKCS5Padding in one doFinal call.
 */
package tagent.upload;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts upload payloads with AES under the MD5 of key; the key is named in the request (enc)
 * so the receiver can decrypt. Without a key the payload goes as it is.
 */
public class Encryptor {

    private final String key;

    public Encryptor(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public byte[] encrypt(byte[] data) {
        if (key == null || key.isEmpty()) {
            // A null or empty key returns the same array unchanged, not a copy.
            return data;
        }
        try {
            // MD5 always gives 16 bytes, so the key is AES-128 whatever the text's length.
            byte[] secret = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"));
            // PKCS5 padding rounds up to the next multiple of 16: 20 bytes in give 32 out, and 16
            // in give 32.
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Every crypto failure becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
