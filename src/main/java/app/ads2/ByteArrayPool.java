/*
 * Recycles byte arrays so callers can reuse buffers instead of allocating new ones, and keeps the
 * total bytes held at or under a fixed limit of 4096. Each pooled buffer sits in two lists. One is
 * in return order and is used to evict the oldest first. The other is sorted by length and is used
 * to find the smallest buffer big enough for a request.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ByteArrayPool {
    public static final Comparator SIZE_COMPARATOR = new Comparator() {
        @Override
        public final int compare(Object first, Object second) {
            byte[] firstBuffer = (byte[])first;
            byte[] secondBuffer = (byte[])second;
            return firstBuffer.length - secondBuffer.length;
        }
    };
    public final List buffersByLastUse = new ArrayList();
    public final List buffersBySize = new ArrayList(64);
    public int currentSize = 0;
    public final int sizeLimit;

    public ByteArrayPool() {
        this.sizeLimit = 4096;
    }

    /**
     * Evicts the earliest returned buffers until the byte total fits the limit; returnBuffer calls
     * this after each insertion.
     */
    public final synchronized void trim() {
        while(this.currentSize > this.sizeLimit) {
            byte[] buffer = (byte[])this.buffersByLastUse.remove(0);
            this.buffersBySize.remove(buffer);
            this.currentSize -= buffer.length;
        }

    }

    public final synchronized void returnBuffer(byte[] buffer) {
        // Null buffers and buffers longer than the limit are dropped and never pooled.
        if (buffer != null && buffer.length <= this.sizeLimit) {
            this.buffersByLastUse.add(buffer);
            // A negative result from binarySearch encodes the insertion point as -(point)-1, so
            // -index-1 recovers it and keeps the list sorted. A buffer of a length already present
            // goes in at the matched position.
            int index = Collections.binarySearch(this.buffersBySize, buffer, SIZE_COMPARATOR);
            if (index < 0) {
                index = -index - 1;
            }

            this.buffersBySize.add(index, buffer);
            this.currentSize += buffer.length;
            this.trim();
        }
    }

    /**
     * Returns the first, and so shortest, pooled buffer at least length long, which may be longer
     * than requested, so callers must not assume its length equals the request. With no match, a
     * new array of exactly length bytes is allocated and the pool is left unchanged.
     */
    public final synchronized byte[] getBuffer(int length) {
        for(int i = 0; i < this.buffersBySize.size(); ++i) {
            byte[] buffer = (byte[])this.buffersBySize.get(i);
            if (buffer.length >= length) {
                this.currentSize -= buffer.length;
                this.buffersBySize.remove(i);
                this.buffersByLastUse.remove(buffer);
                return buffer;
            }
        }

        return new byte[length];
    }
}
