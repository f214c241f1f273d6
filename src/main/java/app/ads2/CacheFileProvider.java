package app.ads2;

import android.content.Context;

import java.io.File;

public final class CacheFileProvider implements HttpStack.CacheDirProvider {
    public File cacheFile;
    public final Context context;

    public CacheFileProvider(Context context) {
        this.context = context;
        this.cacheFile = null;
    }

    @Override
    public final File getCacheFile() {
        if (this.cacheFile == null) {
            this.cacheFile = new File(this.context.getCacheDir(), StringDecryptor.decrypt("wpmmfz"));
        }
        return this.cacheFile;
    }
}
