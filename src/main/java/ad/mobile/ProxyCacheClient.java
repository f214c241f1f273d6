/*
 * Serves one url's cached media to local socket clients, sharing one ProxyCache among concurrent
 * requests. writeResponse creates the cache lazily under the object lock, counts the client and
 * writes an HTTP status line and headers. It then streams either through the file cache or
 * straight from the source. release in its finally block lowers the count and shuts the cache down
 * once the count reaches zero. Cache progress events pass through ListenerHandler, which reposts
 * them on the main looper and fans them out to the registered listeners. shutdown clears the
 * listeners, detaches and stops the cache, and resets the count.
 */
package ad.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cj.mobile.fw.component.videocache.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ProxyCacheClient {
    /**
     * Copy-on-write, so the main-thread fan-out can iterate while listeners are added or removed
     * from other threads.
     */
    final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of writeResponse calls currently using proxyCache; it is incremented and tested under
     * the object lock.
     */
    final AtomicInteger clientCount = new AtomicInteger(0);
    /**
     * Cleared when the last client releases, so the next request builds a fresh ProxyCache for the
     * same url.
     */
    volatile ProxyCache proxyCache;
    private final String url;
    private final CacheStore config;
    private final CacheListener proxyListener;

    public ProxyCacheClient(String url, CacheStore config) {
        this.url = NullChecks.checkNotNull(url);
        this.config = NullChecks.checkNotNull(config);
        this.proxyListener = new ListenerHandler(url, this.listeners);
    }

    /**
     * The cache file lives in cacheDir under the name fileNamer gives this url, so its location
     * depends only on the url and the config.
     */
    private ProxyCache createProxyCache() throws ProxyCacheException {
        UrlSource source = new UrlSource(url, config.progressListenerl, config.headerProvider);
        ProxyCache proxyCache = new ProxyCache(source,
                new FileCache(new File(config.cacheDir,
                        config.fileNamer.nameFor(url)),
                        config.errorReporter));
        proxyCache.cacheListener = proxyListener;
        return proxyCache;
    }

    private void addListener(CacheListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(CacheListener listener) {
        this.listeners.remove(listener);
    }

    private int getClientCount() {
        return clientCount.get();
    }

    /**
     * Synchronized so that two concurrent requests cannot each create their own cache.
     */
    public final synchronized void ensureProxyCache() throws ProxyCacheException {
        if (this.proxyCache == null) {
            this.proxyCache = createProxyCache();
        }
    }

    public final synchronized void release() {
        // Only the last client out shuts the cache down. With two concurrent requests, the first
        // release takes the count from 2 to 1 and keeps the cache open.
        if (clientCount.decrementAndGet() <= 0) {
            proxyCache.shutdown();
            proxyCache = null;
        }
    }

    private void shutdown() {
        listeners.clear();
        if (proxyCache != null) {
            proxyCache.cacheListener = null;
            proxyCache.shutdown();
            proxyCache = null;
        }
        clientCount.set(0);
    }

    private void writeResponse(ProxyRequest request, Socket socket) throws ProxyCacheException, IOException {
        ProxyCache cache;
        // Creating and counting share one lock so that a release cannot null the cache in between.
        // The local copy is used afterwards because the field may be cleared.
        synchronized (this) {
            ensureProxyCache();
            clientCount.incrementAndGet();
            cache = proxyCache;
        }
        try {
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            String mime = cache.source.getMime();
            boolean mimeKnown = !TextUtils.isEmpty(mime);
            long length;
            // A completed file gives the exact length; otherwise the source length is used. A
            // negative source length drops both Content-Length and Content-Range.
            if (cache.fileCache.isCompleted()) {
                length = cache.fileCache.available();
            } else {
                length = cache.source.length();
            }
            boolean lengthKnown = length >= 0L;
            boolean partial = request.partial;
            // Example: with length 1000 and rangeOffset 300, the headers read Content-Length 700
            // and Content-Range bytes 300-999/1000.
            long contentLength = partial ? length - request.rangeOffset : length;
            boolean addRange = lengthKnown && partial;
            out.write(new StringBuilder()
                    .append(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                    .append("Accept-Ranges: bytes\n")
                    .append(lengthKnown ? ProxyCache.format("Content-Length: %d\n", Long.valueOf(contentLength)) : "")
                    .append(addRange
                            ? ProxyCache.format("Content-Range: bytes %d-%d/%d\n", Long.valueOf(request.rangeOffset),
                            Long.valueOf(length - 1L), Long.valueOf(length)) : "")
                    .append(mimeKnown ? ProxyCache.format("Content-Type: %s\n", mime) : "").append("\n").toString()
                    .getBytes("UTF-8"));
            long offset = request.rangeOffset;
            long sourceLength = cache.source.length();
            boolean sourceLengthKnown = sourceLength > 0L;
            long cacheAvailable = cache.fileCache.available();
            // Serve from the source directly when the requested offset lies far beyond the cached data
            if (sourceLengthKnown && request.partial && !(request.rangeOffset <= cacheAvailable + sourceLength * 0.2F)) {
                cache.respondFromSource(out, offset);
            } else {
                cache.respondFromCache(out, offset);
            }
        } finally {
            // Runs even when writing fails, so each counted client is always released.
            release();
        }
    }

    /**
     * Bound to the main looper. onCacheAvailable may be called from any thread, and each event
     * reaches every listener on the main thread, carrying the percentage in arg1 and the file in
     * obj.
     */
    public static final class ListenerHandler extends Handler implements CacheListener {
        private final String url;
        private final List<CacheListener> listeners;

        public ListenerHandler(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public final void handleMessage(Message msg) {
            for (CacheListener listener : listeners) {
                listener.onCacheAvailable((File) msg.obj, msg.arg1);
            }
        }

        @Override
        public final void onCacheAvailable(File cacheFile, int percentsAvailable) {
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = cacheFile;
            sendMessage(message);
        }
    }

}
