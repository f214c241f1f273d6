/*
 * Applies TextCipher with a fixed key to encode strings, and reverses it by applying TextCipher
 * and Base64-decoding the result.
 */
package ads;

public final class SecureTextCodec {
    public String key;

    public SecureTextCodec() {
        // The key is the Base64 encoding of the decoded string's bytes in the platform default
        // charset.
        key = Base64Codec.encodeToString(StringDecoder.decrypt("YxZq9XM9cn7T5xv7zFZnMHz5SSSeKEJiyDCel4DjO[UxHpk2cTdW[FfWq:wCjjJthxEur[IQ9RMpGN7p7NSZkX9Rrzs[CJ765nrpVl6TPMEz{pse{PV6RiZhvFKi65r4L2LrNFYqeFRKKkt2Vsrkn3t5khQgD[5iNvJkBNSsFRmvB8GfprXNKPxhidMdQWmfR9QM{BdbLjezcnxiwOByJzLSqc[mdEkODdVwtKZwz{FB:WVJbIlJBK73mqB4FF4I").getBytes(), 0);
    }

    public final String encrypt(String str) {
        return TextCipher.apply(key, str);
    }

    public final String decrypt(String e) {
        String s = TextCipher.apply(key, e);
        // Returns null when the cipher gives a null or empty result, or when Base64Codec.decode
        // throws IllegalArgumentException; decoded bytes become a String in the default charset.
        if (!StringUtils.isNullOrEmpty(s)) {
            try {
                return new String(Base64Codec.decode(s));
            } catch (IllegalArgumentException ignore) {
                return null;
            }
        } else {
            return null;
        }
    }
}
