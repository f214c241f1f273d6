/*
 * Keeps HTTP cache entries as one file per key under a provider-supplied directory, with an
 * in-memory index of parsed headers ordered by access. initialize rebuilds the index from the
 * files' headers. put writes a header and then the body, and trims the least recently used entries
 * when the total passes the limit. get reads the file back after checking its stored key.
 * currentSize tracks the summed file sizes of indexed entries and is kept in step by putEntry,
 * removeEntry and trimToSize.
 */
package ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DiskLruCache implements Cache {
    /**
     * Asked for the root directory on every file access, so a recreated directory is picked up
     * without rebuilding this object.
     */
    public final CacheDirProvider fileProvider;
    /**
     * Byte budget of 5242880 (5 × 1024 × 1024); trimming stops once the total falls below 90% of
     * it.
     */
    public final int maxSize;
    /**
     * Access-ordered map (third argument true): get and put move a key to the end, so iteration
     * starts at the least recently used entry, which trimToSize evicts first.
     */
    public final Map<String, CacheEntryHeader> entries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Sum of the full file sizes (header plus body) of indexed entries, compared against maxSize.
     */
    public long currentSize = 0;

    public interface CacheDirProvider {
        File getRootDirectory();
    }

    /** Input stream that keeps track of how many bytes have been read. */
    public static final class CountingInputStream extends FilterInputStream {
        public long bytesRead;
        public final long length;

        public CountingInputStream(InputStream inputStream, long length) {
            super(inputStream);
            this.length = length;
        }

        /**
         * length is the file length, so once the header has been read this equals the body size.
         */
        public final long bytesRemaining() {
            return this.length - this.bytesRead;
        }

        @Override
        public final int read() throws IOException {
            int read = super.read();
            if (read != -1) {
                this.bytesRead++;
            }
            return read;
        }

        @Override
        public final int read(byte[] buffer, int offset, int count) throws IOException {
            int read = super.read(buffer, offset, count);
            // Adds the bytes this call actually read, which may be fewer than count; -1 at end of
            // stream leaves the count unchanged.
            if (read != -1) {
                this.bytesRead += (long) read;
            }
            return read;
        }
    }

    /**
     * Parsed file header of one entry; size is set afterwards from the file length, not read from
     * the file.
     */
    public static final class CacheEntryHeader {
        public long size;
        public final String key;
        public final String etag;
        public final long lastModified;
        public final long ttl;
        public final long softTtl;
        public final long serverDate;
        public final List allResponseHeaders;

        public CacheEntryHeader(String key, String etag, long lastModified, long ttl, long softTtl, long serverDate, List allResponseHeaders) {
            this.key = key;
            // An empty etag is normalized to null, and writeHeader writes null back as an empty
            // string, so both round-trip to null.
            this.etag = "".equals(etag) ? null : etag;
            this.lastModified = lastModified;
            this.ttl = ttl;
            this.softTtl = softTtl;
            this.serverDate = serverDate;
            this.allResponseHeaders = allResponseHeaders;
        }

        public CacheEntryHeader(String key, CacheEntry cacheEntry) {
            // Uses the ordered header list when present, otherwise converts the responseHeaders
            // map into one.
            this(key, cacheEntry.etag, cacheEntry.lastModified, cacheEntry.ttl, cacheEntry.softTtl, cacheEntry.serverDate,
                    cacheEntry.allResponseHeaders != null ? cacheEntry.allResponseHeaders : HttpCacheUtils.toHeaderList(cacheEntry.responseHeaders));
        }

        /**
         * Reads fields in exactly the order writeHeader writes them. A wrong marker, a truncated
         * file or a bad length throws IOException, which callers treat as a corrupt entry.
         */
        public static CacheEntryHeader readHeader(CountingInputStream countingInputStream) throws IOException {
            // file format marker
            if (DiskLruCache.readInt(countingInputStream) != 538247942) {
                throw new IOException();
            }
            String key = DiskLruCache.readString(countingInputStream);
            String etag = DiskLruCache.readString(countingInputStream);
            long lastModified = DiskLruCache.readLong(countingInputStream);
            long ttl = DiskLruCache.readLong(countingInputStream);
            long softTtl = DiskLruCache.readLong(countingInputStream);
            long serverDate = DiskLruCache.readLong(countingInputStream);
            List headers = DiskLruCache.readHeaders(countingInputStream);
            return new CacheEntryHeader(key, etag, lastModified, ttl, softTtl, serverDate, headers);
        }

        /**
         * Returns false instead of throwing on an IOException; put turns that result into an
         * IOException so the partial file gets deleted.
         */
        public final boolean writeHeader(OutputStream outputStream) {
            try {
                DiskLruCache.writeInt(outputStream, 538247942);
                DiskLruCache.writeString(outputStream, this.key);
                DiskLruCache.writeString(outputStream, this.etag == null ? "" : this.etag);
                DiskLruCache.writeLong(outputStream, this.lastModified);
                DiskLruCache.writeLong(outputStream, this.ttl);
                DiskLruCache.writeLong(outputStream, this.softTtl);
                DiskLruCache.writeLong(outputStream, this.serverDate);
                List headers = this.allResponseHeaders;
                // A null list is written as a count of 0, which readHeaders reads back as an empty
                // list.
                if (headers != null) {
                    DiskLruCache.writeInt(outputStream, headers.size());
                    for (KeyValue keyValue : (List<KeyValue>) headers) {
                        DiskLruCache.writeString(outputStream, keyValue.key);
                        DiskLruCache.writeString(outputStream, keyValue.value);
                    }
                } else {
                    DiskLruCache.writeInt(outputStream, 0);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                VolleyLog2.logError(StringDecoder.decrypt("&t"), e.toString());
                return false;
            }
        }
    }

    public DiskLruCache(CacheDirProvider cacheDirProvider) {
        this.fileProvider = cacheDirProvider;
        this.maxSize = 5242880;
    }

    /**
     * The byte argument is ignored; this builds the same cache as the single-argument constructor.
     */
    public DiskLruCache(CacheDirProvider cacheDirProvider, byte ignored) {
        this(cacheDirProvider);
    }

    /**
     * Builds the file name from the hashCodes of the key's two halves as decimal text. For
     * example, "abcd" splits into "ab" (3105) and "cd" (3169), giving "31053169". An odd length
     * puts the extra character in the second half, and an empty key gives "00". Different keys can
     * share a name, which get detects by comparing the stored key.
     */
    public static String hashKeyForDisk(String key) {
        int length = key.length() / 2;
        String firstHalf = String.valueOf(key.substring(0, length).hashCode());
        String secondHalf = String.valueOf(key.substring(length).hashCode());
        StringBuilder sb = new StringBuilder(firstHalf.length() + secondHalf.length());
        sb.append(firstHalf);
        sb.append(secondHalf);
        return sb.toString();
    }

    @Override
    public final synchronized void initialize() {
        File rootDirectory = this.fileProvider.getRootDirectory();
        if (!rootDirectory.exists()) {
            if (!rootDirectory.mkdirs()) {
                VolleyLog2.logWarning(StringDecoder.decrypt("Vobcmf!up!dsfbuf!dbdif!ejs!&t"), rootDirectory.getAbsolutePath());
            }
            // A directory that did not exist has nothing to load, so the index stays empty after
            // creating it.
            return;
        }
        File[] listFiles = rootDirectory.listFiles();
        // File.listFiles returns null when the path is not a readable directory or an I/O error
        // occurs; the index then stays empty.
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            try {
                long fileLength = file.length();
                CountingInputStream countingInputStream = new CountingInputStream(new BufferedInputStream(openFileInputStream(file)), fileLength);
                try {
                    CacheEntryHeader header = CacheEntryHeader.readHeader(countingInputStream);
                    header.size = fileLength;
                    putEntry(header.key, header);
                } finally {
                    countingInputStream.close();
                }
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    @Override
    public final synchronized CacheEntry get(String key) {
        CacheEntryHeader cacheEntryHeader = this.entries.get(key);
        if (cacheEntryHeader == null) {
            return null;
        }
        File file = getFile(key);
        try {
            CountingInputStream countingInputStream = new CountingInputStream(new BufferedInputStream(openFileInputStream(file)), file.length());
            CacheEntry cacheEntry;
            try {
                CacheEntryHeader fileHeader = CacheEntryHeader.readHeader(countingInputStream);
                // Two keys can hash to the same file name; on a mismatch only the index entry is
                // dropped and the file stays.
                if (!TextUtils.equals(key, fileHeader.key)) {
                    VolleyLog2.logError(StringDecoder.decrypt("&t;!lfz>&t-!gpvoe>&t"), file.getAbsolutePath(), key, fileHeader.key);
                    removeEntry(key);
                    return null;
                }
                // Everything after the header is the body, sized as the file length minus the
                // bytes already read.
                byte[] data = readBytes(countingInputStream, countingInputStream.bytesRemaining());
                cacheEntry = new CacheEntry();
                cacheEntry.data = data;
                // Metadata is taken from the in-memory header, not from the header just read from
                // the file.
                cacheEntry.etag = cacheEntryHeader.etag;
                cacheEntry.lastModified = cacheEntryHeader.lastModified;
                cacheEntry.ttl = cacheEntryHeader.ttl;
                cacheEntry.softTtl = cacheEntryHeader.softTtl;
                cacheEntry.serverDate = cacheEntryHeader.serverDate;
                cacheEntry.responseHeaders = HttpCacheUtils.toHeaderMap(cacheEntryHeader.allResponseHeaders);
                cacheEntry.allResponseHeaders = Collections.unmodifiableList(cacheEntryHeader.allResponseHeaders);
            } finally {
                countingInputStream.close();
            }
            return cacheEntry;
        } catch (IOException e) {
            VolleyLog2.logError(StringDecoder.decrypt("&t;!&t"), file.getAbsolutePath(), e.toString());
            remove2(key);
            return null;
        }
    }

    @Override
    public final synchronized void put(String key, CacheEntry cacheEntry) {
        long size = this.currentSize;
        byte[] data = cacheEntry.data;
        long newSize = size + data.length;
        int limit = this.maxSize;
        // Drops an entry that would push the total over the limit and alone exceeds 90% of it
        // (4718592 bytes). For example, 5000000 bytes on top of 300000 cached is dropped, but the
        // same entry on an empty cache is kept, since 5000000 is under 5242880.
        if (newSize > limit && data.length > limit * 0.9f) {
            return;
        }
        File file = getFile(key);
        try {
            OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            CacheEntryHeader cacheEntryHeader = new CacheEntryHeader(key, cacheEntry);
            if (!cacheEntryHeader.writeHeader(bufferedOutputStream)) {
                // Closes the stream before throwing so the catch block can delete the file.
                bufferedOutputStream.close();
                VolleyLog2.logError(StringDecoder.decrypt("Gbjmfe!up!xsjuf!ifbefs!gps!&t"), file.getAbsolutePath());
                throw new IOException();
            }
            bufferedOutputStream.write(cacheEntry.data);
            bufferedOutputStream.close();
            // The size is the full file length with the header included, so currentSize counts
            // header bytes too.
            cacheEntryHeader.size = file.length();
            putEntry(key, cacheEntryHeader);
            // Trimming runs after indexing, so the new entry is counted and, being most recently
            // used, sits last in eviction order.
            trimToSize();
        } catch (IOException e) {
            if (!file.delete()) {
                VolleyLog2.logError(StringDecoder.decrypt("Dpvme!opu!dmfbo!vq!gjmf!&t"), file.getAbsolutePath());
            }
            // If the directory was removed, the index points at missing files, so it is reset and
            // rebuilt; initialize then recreates the directory.
            if (!this.fileProvider.getRootDirectory().exists()) {
                VolleyLog2.logError(StringDecoder.decrypt("Sf.jojujbmj{joh!dbdif!bgufs!fyufsobm!dmfbsjoh/"));
                this.entries.clear();
                this.currentSize = 0;
                initialize();
            }
        }
    }

    @Override
    public final synchronized void remove(String key) {
        CacheEntry cacheEntry = get(key);
        if (cacheEntry != null) {
            cacheEntry.serverDate = 0;
            cacheEntry.softTtl = 0;
            put(key, cacheEntry);
        }
    }

    /**
     * Keeps currentSize equal to the sum of indexed sizes. A new key adds its size, and a replaced
     * key adds the difference; for example, 1000 replaced by 1500 adds 500. Within this class it
     * is called only from synchronized methods.
     */
    public final void putEntry(String key, CacheEntryHeader cacheEntryHeader) {
        if (!this.entries.containsKey(key)) {
            this.currentSize += cacheEntryHeader.size;
        } else {
            this.currentSize += cacheEntryHeader.size - this.entries.get(key).size;
        }
        this.entries.put(key, cacheEntryHeader);
    }

    /**
     * Evicts from the least recently used end until the total drops below 90% of maxSize (4718592
     * bytes). Nothing happens while the total is below maxSize.
     */
    public final void trimToSize() {
        if (this.currentSize < this.maxSize) {
            return;
        }
        if (VolleyLog2.debugEnabled) {
            VolleyLog2.logDebug(StringDecoder.decrypt("Qsvojoh!pme!dbdif!fousjft/"));
        }
        int prunedFiles = 0;
        long sizeBefore = this.currentSize;
        long startTime = SystemClock.elapsedRealtime();
        Iterator<Map.Entry<String, CacheEntryHeader>> it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            CacheEntryHeader cacheEntryHeader = it.next().getValue();
            // The size is subtracted only when the delete succeeds, but the index entry is removed
            // either way.
            if (getFile(cacheEntryHeader.key).delete()) {
                this.currentSize -= cacheEntryHeader.size;
            } else {
                String key = cacheEntryHeader.key;
                Object[] args = new Object[2];
                args[0] = key;
                args[1] = hashKeyForDisk(key);
                VolleyLog2.logError(StringDecoder.decrypt("Dpvme!opu!efmfuf!dbdif!fousz!gps!lfz>&t-!gjmfobnf>&t"), args);
            }
            it.remove();
            prunedFiles++;
            if (this.currentSize < this.maxSize * 0.9f) {
                break;
            }
        }
        if (VolleyLog2.debugEnabled) {
            // The byte figure is currentSize minus sizeBefore, so it is zero or negative.
            VolleyLog2.logDebug(StringDecoder.decrypt("qsvofe!&e!gjmft-!&e!czuft-!&e!nt"), prunedFiles, this.currentSize - sizeBefore, SystemClock.elapsedRealtime() - startTime);
        }
    }

    /**
     * Maps a key to its file in the current root directory via hashKeyForDisk.
     */
    public final File getFile(String key) {
        return new File(this.fileProvider.getRootDirectory(), hashKeyForDisk(key));
    }

    /**
     * Drops the index entry and its size but leaves the file on disk; a key that is not indexed is
     * a no-op.
     */
    public final void removeEntry(String key) {
        CacheEntryHeader cacheEntryHeader = this.entries.remove(key);
        if (cacheEntryHeader != null) {
            this.currentSize -= cacheEntryHeader.size;
        }
    }

    /**
     * Deletes the file, then removes the index entry even if deletion failed, logging the failure.
     */
    public final synchronized void remove2(String key) {
        boolean delete = getFile(key).delete();
        removeEntry(key);
        if (!delete) {
            VolleyLog2.logError(StringDecoder.decrypt("Dpvme!opu!efmfuf!dbdif!fousz!gps!lfz>&t-!gjmfobnf>&t"), key, hashKeyForDisk(key));
        }
    }

    /**
     * Reads an 8-byte little-endian byte count followed by that many bytes, decoded with the same
     * charset constant writeString uses.
     */
    public static String readString(CountingInputStream countingInputStream) throws IOException {
        return new String(readBytes(countingInputStream, readLong(countingInputStream)), StringDecoder.decrypt("VUG.9"));
    }

    public static void writeString(OutputStream outputStream, String value) throws IOException {
        byte[] bytes = value.getBytes(StringDecoder.decrypt("VUG.9"));
        writeLong(outputStream, (long) bytes.length);
        outputStream.write(bytes, 0, bytes.length);
    }

    /**
     * Rejects a length that is negative, larger than what is left in the file, or too big for an
     * int, so a corrupt length field cannot force a huge allocation. readFully either fills the
     * array or throws EOFException.
     */
    public static byte[] readBytes(CountingInputStream countingInputStream, long length) throws IOException {
        long bytesRemaining = countingInputStream.bytesRemaining();
        if (length >= 0 && length <= bytesRemaining) {
            int intLength = (int) length;
            // Catches lengths that lose bits when narrowed; for example, 4294967296 narrows to 0.
            if (((long) intLength) == length) {
                byte[] bytes = new byte[intLength];
                new DataInputStream(countingInputStream).readFully(bytes);
                return bytes;
            }
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decrypt("tusfbnUpCzuft!mfohui>"));
        sb.append(length);
        sb.append(StringDecoder.decrypt("-!nbyMfohui>"));
        sb.append(bytesRemaining);
        throw new IOException(sb.toString());
    }

    /**
     * Little-endian with the first byte lowest; bytes 01 02 00 00 give 513.
     */
    public static int readInt(InputStream inputStream) throws IOException {
        return readUnsignedByte(inputStream) | 0 | (readUnsignedByte(inputStream) << 8) | (readUnsignedByte(inputStream) << 16) | (readUnsignedByte(inputStream) << 24);
    }

    /**
     * Writes the low byte first, matching readInt.
     */
    public static void writeInt(OutputStream outputStream, int value) throws IOException {
        outputStream.write((value >> 0) & 255);
        outputStream.write((value >> 8) & 255);
        outputStream.write((value >> 16) & 255);
        outputStream.write((value >> 24) & 255);
    }

    /**
     * Eight bytes, lowest first; each byte is widened to long and masked before shifting, so no
     * sign bits spread into higher bytes.
     */
    public static long readLong(InputStream inputStream) throws IOException {
        return (((((((0 | ((((long) readUnsignedByte(inputStream)) & 255) << 0)) | ((((long) readUnsignedByte(inputStream)) & 255) << 8)) | ((((long) readUnsignedByte(inputStream)) & 255) << 16)) | ((((long) readUnsignedByte(inputStream)) & 255) << 24)) | ((((long) readUnsignedByte(inputStream)) & 255) << 32)) | ((((long) readUnsignedByte(inputStream)) & 255) << 40)) | ((((long) readUnsignedByte(inputStream)) & 255) << 48)) | ((((long) readUnsignedByte(inputStream)) & 255) << 56);
    }

    /**
     * Low byte first; OutputStream.write keeps only the low 8 bits of each value.
     */
    public static void writeLong(OutputStream outputStream, long value) throws IOException {
        outputStream.write((byte) ((int) (value >>> 0)));
        outputStream.write((byte) ((int) (value >>> 8)));
        outputStream.write((byte) ((int) (value >>> 16)));
        outputStream.write((byte) ((int) (value >>> 24)));
        outputStream.write((byte) ((int) (value >>> 32)));
        outputStream.write((byte) ((int) (value >>> 40)));
        outputStream.write((byte) ((int) (value >>> 48)));
        outputStream.write((byte) ((int) (value >>> 56)));
    }

    /**
     * A negative count means a corrupt header and throws. A zero count returns the shared
     * immutable empty list. Keys and values are interned so repeated header names share one
     * String.
     */
    public static List readHeaders(CountingInputStream countingInputStream) throws IOException {
        int count = readInt(countingInputStream);
        if (count < 0) {
            StringBuilder sb = new StringBuilder(StringDecoder.decrypt("sfbeIfbefsMjtu!tj{f>"));
            sb.append(count);
            throw new IOException(sb.toString());
        }
        List headers = count == 0 ? Collections.emptyList() : new ArrayList();
        for (int i = 0; i < count; i++) {
            headers.add(new KeyValue(readString(countingInputStream).intern(), readString(countingInputStream).intern()));
        }
        return headers;
    }

    /**
     * Throws EOFException at end of stream instead of returning -1, so a truncated header surfaces
     * as an IOException.
     */
    public static int readUnsignedByte(InputStream inputStream) throws IOException {
        int read = inputStream.read();
        if (read != -1) {
            return read;
        }
        throw new EOFException();
    }

    public static InputStream openFileInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
