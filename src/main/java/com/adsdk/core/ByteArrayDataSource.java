/*
 * Serves a byte array as a DataSource2. seek opens a fresh stream over the array and skips ahead,
 * read copies up to 8192 bytes per call, and length reports the array size.
 */
package com.adsdk.core;

import java.io.ByteArrayInputStream;

public final class ByteArrayDataSource implements DataSource2 {

    private final byte[] data;
    private ByteArrayInputStream stream;

    private ByteArrayDataSource(byte[] data) {
        this.data = data;
    }

    @Override
    public final int read(byte[] output) {
        return stream.read(output, 0, 8192);
    }

    @Override
    public final void seek(long skip) {
        // Building a new stream on every seek lets the position move backwards as well as
        // forwards.
        stream = new ByteArrayInputStream(data);
        stream.skip(skip);
    }

    @Override
    public final long length() {
        return data.length;
    }

    @Override
    public final void close() {
        // no-op
    }

}
