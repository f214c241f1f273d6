/*
 * Holds the metadata for one cached download, derives its cache key from the URL when none is set,
 * and tracks its current and previous state.
 */
package app.ads2;

import android.text.TextUtils;

public final class CacheRecord {
    public String hashKey;                  // 缓存key，为空时由 url 计算
    public String checksum;
    public int state = -1;                  // 缓存状态
    public long expiryTime = -1;
    public long lastAccess;
    public float priority;
    public int previousState;               // 上一状态
    public String etag;
    public String url;
    public String path;
    public String mimeType;
    public String name;

    public String cacheKey() {
        if (TextUtils.isEmpty(hashKey)) {
            // The hash is computed once and stored, so a later change to url does not change the
            // key.
            hashKey = HashUtil.md5Hex(url);
        }
        // The key is the hash of url followed by a fixed suffix.
        return hashKey + StringDecryptor.decrypt("/bql");
    }

    public void setState(int state) {
        // Saving the old value first keeps previousState one step behind; the first call records
        // the initial -1.
        previousState = this.state;
        this.state = state;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("|EpxompbeBqqJogp;!qbdlbhfObnf!>!") + name +
                StringDecryptor.decrypt("-vsm!>!") + url +
                StringDecryptor.decrypt("-!tubuf!>!") + state +
                StringDecryptor.decrypt("~");
    }
}
