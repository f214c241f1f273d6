/*
 * Recycles byte arrays within a 4096-byte total. put files each buffer in two lists, one in
 * insertion order and one sorted by length. get takes the shortest pooled buffer that is at least
 * the requested length, or allocates a new one. trim drops the oldest buffers until the byte count
 * fits the limit, and every method is synchronized on the pool so both lists and the counter stay
 * in step.
 */
package ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ByteArrayPool {
    /**
     * Orders arrays by length through subtraction; lengths are never negative, so the difference
     * cannot overflow.
     */
    public static final Comparator BUF_COMPARATOR;
    public final int sizeLimit;
    /**
     * Oldest buffer first: trim evicts from index 0.
     */
    public final List buffersByLastUse;
    public final List buffersBySize;
    /**
     * Sum of the lengths of all pooled buffers, raised in put and lowered in get and trim.
     */
    public int currentSize;

    static {
        BUF_COMPARATOR = new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                byte[] firstBuf = (byte[])first;
                byte[] secondBuf = (byte[])second;
                return firstBuf.length - secondBuf.length;
            }
        };
    }

    public ByteArrayPool() {
        this.buffersByLastUse = new ArrayList();
        this.buffersBySize = new ArrayList(64);
        this.currentSize = 0;
        // The limit both rejects any single buffer longer than 4096 in put and caps the pool's
        // total in trim.
        this.sizeLimit = 4096;
    }

    public final synchronized void put(byte[] buf) {
        if(buf != null && buf.length <= this.sizeLimit) {
            this.buffersByLastUse.add(buf);
            // A negative result encodes -(insertionPoint)-1, so -3 becomes index 2; an equal
            // length gives a non-negative index and the buffer is inserted beside its twin.
            int index = Collections.binarySearch(this.buffersBySize, buf, BUF_COMPARATOR);
            if(index < 0) {
                index = -index - 1;
            }

            this.buffersBySize.add(index, buf);
            this.currentSize += buf.length;
            this.trim();
        }
    }

    public final synchronized byte[] get(int len) {
        for(int i = 0; i < this.buffersBySize.size(); ++i) {
            byte[] buf = (byte[])this.buffersBySize.get(i);
            // May hand out a longer array than asked for: a request for 100 with a 128-byte buffer
            // pooled returns the 128-byte one, so callers must rely on len, not buf.length.
            if(buf.length >= len) {
                this.currentSize -= buf.length;
                this.buffersBySize.remove(i);
                // remove(Object) uses equals, which for arrays is identity, so exactly this
                // instance leaves the last-use list.
                this.buffersByLastUse.remove(buf);
                return buf;
            }
        }

        return new byte[len];
    }

    public final synchronized void trim() {
        while(this.currentSize > this.sizeLimit) {
            // Evicts the oldest buffer even if it is small; put calls this right after adding, so
            // one large buffer can push out several older ones.
            byte[] buf = (byte[])this.buffersByLastUse.remove(0);
            this.buffersBySize.remove(buf);
            this.currentSize -= buf.length;
        }

    }
}
