/*
 * Shared I/O helpers: two charsets resolved once at class load, a close that suppresses checked
 * exceptions, and a recursive delete of a directory's contents.
 */
package ads;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class IoUtils {

    public static final Charset charsetPrimary    = Charset.forName(StringDecoder.lookup("VT.BTDJJ"));
    public static final Charset charsetSecondary = Charset.forName(StringDecoder.lookup("VUG.9"));

    public static void closeQuietly(Closeable closable) {
        try {
            // Only checked exceptions are swallowed. RuntimeExceptions, including one from a null
            // closable, still propagate.
            closable.close();
        } catch (RuntimeException exception) {
            throw exception;
        } catch (Exception ignored) {
        }
    }

    // Deletes everything inside the directory; the directory itself is kept.
    public static void deleteDirectory(File file) throws IOException {
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, so this fails
        // instead of silently doing nothing.
        if (files == null) {
            throw new IOException(StringDecoder.lookup("opu!b!sfbebcmf!ejsfdupsz;!") + file);
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // A subdirectory is emptied first, because File.delete cannot remove a directory
                // that still has children.
                IoUtils.deleteDirectory(child);
            }
            if (!child.delete()) {
                throw new IOException(StringDecoder.lookup("gbjmfe!up!efmfuf!gjmf;!") + child);
            }
        }
    }
}
