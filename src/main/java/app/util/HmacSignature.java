/*
 * Turns a string into a URL-safe Base64 token built from two HMAC-SHA1 passes over a fixed
 * payload. One Mac instance is reused: it is reset and re-keyed between the passes. Any exception
 * makes sign return null.
 */
package app.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HmacSignature {
    // Masks the first eight characters of the input with an HMAC of the payload and appends a four-byte check.
    public static String sign(String str) {
        try {
            SecretKeySpec firstKey = new SecretKeySpec("".getBytes(), "HmacSHA1");
            SecretKeySpec secondKey = new SecretKeySpec("".getBytes(), "HmacSHA1");
            byte[] payload = "".getBytes();
            Mac instance = Mac.getInstance("HmacSHA1");
            instance.reset();
            instance.init(firstKey);
            instance.update(payload);
            byte[] digest = Arrays.copyOf(instance.doFinal(), 20);
            String prefix;
            // Only the first eight characters take part; the rest of a longer input is dropped.
            if (str.length() >= 8) {
                prefix = str.substring(0, 8);
            } else {
                String padding = "";
                for (int i = 0; i < 8 - str.length(); i++) {
                    padding = padding + "";
                }
                prefix = padding + str;
            }
            // Multi-byte characters can make this longer than eight bytes; only the first eight
            // are masked and copied.
            byte[] prefixBytes = prefix.getBytes();
            byte[] masked = new byte[8];
            for (int i = 0; i < 8; i++) {
                // This XORs byte by byte with the first eight digest bytes; XORing with the same
                // digest again restores the prefix bytes.
                masked[i] = (byte) (digest[i] ^ prefixBytes[i]);
            }
            byte[] checkInput = new byte[payload.length + 8];
            System.arraycopy(prefixBytes, 0, checkInput, 0, 8);
            System.arraycopy(payload, 0, checkInput, 8, payload.length);
            instance.reset();
            instance.init(secondKey);
            instance.update(checkInput);
            // Only the first four bytes of the second HMAC are kept as the check value.
            byte[] check = Arrays.copyOf(instance.doFinal(), 4);
            // Token layout: bytes 0 to 7 hold the masked prefix, 8 to 11 the check, and byte 12
            // onward the payload.
            byte[] result = new byte[payload.length + 12];
            System.arraycopy(masked, 0, result, 0, 8);
            System.arraycopy(check, 0, result, 8, 4);
            System.arraycopy(payload, 0, result, 12, payload.length);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks; '+' and '/' become '-' and '_'
            // for URL use.
            return new String(Base64.encode(result, 0), "").replace('+', '-').replace('/', '_').replace("", "").replace("", "");
        } catch (Exception e) {
            return null;
        }
    }
}
