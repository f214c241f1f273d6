/*
 * Interns symbol strings in a fixed table of 16384 buckets indexed by hash & 16383, one entry per
 * bucket with no chaining. The first string to reach an empty bucket is interned and stored; later
 * lookups return that stored instance only when hash, length and characters all match, and
 * otherwise return a new String that is not stored, so a collision never evicts an entry. The
 * constructor seeds two decrypted constants first, so those keys come back as the same instances
 * each time. Callers supply the hash, and the table does not recompute it.
 */
package app.ads2;

public final class SymbolTable {
    public final Entry[] buckets;
    public final int mask;

    public SymbolTable() {
        int i = 16383;
        this.mask = i;
        this.buckets = new Entry[i + 1];
        lookup(StringDecryptor.decrypt("%sfg"), 0, 4, StringDecryptor.decrypt("%sfg").hashCode());
        lookup(StringDecryptor.decrypt("Auzqf"), 0, 5, StringDecryptor.decrypt("Auzqf").hashCode());
    }

    /**
     * Copies i2 characters starting at offset i; a range past the end of str throws
     * StringIndexOutOfBoundsException.
     */
    public static String subString(String str, int i, int i2) {
        char[] cArr = new char[i2];
        str.getChars(i, i + i2, cArr, 0);
        return new String(cArr);
    }

    // Returns the interned symbol when the bucket holds it, otherwise a fresh copy
    public final String lookup(String str, int i, int i2, int i3) {
        Entry entry;
        // The caller's hash picks the bucket; e.g. hash 74565 & 16383 gives bucket 9029.
        int i4 = this.mask & i3;
        Entry entry2 = this.buckets[i4];
        if (entry2 == null) {
            // Copies only when the region is shorter than the whole string; a full-length region
            // is taken as starting at offset 0.
            if (i2 != str.length()) {
                str = subString(str, i, i2);
            }
            String intern = str.intern();
            this.buckets[i4] = new Entry(intern, i3);
            return intern;
        } else if (i3 != entry2.hash || i2 != (entry = entry2).chars.length || !str.regionMatches(i, entry.value, 0, i2)) {
            return subString(str, i, i2);
        } else {
            return entry2.value;
        }
    }

    /**
     * Reads the first i characters of cArr, with i2 as their hash.
     */
    public final String lookupChars(char[] cArr, int i, int i2) {
        Entry entry;
        int i3 = this.mask & i2;
        Entry entry2 = this.buckets[i3];
        if (entry2 == null) {
            String intern = new String(cArr, 0, i).intern();
            this.buckets[i3] = new Entry(intern, i2);
            return intern;
        } else if (i2 != entry2.hash || i != (entry = entry2).chars.length) {
            return new String(cArr, 0, i);
        } else {
            // The stored chars array lets this compare directly without building a String on a
            // hit.
            for (int i4 = 0; i4 < i; i4++) {
                if (cArr[i4] != entry.chars[i4]) {
                    return new String(cArr, 0, i);
                }
            }
            return entry2.value;
        }
    }

    public static final class Entry {
        public final char[] chars;
        public final int hash;
        public final String value;

        public Entry(String str, int i) {
            this.value = str;
            // Kept so lookupChars can compare characters without reading them from the String each
            // time.
            this.chars = str.toCharArray();
            this.hash = i;
        }
    }
}
