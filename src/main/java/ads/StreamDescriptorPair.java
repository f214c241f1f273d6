/*
 * Bundles an InputStream with a ParcelFileDescriptor in two final fields; the constructor does no
 * checks, so either may be null.
 */
package ads;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class StreamDescriptorPair {
    public final InputStream stream;
    public final ParcelFileDescriptor descriptor;

    public StreamDescriptorPair(InputStream stream, ParcelFileDescriptor descriptor) {
        this.stream = stream;
        this.descriptor = descriptor;
    }
}
