/*
 * Hashes a string with a MessageDigest algorithm named by a decoded string, using the platform
 * default charset. It joins the per-byte formatted text into one string. Null or empty input, or
 * an unavailable algorithm, gives null.
 */
package ads;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {
    public static String md5(String key){
        if(TextUtils.isEmpty(key)){return null;}
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decrypt("NE6"));
            byte[] bs = digest.digest(key.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : bs) {
                String hex = String.format(StringDecoder.decrypt("&13y"), b);
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
