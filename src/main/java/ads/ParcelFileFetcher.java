/*
 * Fetches a content Uri as a ParcelFileDescriptor, unwrapped from the resolver's asset descriptor.
 */
package ads;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileFetcher extends ContentFetcher {

    public ParcelFileFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public final void closeResource(Object descriptor) throws IOException {
        ((ParcelFileDescriptor)descriptor).close();
    }

    @Override
    public final Object openDescriptor(Uri uri, ContentResolver cr) throws FileNotFoundException {
        // The mode comes from a looked-up string, and only the descriptor's ParcelFileDescriptor
        // is kept.
        return cr.openAssetFileDescriptor(uri, StringDecoder.lookup("s")).getParcelFileDescriptor();
    }
}
