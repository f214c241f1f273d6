/*
 * Declares a seekable, readable byte source with a known length that callers close when done.
 */
package ad.mobile;

import cj.mobile.fw.component.videocache.ProxyCacheException;

public interface CacheSource {

    void seek(long offset) throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    void close();
}
