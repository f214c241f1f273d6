/*
 * Static helpers for hashing strings and testing them for emptiness.
 */
package app.ads2;

public abstract class StringUtils {
    /**
     * Computes the same base-31 polynomial as String.hashCode, wrapping on int overflow; "ab"
     * gives 97*31+98 = 3105, an empty string gives 0, and null throws.
     */
    public static int stringHash(String str) {
        int i = 0;
        if (str.length() > 0) {
            for (char c : str.toCharArray()) {
                i = (i * 31) + c;
            }
        }
        return i;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
