/*
 * Null-or-empty test and a polynomial string hash.
 */
package ads;

public abstract class StringUtils {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    public static int stringHash(String str) {
        int hash = 0;
        int length = str.length();
        // Empty strings return 0. A null str throws NullPointerException at length(). hash doubles
        // as the loop index until the result is stored.
        if(length > 0) {
            char[] chars = str.toCharArray();
            int value = 0;
            while(hash < chars.length) {
                // Uses base 31, so "ab" gives 97 * 31 + 98 = 3105. Overflow wraps as int
                // arithmetic.
                value = value * 0x1F + ((int)chars[hash]);
                ++hash;
            }

            hash = value;
        }

        return hash;
    }
}
