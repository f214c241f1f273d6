/*
 * Opens a content Uri through the ContentResolver as an asset file descriptor in the decrypted
 * mode and returns only its ParcelFileDescriptor. closeDescriptor casts its argument back to
 * ParcelFileDescriptor, so only objects from openDescriptor may be passed to it.
 */
package app.ads2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorUriFetcher extends BaseFetcher {
    public FileDescriptorUriFetcher(Context ctx, Uri uri) {
        super(ctx, uri);
    }

    @Override
    public final Object openDescriptor(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, StringDecryptor.decrypt("s"));
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    @Override
    public final void closeDescriptor(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }
}
