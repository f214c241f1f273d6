/*
 * Keeps a cache directory together with a file namer, error reporter, cache listener and header
 * provider, and maps a URL to a file in that directory. The file name comes entirely from the
 * namer.
 */
package ad.mobile;

import java.io.File;

public final class CacheStore {
    public final File cacheDir;
    public final FileNamer fileNamer;
    public final ErrorReporter errorReporter;
    public final CacheListener cacheListener;
    public final HeaderProvider headerProvider;

    public CacheStore(File cacheDir, FileNamer fileNamer, ErrorReporter errorReporter, CacheListener cacheListener, HeaderProvider headerProvider) {
        this.cacheDir = cacheDir;
        this.fileNamer = fileNamer;
        this.errorReporter = errorReporter;
        this.cacheListener = cacheListener;
        this.headerProvider = headerProvider;
    }

    /**
     * The namer's result is used as a child name under cacheDir, so a name containing separators
     * would land in a subdirectory.
     */
    private File getCacheFile(String url) {
        final String fileName = this.fileNamer.generateName(url);
        return new File(cacheDir, fileName);
    }
}
