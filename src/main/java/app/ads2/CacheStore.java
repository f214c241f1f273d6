/*
 * Defines a key-value store of response entries, each carrying the body bytes, validators,
 * timestamps and headers.
 */
package app.ads2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface CacheStore {
    Entry getEntry(String key);

    void clear();

    void putEntry(String key, Entry entry);

    void remove(String key);

    final class Entry {
        public byte[] data;                     // 数据
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map responseHeaders = Collections.emptyMap();
        public List allHeaders;

        public boolean isExpired(long l) {
            // An entry is expired when ttl is earlier than the given time, e.g. ttl 1000 is
            // expired at time 1001 but not at 1000.
            return ttl < l;
        }
    }
}
