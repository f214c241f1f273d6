/*
 * Maps Type objects to values by reference identity in a fixed table of 1024 chained buckets. Each
 * bucket is indexed by the low 10 bits of System.identityHashCode. The table never grows and
 * entries are never removed, so chains lengthen as entries are added.
 */
package ads;

import java.lang.reflect.Type;

public final class IdentityTypeMap {
    public final int mask = 1023;
    public final IdentityEntry[] table = new IdentityEntry[1024];

    public static final class IdentityEntry {
        public final int hash;
        public final Type key;
        public final IdentityEntry next;
        public Object value;

        public IdentityEntry(Type key, Object value, int hash, IdentityEntry next) {
            this.key = key;
            this.value = value;
            this.next = next;
            this.hash = hash;
        }
    }

    public final Object getValue(Type type) {
        int identityHashCode = System.identityHashCode(type);
        // The mask 1023 keeps the low 10 bits; for example, identity hash 5000 lands in bucket
        // 904.
        int i = this.mask & identityHashCode;
        for (IdentityEntry identityEntry = this.table[i]; identityEntry != null; identityEntry = identityEntry.next) {
            if (type == identityEntry.key) {
                return identityEntry.value;
            }
        }
        return null;
    }

    /**
     * Scans every bucket and chain, so the cost covers the whole table; only Class keys are
     * compared, by getName, and the first match found is returned.
     */
    public final Class findClassByName(String name) {
        for (int i = 0; i < this.table.length; i++) {
            IdentityEntry bucket = this.table[i];
            if (bucket != null) {
                for (IdentityEntry entry = bucket; entry != null; entry = entry.next) {
                    Type key = entry.key;
                    if (key instanceof Class) {
                        Class cls = (Class) key;
                        if (cls.getName().equals(name)) {
                            return cls;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the value of an existing key and returns true; otherwise prepends a new entry to
     * the bucket chain and returns false.
     */
    public final boolean put(Type type, Object value) {
        int identityHashCode = System.identityHashCode(type);
        int i = this.mask & identityHashCode;
        for (IdentityEntry identityEntry = this.table[i]; identityEntry != null; identityEntry = identityEntry.next) {
            if (type == identityEntry.key) {
                identityEntry.value = value;
                return true;
            }
        }
        this.table[i] = new IdentityEntry(type, value, identityHashCode, this.table[i]);
        return false;
    }
}
