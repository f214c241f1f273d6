/*
 * Digests a string's bytes with an algorithm named by a decrypted constant and formats each byte
 * through a decrypted pattern, returning null for null or empty input or when the algorithm is
 * unavailable.
 */
package app.ads2;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {
    // Hex string of the digest of the input, or null for empty input
    public static String hashToHex(String str) {
        String str2 = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decrypt("NE6"));
            StringBuilder sb = new StringBuilder();
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            for (byte b : instance.digest(str.getBytes())) {
                sb.append(String.format(StringDecryptor.decrypt("&13y"), new Object[]{Byte.valueOf(b)}));
            }
            str2 = sb.toString();
            return str2;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return str2;
        }
    }
}
