/*
 * Interns strings in a fixed table of 16384 slots indexed by the low 14 bits of a caller-supplied
 * hash, so a repeated key returns the same String instance. A slot keeps its first entry for good,
 * and any other string landing there gets a fresh copy on every call. The constructor seeds two
 * decoded special keys using String.hashCode. Callers must pass the same kind of hash for those
 * seeds to be found.
 */
package ads;

public final class StringCache {
    /**
     * mask + 1 is a power of two, so hash & mask always yields 0..16383, even for negative hashes:
     * -1 & 16383 is 16383.
     */
    public final int mask = 16383;
    public final Entry[] entries = new Entry[mask+1];

    public StringCache() {
        addString(StringDecoder.decrypt("%sfg"), 0, 4, StringDecoder.decrypt("%sfg").hashCode());
        addString(StringDecoder.decrypt("Auzqf"), 0, 5, StringDecoder.decrypt("Auzqf").hashCode());
    }

    /**
     * Copies chars offset through offset+len-1 into a new String; the range must lie inside value.
     */
    public static String copySubstring(String value, int offset, int len) {
        char[] chars = new char[len];
        value.getChars(offset, len + offset, chars, 0);
        return new String(chars);
    }

    public final String addString(String value, int offset, int len, int hash) {
        int slot = hash & mask;
        Entry entry = entries[slot];

        if (entry != null) {
            // Hash and length are compared before characters as a cheap rejection; on any mismatch
            // the slot keeps its entry and a copy is returned.
            if (hash != entry.hash || len != entry.chars.length) {
                return copySubstring(value, offset, len);
            }

            boolean eq = value.regionMatches(offset, entry.value, 0, len);
            if (!eq) {
                return copySubstring(value, offset, len);
            }

            return entry.value;
        }

        String strVal;
        // A whole-string request stores value itself; a substring is copied first.
        if (len != value.length()) {
            strVal = copySubstring(value, offset, len);
        } else {
            strVal = value;
        }

        // Interning makes the cached instance the JVM-wide canonical one for its text.
        strVal = strVal.intern();

        entry = new Entry(strVal, hash);
        entries[slot] = entry;
        return entry.value;
    }
    /**
     * Same lookup as addString for the first len chars of a buffer, comparing char by char against
     * the entry's stored array.
     */
    public final String addChars(char[] chars, int len, int hash) {
        int slot = hash & mask;
        Entry entry = entries[slot];

        if (entry != null) {
            if (hash != entry.hash || len != entry.chars.length) {
                return new String(chars, 0, len);
            }

            boolean eq = true;
            for (int i = 0; i < len; ++i) {
                if (chars[i] != entry.chars[i]) {
                    eq = false;
                    break;
                }
            }
            if (!eq) {
                return new String(chars, 0, len);
            }

            return entry.value;
        }

        String strVal = new String(chars, 0, len);

        strVal = strVal.intern();

        entry = new Entry(strVal, hash);
        entries[slot] = entry;
        return entry.value;
    }

    public static final class Entry {
        public final String value;
        public final char[] chars;
        public final int hash;

        public Entry(String value, int hash) {
            this.value = value;
            // The char copy lets addChars compare buffer contents directly against the cached
            // text.
            this.chars = value.toCharArray();
            this.hash = hash;
        }
    }
}
