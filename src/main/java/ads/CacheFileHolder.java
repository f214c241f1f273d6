package ads;

import android.content.Context;

import java.io.File;

public final class CacheFileHolder implements DiskCache.FileSupplier {
    public final Context context;
    public File cacheFile;

    public CacheFileHolder(Context context) {
        this.context = context;
        this.cacheFile = null;
    }

    @Override
    public final File get() {
        if (cacheFile == null) {
            cacheFile = new File(context.getCacheDir(), StringDecoder.decode("wpmmfz"));
        }
        return cacheFile;
    }
}
